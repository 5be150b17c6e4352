/*
 * Fetches the achievement list and the achievement statuses as two independent asynchronous calls.
 * Each result goes to its own callback, so a caller that needs both must wait for both callbacks,
 * which may arrive in either order. Neither handler passes anything to print before branching. A
 * 2xx status gives true with the response, other statuses give false with the response, and a
 * failure without a response gives false and null.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.AchievementResponse
import com.telnero.android.model.data.AchievementStatusesResponse
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The explicit public modifier changes nothing, since public is already Kotlin's default
 * visibility.
 */
public class PoolPartyActivityRepository : BaseRepository() {



    fun getAchievements(onResult: (Boolean, Response<com.telnero.android.model.data.Response<AchievementResponse>>?) -> Unit) {
        U.api().getAchievements().enqueue(object : Callback<com.telnero.android.model.data.Response<AchievementResponse>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<AchievementResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<AchievementResponse>>,
                response: Response<com.telnero.android.model.data.Response<AchievementResponse>>
            ) {
                if (response.isSuccessful)
                    onResult(true, response)
                else onResult(false, response)
            }
        })
    }

    /**
     * This uses the same success rule as getAchievements: only the HTTP status code decides the
     * flag, never the body contents.
     */
    fun getAchievementsStatuses(onResult: (Boolean, Response<com.telnero.android.model.data.Response<AchievementStatusesResponse>>?) -> Unit) {
        U.api().getAchievementsStatuses().enqueue(object : Callback<com.telnero.android.model.data.Response<AchievementStatusesResponse>> {
            override fun onFailure(
                call: Call<com.telnero.android.model.data.Response<AchievementStatusesResponse>>,
                t: Throwable
            ) {
                re(t)
                onResult(false, null)

            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<AchievementStatusesResponse>>,
                response: Response<com.telnero.android.model.data.Response<AchievementStatusesResponse>>
            ) {
                if (response.isSuccessful)
                    onResult(true, response)
                else onResult(false, response)
            }
        })

    }


}

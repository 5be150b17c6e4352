/*
 * Sends a long-investment toggle request asynchronously and reports the outcome through onResult.
 * The callback gets true and the response on 2xx, false and the response on other statuses, or
 * false with null on failure.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.LongInvestmentResponse
import com.telnero.android.model.data.post.LongInvestmentPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LongInvestmentPlanActivityRepository : BaseRepository() {

    /**
     * Each invocation enqueues a new request, so two quick calls send two toggles and produce two
     * callbacks, and this code imposes no order on them.
     */
    fun toggleLongInvestment(longInvestmentPost: LongInvestmentPost , onResult : (Boolean, Response<com.telnero.android.model.data.Response<LongInvestmentResponse>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<LongInvestmentResponse>> = U.api().toggleLongInvestment(longInvestmentPost)
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<LongInvestmentResponse>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<LongInvestmentResponse>>, response: Response<com.telnero.android.model.data.Response<LongInvestmentResponse>>) {
                U.print(U.toJson(response) , "powejifiowjefio")
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<LongInvestmentResponse>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }
    
}

/*
 * Requests the invite-friends details in a single asynchronous call and passes the outcome to
 * onResult. The callback gets true plus the response on a 2xx status, false plus the response on
 * other statuses, or false plus null when the call itself fails.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.IntroduceToFriendsDetails
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InviteFriendsActivityRepository : BaseRepository() {

    fun getIntroduceToFriendsDetails(onResult : (Boolean, Response<com.telnero.android.model.data.Response<IntroduceToFriendsDetails>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<IntroduceToFriendsDetails>> = U.api().getIntroduceToFriendsDetails()
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<IntroduceToFriendsDetails>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<IntroduceToFriendsDetails>>, response: Response<com.telnero.android.model.data.Response<IntroduceToFriendsDetails>>) {
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            // No HTTP response exists on this path, so null is the only value the callback can
            // receive here, and callers must handle it.
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<IntroduceToFriendsDetails>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }

}

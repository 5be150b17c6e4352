/*
 * Fetches forex account transfers for the account in a ForexAccountTransfersPost through one
 * asynchronous Retrofit call. It reports (true, response) for a 2xx status, (false, response) for
 * other statuses and (false, null) on a transport failure.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.ForexAccountTransfers
import com.telnero.android.model.data.post.ForexAccountTransfersPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForexAccountTransfersActivityRepository:BaseRepository() {


    fun getForexAccountTransfers(
        forexAccountTransfersPost: ForexAccountTransfersPost,
        onResult: (Boolean, Response<com.telnero.android.model.data.Response<ForexAccountTransfers>>?) -> Unit
    ) {
        // account_id is read from the post and passed as a separate argument as well as inside the
        // post, so the two values always come from the same object and cannot disagree.
        U.api().getForexAccountTransfers(forexAccountTransfersPost, forexAccountTransfersPost.account_id).enqueue(object :Callback<com.telnero.android.model.data.Response<ForexAccountTransfers>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<ForexAccountTransfers>>, t: Throwable) {
                re(t)
                onResult(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<ForexAccountTransfers>>,
                response: Response<com.telnero.android.model.data.Response<ForexAccountTransfers>>
            ) {
                if (response.isSuccessful){
                    onResult(true,response)
                }else{
                    onResult(false,response)
                }
            }
        })
    }
}

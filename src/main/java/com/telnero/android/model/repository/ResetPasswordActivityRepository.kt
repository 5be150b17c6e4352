/*
 * Two independent asynchronous requests, resetPassword and sendForgotPass, share one pattern: each
 * enqueues its post object and reports through onResult. The flag is true only for a 2xx status,
 * false with the response for other statuses, and false with null after re receives the throwable.
 * Neither keeps state, so they may be called in either order.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.post.ResetPasswordPost
import com.telnero.android.model.data.post.SendForgotPassPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.telnero.android.model.data.Response as DataResponse

class ResetPasswordActivityRepository : BaseRepository() {

    fun resetPassword(resetPasswordPost: ResetPasswordPost, onResult: ((option: Boolean, response: Response<DataResponse<Any>>?) -> Unit)) {
        U.api().resetPassword(resetPasswordPost).enqueue(object : Callback<DataResponse<Any>> {
            override fun onFailure(call: Call<DataResponse<Any>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<Any>>, response: Response<DataResponse<Any>>) {
                // errorBody() is non-null only for non-2xx replies, so only rejected resets give
                // this log a value.
                U.print(U.toJson(response.errorBody()),"w54ef54wef54w")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    fun sendForgotPass(
        sendForgotPassPost: SendForgotPassPost,
        onResult: (option: Boolean, response: Response<DataResponse<Any>>?) -> Unit
    ) {
        // The Any payload means success is judged from the flag alone, and no fields are read from
        // the body here.
        U.api().sendForgotPass(sendForgotPassPost).enqueue(object : Callback<DataResponse<Any>> {
            override fun onFailure(call: Call<DataResponse<Any>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<Any>>, response: Response<DataResponse<Any>>) {
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

}

/*
 * Sends a forgot-password request and a resend of the activation email, each as one asynchronous
 * Retrofit call whose result reaches the caller through onResult. Both report (false, null) when
 * the call fails without a response, after passing the throwable to re. Otherwise they hand over
 * the response, with true only for 2xx statuses.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.post.ResendActivationEmailPost
import com.telnero.android.model.data.post.SendForgotPassPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordActivityRepository:BaseRepository() {

    fun sendForgotPass(
        sendForgotPassPost: SendForgotPassPost,
        onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> Unit
    ) {
        // A 4xx or 5xx answer still arrives in onResponse, not onFailure. onFailure only runs when
        // there is no usable response, such as on a network error or a body that cannot be
        // converted.
        U.api().sendForgotPass(sendForgotPassPost).enqueue(object :Callback<com.telnero.android.model.data.Response<Any>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult.invoke(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<Any>>,
                response: Response<com.telnero.android.model.data.Response<Any>>
            ) {
                if (response.isSuccessful){
                    onResult.invoke(true,response)
                }else{
                    onResult.invoke(false,response)
                }
            }
        })
    }

    fun resendActivationEmail(
        resendActivationEmailPost: ResendActivationEmailPost,
        onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> Unit
    ) {

        // Sends the same request as EditProfileActivityRepository.resendActivationEmail, without
        // its print calls.
        U.api().resendActivationEmail(resendActivationEmailPost).enqueue(object :Callback<com.telnero.android.model.data.Response<Any>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult.invoke(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<Any>>,
                response: Response<com.telnero.android.model.data.Response<Any>>
            ) {

                if (response.isSuccessful){
                    onResult.invoke(true,response)
                }else{
                    onResult.invoke(false,response)
                }
            }
        })
    }


}

/*
 * Sends three profile requests: a temporary email submission, a resend of the activation email and
 * a user activation. Each is one asynchronous Retrofit call enqueued on the object U.api()
 * returns. Every method returns at once and later calls its onResult once. It passes (true,
 * response) for a 2xx status and (false, response) for any other status. It passes (false, null)
 * when the call fails without a response, after handing the throwable to re. The class keeps no
 * state, so the three calls can be made in any order.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.ResendActivationEmailPost
import com.telnero.android.model.data.post.TemporarySubmitEmail
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditProfileActivityRepository:BaseRepository () {



    fun temporarySubmitEmail(
        email: TemporarySubmitEmail,
        onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> Unit
    ) {
        // enqueue runs the request away from the calling thread, so the result only arrives later
        // through this callback, never as the return value.
        U.api().temporarySubmitEmail(email).enqueue(object :Callback<com.telnero.android.model.data.Response<Any>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult.invoke(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<Any>>,
                response: Response<com.telnero.android.model.data.Response<Any>>
            ) {
                // This runs before the status check, so both 2xx and error responses reach
                // U.print.
                U.print(U.toJson(response),"powejifiowjefio")
                // isSuccessful is true only for codes 200 to 299. A 404, for example, takes the
                // else branch with the response still passed on, where body() is null and the
                // server's error text sits in errorBody().
                if (response.isSuccessful){
                    onResult.invoke(true,response)
                }else{
                    onResult.invoke(false,response)
                }

            }
        })
    }

    fun resendActivationEmail(resendActivationEmailPost: ResendActivationEmailPost, onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> Unit) {
        // The request object is printed before sending, and the response and its status code are
        // printed when it arrives.
        U.print(U.toJson( resendActivationEmailPost),"65wef64w6ef4")
        U.api().resendActivationEmail(resendActivationEmailPost).enqueue(object :Callback<com.telnero.android.model.data.Response<Any>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult.invoke(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<Any>>,
                response: Response<com.telnero.android.model.data.Response<Any>>
            ) {
                U.print(U.toJson( response),"65wef64w6ef4")
                U.print(response.code().toString(),"65wef64w6ef4")
                if (response.isSuccessful){
                    onResult.invoke(true,response)
                }else{
                    onResult.invoke(false,response)
                }
            }
        })
    }

    /**
     * Unlike the other two methods, the wrapped body type here is Response<UserInfo>, so on true
     * the caller can read the user data from response.body().
     */
    fun activateUser(activateUserPost: ActivateUserPost, onResult: (Boolean, Response<com.telnero.android.model.data.Response<UserInfo>>?) -> Unit) {
        U.api().activateUser(activateUserPost).enqueue(object :Callback<com.telnero.android.model.data.Response<UserInfo>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<UserInfo>>, t: Throwable) {
                re(t)
                onResult.invoke(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<UserInfo>>,
                response: Response<com.telnero.android.model.data.Response<UserInfo>>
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

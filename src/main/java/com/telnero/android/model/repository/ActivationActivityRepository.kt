/*
 * Sends account activation and resend-activation requests through Retrofit and reports each
 * outcome to a callback that the caller supplies. Each method enqueues its call, so onResult runs
 * later, after the method has already returned, and callers must not expect a result right after
 * calling it. All three methods follow the same contract. A transport failure gives
 * onResult(false, null) after re(t), while any HTTP reply, including an error status, gives the
 * Retrofit response with a flag taken from isSuccessful. Callers therefore get a null response
 * only in the failure case.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.ResendActivationEmailPost
import com.telnero.android.model.data.post.ResendActivationSMSPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivationActivityRepository : BaseRepository() {
    /**
     * The result wraps the app's own Response<UserInfo> inside Retrofit's Response, so callers
     * reach the user data through result.body().
     */
    fun activateUser(
        activateUserPost: ActivateUserPost,
        onResult: (isSuccessful: Boolean, result: Response<com.telnero.android.model.data.Response<UserInfo>>?) -> Unit
    ) {
        U.print(U.toJson(activateUserPost), "we45f6w5ef")

        U.api().activateUser(activateUserPost)
            .enqueue(object : Callback<com.telnero.android.model.data.Response<UserInfo>> {
                override fun onFailure(call: Call<com.telnero.android.model.data.Response<UserInfo>>, t: Throwable) {
                    // No HTTP response exists when this callback fires, so null is passed. re(t)
                    // runs first, so it has already run by the time the caller sees the failure.
                    re(t);onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<UserInfo>>,
                    response: Response<com.telnero.android.model.data.Response<UserInfo>>
                ) {
                    U.print(U.toJson(response))
                    // isSuccessful is true only for HTTP 200–299. For example, a 400 reply arrives
                    // as (false, response), so the caller can still read its status and error
                    // body, while a timeout arrives as (false, null).
                    if (response.isSuccessful) {
                        onResult(true, response)
                    } else {
                        onResult(false, response)
                    }
                }
            })
    }

    /**
     * The body is typed Any because callers only rely on the success flag and status here, not on
     * a parsed payload.
     */
    fun resendActivationSMS(
        resendActivationSMSPost: ResendActivationSMSPost,
        onResult: (isSuccessful: Boolean, result: Response<com.telnero.android.model.data.Response<Any>>?) -> Unit
    ) {
        U.api().resendActivationSMS(resendActivationSMSPost)
            .enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
                override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                    re(t);onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<Any>>,
                    response: Response<com.telnero.android.model.data.Response<Any>>
                ) {
                    if (response.isSuccessful) {
                        onResult(true, response)
                    } else {
                        onResult(false, response)
                    }
                }
            })
    }

    /**
     * This method keeps the same callback contract as resendActivationSMS and differs only in the
     * request body and the API call it makes.
     */
    fun resendActivationEmail(
        resendActivationEmailPost: ResendActivationEmailPost,
        onResult: (isSuccessful: Boolean, result: Response<com.telnero.android.model.data.Response<Any>>?) -> Unit
    ) {
        U.api().resendActivationEmail(resendActivationEmailPost)
            .enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
                override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                    re(t);onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<Any>>,
                    response: Response<com.telnero.android.model.data.Response<Any>>
                ) {
                    if (response.isSuccessful) {
                        onResult(true, response)
                    } else {
                        onResult(false, response)
                    }
                }
            })
    }
}

/*
 * Sends a two-factor check, with the token given apart from the post body, and asks for the
 * two-factor code to be resent. Both methods enqueue their call and print the response as JSON
 * under the same fixed tag used for the outgoing post. They then map the result to onResult.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.post.Check2faPost
import com.telnero.android.model.data.post.ResendTwoFACodePost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Check2faActivityRepository : BaseRepository() {
    fun check2fa(token: String, check2faPost: Check2faPost, onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> (Unit)) {
        // Prints the post as JSON before the request is enqueued, so it appears in the log even if
        // the call fails.
        U.print(U.toJson(check2faPost), "we45f6w5ef")
        // token is passed by name, which keeps it separate from the body argument.
        U.api().check2fa(check2faPost, token = token).enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<Any>>, response: Response<com.telnero.android.model.data.Response<Any>>) {
                // This converts the whole Response wrapper, not only its body as the user-info
                // refresh does.
                U.print(U.toJson(response), "we45f6w5ef")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

        })
    }

    fun resendTwoFACode(resendTwoFACodePost: ResendTwoFACodePost, onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> (Unit)) {
        U.api().resendTwoFACode(resendTwoFACodePost).enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<Any>>, response: Response<com.telnero.android.model.data.Response<Any>>) {
                U.print(U.toJson(response), "we45f6w5ef")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

        })
    }
}

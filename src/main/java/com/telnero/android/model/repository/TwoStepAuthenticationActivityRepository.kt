/*
 * Switches the two-factor method and fetches GoogleAuthData, each through an enqueued Retrofit
 * call whose outcome becomes a success flag plus the raw response. The two calls share no state,
 * and callers choose their order. Each callback fires once, later, for its own response.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.GoogleAuthData
import com.telnero.android.model.data.post.Switch2FAMethodPost
import com.telnero.android.utils.U

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TwoStepAuthenticationActivityRepository : BaseRepository() {
    /**
     * switch2faMethodPost is sent unchanged. Because the body type is Any, success is read from
     * the flag; an HTTP error gives (false, response) with a null body.
     */
    fun switch2FAMethod(switch2faMethodPost: Switch2FAMethodPost, onResult: (ok: Boolean, result: Response<com.telnero.android.model.data.Response<Any>>?)-> Unit) {
        U.api().switch2FAMethod(switch2faMethodPost).enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
            // Reached only when no response exists, so result is null here and only re(t) receives
            // the cause.
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<Any>>, response: Response<com.telnero.android.model.data.Response<Any>>) {
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    /**
     * Takes no input. A 2xx reply carries GoogleAuthData in the wrapper, but a 204 would still
     * report true with a null body, so check body() before use.
     */
    fun getGoogleAuthData(onResult: (ok: Boolean, result: Response<com.telnero.android.model.data.Response<GoogleAuthData>>?)-> Unit) {
        U.api().getGoogleAuthData().enqueue(object : Callback<com.telnero.android.model.data.Response<GoogleAuthData>> {

            override fun onFailure(call: Call<com.telnero.android.model.data.Response<GoogleAuthData>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<GoogleAuthData>>, response: Response<com.telnero.android.model.data.Response<GoogleAuthData>>) {
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

}

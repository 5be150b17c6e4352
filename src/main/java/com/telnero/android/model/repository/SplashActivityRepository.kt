/*
 * Asks the server for start-up data (a version check, configs and the user's level). Each request
 * is one asynchronous Retrofit call, and the result comes back through a callback. All three
 * methods report exactly once through onResult: (false, null) when no HTTP reply arrives, (false,
 * response) for a non-2xx reply and (true, response) for a 2xx reply. Callers must null-check both
 * the response and its body. No state is kept, so the methods can be called in any order.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.CheckVersion
import com.telnero.android.model.data.Configs
import com.telnero.android.model.data.MeLevelResponse
import com.telnero.android.model.data.post.CheckVersionPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivityRepository: BaseRepository() {
    /**
     * The request is logged as JSON before it is sent, and the reply is logged with the same
     * second argument, so the two entries can be paired.
     */
    fun checkVersion(
            checkVersionPost: CheckVersionPost,
            onResult: (success: Boolean, response: Response<com.telnero.android.model.data.Response<CheckVersion>?>?) -> Unit) {
        U.print(U.toJson(checkVersionPost),"f32f223f")
        U.api().checkVersion(checkVersionPost).enqueue(object : Callback<com.telnero.android.model.data.Response<CheckVersion>?> {
            // Transport errors such as a timeout or a refused connection end here; t is passed to
            // re and the caller gets a null response.
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<CheckVersion>?>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<CheckVersion>?>, response: Response<com.telnero.android.model.data.Response<CheckVersion>?>) {
                U.print(U.toJson(response),"f32f223f")
                // isSuccessful means a status from 200 to 299. A 404 or 500 still comes here and
                // is passed on with success false, and its body() is null, with the details in
                // errorBody().
                if(response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    fun getConfigs(
            onResult: (success: Boolean, response: Response<com.telnero.android.model.data.Response<Configs>?>?) -> Unit) {

        U.api().getConfigs().enqueue(object : Callback<com.telnero.android.model.data.Response<Configs>?> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Configs>?>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<Configs>?>, response: Response<com.telnero.android.model.data.Response<Configs>?>) {
                // If the body is null, the safe call yields null and toString gives the text
                // "null", so this line does not throw.
                U.print(response.body()?.code.toString(), "2f23f23f32f")
                U.print(U.toJson(response), "2f23f23f32f")
                if(response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    fun getMeLevel(
            onResult: (success: Boolean, response: Response<com.telnero.android.model.data.Response<MeLevelResponse>?>?) -> Unit) {

        U.api().getMeLevel().enqueue(object : Callback<com.telnero.android.model.data.Response<MeLevelResponse>?> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<MeLevelResponse>?>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<MeLevelResponse>?>, response: Response<com.telnero.android.model.data.Response<MeLevelResponse>?>) {
                U.print(U.toJson(response), "2f23f23f32f")
                if(response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }
}

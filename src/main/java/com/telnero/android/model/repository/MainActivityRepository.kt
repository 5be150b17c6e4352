/*
 * Fetches the configs from the API in the background and reports the outcome to a callback
 * supplied by the caller. The flag is true only for a 2xx status. Any other status still passes
 * the response along with false, and a failure with no response gives false and null.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.Configs
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivityRepository : BaseRepository() {


    fun getConfigs(onResult: (Boolean, Response<com.telnero.android.model.data.Response<Configs>>?) -> Unit) {
        U.api().getConfigs().enqueue(object : Callback<com.telnero.android.model.data.Response<Configs>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Configs>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<Configs>>,
                response: Response<com.telnero.android.model.data.Response<Configs>>
            ) {
                // The response is serialized before the status check, so this also runs for error
                // codes.
                val s = U.toJson(response)
                U.print(s, "2f23f23f32f")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

        })
    }
}

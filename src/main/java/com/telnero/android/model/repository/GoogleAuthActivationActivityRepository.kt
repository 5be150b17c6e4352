/*
 * Fetches GoogleAuthData and submits a SwitchGoogleAuthPost, each through one asynchronous
 * Retrofit call with a typed response body. Both methods call onResult once. They pass (false,
 * null) after a transport failure whose throwable goes to re, (true, response) for a 2xx status
 * and (false, response) otherwise. The two requests are independent, and no field carries data
 * fetched by getGoogleAuthData into a later switchGoogleAuth call.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.GoogleAuthData
import com.telnero.android.model.data.SwitchGoogleAuth
import com.telnero.android.model.data.post.SwitchGoogleAuthPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoogleAuthActivationActivityRepository:BaseRepository() {

    fun getGoogleAuthData(onResult: (Boolean, Response<com.telnero.android.model.data.Response<GoogleAuthData>>?) -> Unit) {
        U.api().getGoogleAuthData().enqueue(object :Callback<com.telnero.android.model.data.Response<GoogleAuthData>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<GoogleAuthData>>, t: Throwable) {
                re(t)
                onResult.invoke(false,null)
            }
            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<GoogleAuthData>>,
                response: Response<com.telnero.android.model.data.Response<GoogleAuthData>>
            ) {
                // With a 2xx status the caller reads the GoogleAuthData from response.body(). With
                // false and a non-null response, body() is null and only code() and errorBody()
                // hold information.
                if (response.isSuccessful){
                    onResult.invoke(true,response)
                }else{
                    onResult.invoke(false,response)
                }
            }
        })
    }

    fun switchGoogleAuth(
        switchGoogleAuthPost: SwitchGoogleAuthPost,
        onResult: (Boolean, Response<com.telnero.android.model.data.Response<SwitchGoogleAuth>>?) -> Unit
    ) {
        U.api().switchGoogleAuth(switchGoogleAuthPost).enqueue(object :Callback<com.telnero.android.model.data.Response<SwitchGoogleAuth>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<SwitchGoogleAuth>>, t: Throwable) {
                re(t)
                onResult.invoke(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<SwitchGoogleAuth>>,
                response: Response<com.telnero.android.model.data.Response<SwitchGoogleAuth>>
            ) {
                // The same status rule applies here: a switch the server rejects with a 4xx
                // arrives as (false, response), while (false, null) means no response came back at
                // all.
                if (response.isSuccessful){
                    onResult.invoke(true,response)
                }else{
                    onResult.invoke(false,response)
                }
            }
        })
    }
}

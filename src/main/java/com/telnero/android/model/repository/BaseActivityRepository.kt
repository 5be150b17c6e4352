/*
 * Fetches the current user's info asynchronously and reports it to a callback as a success flag
 * plus a response. Unlike repositories built on BaseRepository, it calls U.re directly when the
 * request fails.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.User
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class BaseActivityRepository {
    fun refreshUserInfo(onResult: (Boolean, Response<com.telnero.android.model.data.Response<User>>?) -> (Unit)) {
        U.api().getUserInfo().enqueue(object : Callback<com.telnero.android.model.data.Response<User>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<User>>, t: Throwable) {
                U.re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<User>>, response: Response<com.telnero.android.model.data.Response<User>>) {
                // Prints the body's JSON form under a fixed tag before the status check, so error
                // responses are printed as well.
                U.print(U.toJson(response.body()), "f203fj2ejfiojfowje")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

        })
    }
}

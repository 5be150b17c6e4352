/*
 * Provides the same user-info refresh for fragments. The request is enqueued, and onResult gets
 * true for a 2xx status, false with the response for other statuses, or false with null when the
 * call itself fails.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.User
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class BaseFragmentRepository {
    fun refreshUserInfo(onResult: (Boolean, Response<com.telnero.android.model.data.Response<User>>?) -> (Unit)) {
        U.api().getUserInfo().enqueue(object : Callback<com.telnero.android.model.data.Response<User>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<User>>, t: Throwable) {
                U.re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<User>>, response: Response<com.telnero.android.model.data.Response<User>>) {
                // Runs for every response, successful or not, printing the body as JSON.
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

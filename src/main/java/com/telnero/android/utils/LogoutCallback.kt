/*
 * Retrofit callback for a logout call: a network or conversion failure goes to U.re, while any
 * HTTP response is ignored.
 */
package com.telnero.android.utils

import com.telnero.android.model.data.Response
import retrofit2.Call
import retrofit2.Callback

class LogoutCallback: Callback<Response<Any>> {

    override fun onFailure(call: Call<Response<Any>>, t: Throwable) {
        U.re(t)
    }

    override fun onResponse(call: Call<Response<Any>>, response: retrofit2.Response<Response<Any>>) {
    }
}

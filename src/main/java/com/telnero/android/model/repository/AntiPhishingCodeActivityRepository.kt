/*
 * Submits an anti-phishing code through one asynchronous Retrofit call and reports back through
 * onResult. It uses the same mapping of 2xx status, other status and transport failure as the
 * other BaseRepository subclasses.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.AntiPhishingPost
import com.telnero.android.utils.U

class AntiPhishingCodeActivityRepository : BaseRepository()
{
    fun setAntiPhishingCode( antiPhishingPost: AntiPhishingPost, onResult: (success: Boolean, result: retrofit2.Response<Response<Any>>?) -> Unit)
    {
        U.api().setAntiPhishingCode(antiPhishingPost).enqueue(object : retrofit2.Callback<Response<Any>>
        {
            override fun onResponse(call: retrofit2.Call<Response<Any>>, response: retrofit2.Response<Response<Any>>)
            {
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: retrofit2.Call<Response<Any>>, t: Throwable)
            {
                // On a transport failure, re(t) gets the throwable first and the caller then
                // receives (false, null), leaving no response object to inspect.
                re(t)
                onResult.invoke(false, null)
            }
        })
    }
}

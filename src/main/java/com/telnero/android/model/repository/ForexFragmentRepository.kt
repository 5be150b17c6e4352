/*
 * Loads forex templates and sends ForexTransferInPost and ForexTransferOutPost requests, each as
 * one asynchronous Retrofit call whose outcome reaches the caller only through onResult. All three
 * methods share one pattern. A transport failure hands the throwable to re and reports (false,
 * null). Any HTTP response, whatever its status, is reported with the response attached and a flag
 * that is true only for 2xx codes. No state is kept between calls, and nothing here orders the two
 * transfer requests relative to each other.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.ForexTemplates
import com.telnero.android.model.data.post.ForexTransferInPost
import com.telnero.android.model.data.post.ForexTransferOutPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForexFragmentRepository:BaseRepository() {

    fun getForexTemplates(onResult: (Boolean, Response<com.telnero.android.model.data.Response<ForexTemplates>>?) -> Unit) {
        U.api().getForexTemplates().enqueue(object :Callback<com.telnero.android.model.data.Response<ForexTemplates>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<ForexTemplates>>, t: Throwable) {
                re(t)
                onResult(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<ForexTemplates>>,
                response: Response<com.telnero.android.model.data.Response<ForexTemplates>>
            )
            {
                // This line runs for every status. For a non-2xx response body() is null, because
                // Retrofit keeps the error payload in errorBody() instead.
                U.print(U.toJson(response.body()),"5wf5we5f74")
                if (response.isSuccessful){
                    onResult(true,response)
                }else{
                    onResult(false,response)
                }
            }
        })
    }

    fun forexTransferIn(
        forexTransferInPost: ForexTransferInPost,
        onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> Unit
    ) {
        // Same shape as getForexTemplates, but the body type is Response<Any>, so a caller has no
        // typed payload to read and the Boolean flag carries the outcome.
        U.api().forexTransferIn(forexTransferInPost).enqueue(object :Callback<com.telnero.android.model.data.Response<Any>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<Any>>,
                response: Response<com.telnero.android.model.data.Response<Any>>
            ) {
                U.print(U.toJson(response.body()),"5wf5we5f74")
                if (response.isSuccessful){
                    onResult(true,response)
                }else{
                    onResult(false,response)
                }
            }
        })
    }

    fun forexTransferOut(
        forexTransferOutPost: ForexTransferOutPost,
        onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> Unit
    ) {
        // Mirrors forexTransferIn apart from the request body type and the API method called.
        U.api().forexTransferOut(forexTransferOutPost).enqueue(object :Callback<com.telnero.android.model.data.Response<Any>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<Any>>,
                response: Response<com.telnero.android.model.data.Response<Any>>
            ) {
                U.print(U.toJson(response.body()),"5wf5we5f74")
                if (response.isSuccessful){
                    onResult(true,response)
                }else{
                    onResult(false,response)
                }
            }
        })
    }
}

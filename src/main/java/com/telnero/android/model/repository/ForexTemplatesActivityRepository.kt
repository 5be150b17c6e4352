/*
 * Requests forex templates, wallet details for a WalletsDetailPost and the creation of a forex
 * account, each through one asynchronous Retrofit call. Each method returns before the network
 * answer and later calls onResult once. It passes (false, null) after a transport failure whose
 * throwable goes to re. Otherwise it passes the full Retrofit response, with true for codes 200 to
 * 299 and false for everything else. getForexTemplates sends the same request as the one in
 * ForexFragmentRepository, including the print of the body. The class holds no fields, so nothing
 * is shared between the calls.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.ForexTemplates
import com.telnero.android.model.data.WalletsDetailResponse
import com.telnero.android.model.data.post.ForexCreateAccountPost
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForexTemplatesActivityRepository:BaseRepository() {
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
                // Printed before the status check, so it also runs for error responses, when
                // body() is null.
                U.print(U.toJson(response.body()),"5wf5we5f74")
                if (response.isSuccessful){
                    onResult(true,response)
                }else{
                    onResult(false,response)
                }
            }
        })
    }

    fun getWalletsDetail(
        walletsDetailPost: WalletsDetailPost,
        onResult: (Boolean, Response<com.telnero.android.model.data.Response<WalletsDetailResponse>>?) -> Unit
    ) {
        U.api().getWalletsDetail(walletsDetailPost).enqueue(object :Callback<com.telnero.android.model.data.Response<WalletsDetailResponse>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<WalletsDetailResponse>>, t: Throwable) {
                re(t)
                onResult(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<WalletsDetailResponse>>,
                response: Response<com.telnero.android.model.data.Response<WalletsDetailResponse>>
            ) {
                // A 401 or 500, for example, lands here with isSuccessful false and is passed on
                // with the response, so the caller can still read code() and errorBody().
                if (response.isSuccessful){
                    onResult(true,response)
                }else{
                    onResult(false,response)
                }
            }
        })
    }

    fun createForexAccount(
        forexCreateAccountPost: ForexCreateAccountPost,
        onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> Unit
    ) {
        U.api().createForexAccount(forexCreateAccountPost).enqueue(object :Callback<com.telnero.android.model.data.Response<Any>>{
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult(false,null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<Any>>,
                response: Response<com.telnero.android.model.data.Response<Any>>
            ) {
                // The flag depends only on the HTTP status. The contents of the Response<Any> body
                // are not inspected here, so a 200 is reported as true whatever it holds.
                if (response.isSuccessful){
                    onResult(true,response)
                }else{
                    onResult(false,response)
                }
            }
        })
    }
}

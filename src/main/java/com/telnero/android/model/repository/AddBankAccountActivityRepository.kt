/*
 * Submits a new bank account through an asynchronous Retrofit call and passes the outcome to the
 * caller's callback. A transport failure gives (false, null) after re(t), and an HTTP reply gives
 * the response with a flag from isSuccessful.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.AddBankAccount
import com.telnero.android.model.data.post.AddBankAccountPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddBankAccountActivityRepository : BaseRepository() {
    fun addBankAccount(
        addBankAccountPost: AddBankAccountPost,
        onResult: (isSuccessful: Boolean, result: Response<com.telnero.android.model.data.Response<AddBankAccount>>?) -> Unit
    ) {
        U.api().addBankAccount(addBankAccountPost)
            .enqueue(object : Callback<com.telnero.android.model.data.Response<AddBankAccount>> {
                override fun onFailure(call: Call<com.telnero.android.model.data.Response<AddBankAccount>>, t: Throwable) {
                    re(t);onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<AddBankAccount>>,
                    response: Response<com.telnero.android.model.data.Response<AddBankAccount>>
                ) {
                    // For non-2xx replies, response.body() is null, so null is what gets passed to
                    // U.toJson in that case. The error body is not read here.
                    U.print(U.toJson(response.body()),"5wf5we5f74")
                    // An error status still hands over the response, so the caller can inspect
                    // errorBody() for why the account was rejected.
                    if (response.isSuccessful) {
                        onResult(true, response)
                    } else {
                        onResult(false, response)
                    }
                }
            })


    }
}

/*
 * Wraps two asynchronous calls on the API from U.api(): listing bank accounts of a given type, and
 * deleting one account by its id. Each method enqueues its call and turns the Retrofit outcome
 * into a success flag plus a response for the caller's onResult lambda.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.BankAccount
import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BankAccountsActivityRepository : BaseRepository() {
    /**
     * onResult gets true only for an HTTP status in 200–299. A 404 gives (false, response), so the
     * caller can still read the error body, while a network failure gives (false, null).
     */
    fun getBankAccounts(type: String, onResult: (Boolean, Response<com.telnero.android.model.data.Response<BankAccountsResponse>>?) -> (Unit)) {
        U.api().getBankAccounts(type).enqueue(object : Callback<com.telnero.android.model.data.Response<BankAccountsResponse>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<BankAccountsResponse>>, t: Throwable) {
                // The throwable goes to U.re through the inherited re, and the caller then
                // receives no response to inspect.
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<BankAccountsResponse>>, response: Response<com.telnero.android.model.data.Response<BankAccountsResponse>>) {
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

        })
    }

    fun deleteBankAccount(card: BankAccount, onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> (Unit)) {
        // Only card.id is sent to the API; no other field of the BankAccount is used.
        U.api().deleteBankAccount(card.id).enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<Any>>, response: Response<com.telnero.android.model.data.Response<Any>>) {
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

        })
    }
}

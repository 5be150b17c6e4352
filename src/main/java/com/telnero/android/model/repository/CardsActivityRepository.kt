/*
 * Offers the same two account operations as the bank-accounts repository: listing accounts
 * filtered by a type string, and deleting one account by id. Each method enqueues a call from
 * U.api() and hands onResult a success flag plus the response. The response is null when the
 * request failed before any HTTP reply.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.BankAccount
import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CardsActivityRepository : BaseRepository() {
    /**
     * type is passed to the API unchanged. Success means a 2xx status, so a 401, for example,
     * reaches the caller as (false, response) with its error body readable.
     */
    fun getBankAccounts(type: String, onResult: (Boolean, Response<com.telnero.android.model.data.Response<BankAccountsResponse>>?) -> (Unit)) {
        U.api().getBankAccounts(type).enqueue(object : Callback<com.telnero.android.model.data.Response<BankAccountsResponse>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<BankAccountsResponse>>, t: Throwable) {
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
        // The delete request is keyed only by card.id.
        U.api().deleteBankAccount(card.id).enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                // The error goes to U.re through re before the caller is told of the failure.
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

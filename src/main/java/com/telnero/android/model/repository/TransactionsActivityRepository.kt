/*
 * Fetches one page of transactions asynchronously and reports it through a flag-plus-response
 * callback. Along the way it passes the failure message or the HTTP status code to U.print.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.Transactions
import com.telnero.android.utils.U

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransactionsActivityRepository : BaseRepository() {
    /**
     * page goes to the api call unchanged with no range check, so each page needs its own call and
     * the caller keeps track of which page comes next.
     */
    fun getTransactions(page: Int, onResult : (ok: Boolean, result: Response<com.telnero.android.model.data.Response<Transactions>>?) -> Unit) {
        U.api().getTransactions(page).enqueue(object : Callback<com.telnero.android.model.data.Response<Transactions>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Transactions>>, t: Throwable) {
                U.print(t.localizedMessage, "5w4f54we5f4")
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<Transactions>>, response: Response<com.telnero.android.model.data.Response<Transactions>>) {
                // The status is passed as text, so 404 becomes "404". This happens before the
                // success check, so error statuses reach U.print too.
                U.print(response.code().toString(), "5w4f54we5f4")
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }
        })
    }
}

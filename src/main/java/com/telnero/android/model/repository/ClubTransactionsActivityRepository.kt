/*
 * Fetches the club transaction list asynchronously through Retrofit and reports the outcome to a
 * callback once the request completes. A network or conversion failure gives false with null, and
 * any HTTP reply gives the raw response with a flag from isSuccessful.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.ClubTransactions
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClubTransactionsActivityRepository : BaseRepository() {

    fun getClubTransactions(onResult: (success: Boolean, response: Response<com.telnero.android.model.data.Response<ClubTransactions?>>?) -> Unit) {
        U.api().getClubTransactions().enqueue(object :
                Callback<com.telnero.android.model.data.Response<ClubTransactions?>> {
                override fun onFailure(
                    call: Call<com.telnero.android.model.data.Response<ClubTransactions?>>,
                    t: Throwable) {
                    this@ClubTransactionsActivityRepository.re(t)
                    onResult(false, null)

                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<ClubTransactions?>>,
                    response: Response<com.telnero.android.model.data.Response<ClubTransactions?>>
                ) {
                    U.print(U.toJson(response))
                    // A non-2xx reply such as 401 still counts as a completed call, so the caller
                    // gets false together with the response.
                    if (response.isSuccessful) onResult(true, response)
                    else onResult(false, response)
                }
            })
    }
}

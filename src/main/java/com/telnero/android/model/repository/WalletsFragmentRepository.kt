/*
 * Wraps three asynchronous wallet requests (paged wallet list, PNL and wallet summary) in one
 * callback contract. Each method gets a Retrofit call from U.api(), enqueues it, and later invokes
 * onResult once. It passes (true, response) for a 2xx status and (false, response) for any other
 * HTTP status. On failure it passes (false, null), after handing the throwable to re. No state is
 * kept between calls.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.PNLResponse
import com.telnero.android.model.data.WalletResponse
import com.telnero.android.model.data.WalletSummary
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletsFragmentRepository : BaseRepository() {

    /**
     * search defaults to null, so callers may omit it; page and search go to U.api().getWallets
     * unchanged.
     */
    fun getWallets(page: Int, search: String?= null, onResult: (Boolean, Response<com.telnero.android.model.data.Response<WalletResponse>>?) -> Unit) {
        U.api().getWallets(page, search).enqueue(object : Callback<com.telnero.android.model.data.Response<WalletResponse>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<WalletResponse>>, response: Response<com.telnero.android.model.data.Response<WalletResponse>>) {
                // The response passed through U.toJson, and then its status code, are both given
                // to U.print before the status check, so this runs for error statuses too.
                U.print(U.toJson(response), "5w4f54we5f4")
                U.print(response.code().toString(), "5w4f54we5f4")
                // isSuccessful covers statuses 200–299. A 401, for example, reaches onResult as
                // (false, response), with body() null and the server's reply left in errorBody().
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }

            override fun onFailure(call: Call<com.telnero.android.model.data.Response<WalletResponse>>, t: Throwable) {
                U.print(t.localizedMessage, "5w4f54we5f4")
                re(t)
                // A null response is how callers tell a network or conversion failure apart from
                // an HTTP error status.
                onResult(false, null)
            }
        })
    }

    /**
     * Same contract as getWallets, with no request parameters and no U.print calls.
     */
    fun getPNL(onResult: (Boolean, Response<com.telnero.android.model.data.Response<PNLResponse>>?) -> Unit) {
        U.api().getPNL().enqueue(object : Callback<com.telnero.android.model.data.Response<PNLResponse>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<PNLResponse>>, response: Response<com.telnero.android.model.data.Response<PNLResponse>>) {
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }

            override fun onFailure(call: Call<com.telnero.android.model.data.Response<PNLResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    fun getWalletSummary(onResult: (Boolean, Response<com.telnero.android.model.data.Response<WalletSummary>>?) -> Unit) {
        U.api().getWalletSummary().enqueue(object : Callback<com.telnero.android.model.data.Response<WalletSummary>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<WalletSummary>>, response: Response<com.telnero.android.model.data.Response<WalletSummary>>) {
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }

            override fun onFailure(call: Call<com.telnero.android.model.data.Response<WalletSummary>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }
}

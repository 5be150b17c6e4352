/*
 * Fetches deposit and withdrawal lists for one currency code, plus a PNLResponse, each through its
 * own enqueued Retrofit call. Every method returns immediately. onResult later receives true with
 * the response for a 2xx status, false with the response for other statuses, or false with null
 * when the call failed before any response. The three calls share nothing.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.DepositListResponse
import com.telnero.android.model.data.PNLResponse
import com.telnero.android.model.data.WithdrawListResponse
import com.telnero.android.utils.U

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletActivityRepository : BaseRepository() {
    /**
     * currencyIsoCode is passed as is, with no check here on case, length or emptiness, so the api
     * call receives exactly what the caller gives.
     */
    fun getDepositList(currencyIsoCode: String, onResult: (ok: Boolean, result: Response<com.telnero.android.model.data.Response<DepositListResponse>>?) -> Unit) {
        U.api().getDepositList(currencyIsoCode).enqueue(object : Callback<com.telnero.android.model.data.Response<DepositListResponse>> {
            // re(t) is invoked before onResult, so it runs before the caller hears of the failure.
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<DepositListResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<DepositListResponse>>, response: Response<com.telnero.android.model.data.Response<DepositListResponse>>) {
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }
        })
    }

    /**
     * Mirrors getDepositList for withdrawals. The two are independent, so calling both for one
     * currency gives two callbacks in either order.
     */
    fun getWithdrawList(currencyIsoCode: String, onResult: (ok: Boolean, result: Response<com.telnero.android.model.data.Response<WithdrawListResponse>>?) -> Unit) {
        U.api().getWithdrawList(currencyIsoCode).enqueue(object : Callback<com.telnero.android.model.data.Response<WithdrawListResponse>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<WithdrawListResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<WithdrawListResponse>>, response: Response<com.telnero.android.model.data.Response<WithdrawListResponse>>) {
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }
        })
    }

    /**
     * Unlike the two list calls, this takes no currency argument. A 500 reply gives (false,
     * response), and a dropped connection gives (false, null).
     */
    fun getPNL(onResult: (ok: Boolean, result: Response<com.telnero.android.model.data.Response<PNLResponse>>?) -> Unit) {
        U.api().getPNL().enqueue(object : Callback<com.telnero.android.model.data.Response<PNLResponse>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<PNLResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<PNLResponse>>, response: Response<com.telnero.android.model.data.Response<PNLResponse>>) {
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }
        })
    }
}

/*
 * Wraps the deposit endpoints from U.api() so that callers get asynchronous results through an
 * onResult lambda. They follow the same contract as the dashboard repository: (true, response) for
 * a 2xx reply, (false, response) for other codes, and (false, null) after re(t) when no response
 * arrived. getDepositNetworkAddress takes a network string along with the currency code, but the
 * class keeps no state and does not check that value against an earlier getDepositNetworks result.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.DepositListResponse
import com.telnero.android.model.data.DepositNetworkAddressResponse
import com.telnero.android.model.data.DepositResponse
import com.telnero.android.model.data.Response
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback

class DepositActivityRepository : BaseRepository() {
    /**
     * currencyIsoCode is passed through unchecked; an empty or unknown code reaches the server,
     * and any error comes back as (false, response).
     */
    fun getDepositNetworks(
        currencyIsoCode: String,
        onResult: (status: Boolean, response: retrofit2.Response<Response<DepositResponse>>?) -> Unit
    ) {
        U.api().getDepositNetworks(currencyIsoCode)
            .enqueue(object : Callback<Response<DepositResponse>> {
                override fun onResponse(
                    call: Call<Response<DepositResponse>>,
                    response: retrofit2.Response<Response<DepositResponse>>
                ) {
                    // The full response is serialized for U.print before the success check, so
                    // error replies go through it too.
                    U.print(message = U.toJson(response), tag = "44w5e4f5we4f")

                    if (response.isSuccessful) {
                        onResult(true, response)
                    } else {
                        onResult(false, response)
                    }
                }

                override fun onFailure(call: Call<Response<DepositResponse>>, t: Throwable) {
                    re(t)
                    onResult(false, null)
                }
            })
    }

    /**
     * Both strings are forwarded in the order currency, then network; because both are String,
     * swapping them at a call site would still compile.
     */
    fun getDepositNetworkAddress(
        currencyIsoCode: String,
        network: String,
        onResult: (status: Boolean, response: retrofit2.Response<Response<DepositNetworkAddressResponse>>?) -> Unit
    ) {
        U.api().getDepositNetworkAddress(currencyIsoCode, network)
            .enqueue(object : Callback<Response<DepositNetworkAddressResponse>> {
                override fun onResponse(
                    call: Call<Response<DepositNetworkAddressResponse>>,
                    response: retrofit2.Response<Response<DepositNetworkAddressResponse>>
                ) {
                    U.print(message = U.toJson(response), tag = "44w5e4f5we4f")

                    if (response.isSuccessful) {
                        onResult(true, response)
                    } else {
                        onResult(false, response)
                    }
                }

                override fun onFailure(
                    call: Call<Response<DepositNetworkAddressResponse>>,
                    t: Throwable
                ) {
                    re(t)
                    onResult(false, null)
                }
            })
    }

    fun getDepositList(
        currencyIsoCode: String,
        onResult: (status: Boolean, response: retrofit2.Response<Response<DepositListResponse>>?) -> Unit
    ) {
        U.api().getDepositList(currencyIsoCode)
            .enqueue(object : Callback<Response<DepositListResponse>> {
                override fun onResponse(
                    call: Call<Response<DepositListResponse>>,
                    response: retrofit2.Response<Response<DepositListResponse>>
                ) {
                    // Retrofit leaves body() null for non-2xx replies, so in that case the safe
                    // call passes null to U.toJson instead of throwing. Unlike the other methods,
                    // only the data field is serialized here, not the whole response.
                    U.print(
                        message = U.toJson(response.body()?.data),
                        tag = "f0923j0fj203"
                    )
                    if (response.isSuccessful) {
                        onResult(true, response)
                    } else {
                        onResult(false, response)
                    }
                }

                override fun onFailure(call: Call<Response<DepositListResponse>>, t: Throwable) {
                    re(t)
                    onResult(false, null)
                }
            })
    }
}

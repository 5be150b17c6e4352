/*
 * Loads deposit data for one currency through a DepositActivityRepository and exposes each result
 * as LiveData: the networks for the currency, the deposit address on a chosen network, and the
 * deposit list. Each call publishes the response body on success. On failure it publishes null and
 * then passes the activity and the failed response to rre. Fetching the networks first and then an
 * address for one of them fits these fields, but the code itself enforces no order.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.DepositListResponse
import com.telnero.android.model.data.DepositNetworkAddressResponse
import com.telnero.android.model.data.DepositResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.repository.DepositActivityRepository

class DepositActivityViewModel : BaseViewModel() {
    private val repository = DepositActivityRepository()

    val depositNetworksResponse = MutableLiveData<Response<DepositResponse>>()
    val depositNetworkAddressResponse = MutableLiveData<Response<DepositNetworkAddressResponse>>()
    val depositListResponse = MutableLiveData<Response<DepositListResponse>>()

    fun getDepositDetails(activity: Activity, currencyIsoCode: String) {
        repository.getDepositNetworks(currencyIsoCode) { success, response ->
            if (success) depositNetworksResponse.value = response?.body() else {
                depositNetworksResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * network is passed through unchanged, and nothing here checks it against
     * depositNetworksResponse.
     */
    fun getDepositNetworkAddress(activity: Activity, currencyIsoCode: String, network: String) {
        repository.getDepositNetworkAddress(currencyIsoCode, network) { success, response ->
            if (success) depositNetworkAddressResponse.value = response?.body() else {
                depositNetworkAddressResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getDepositList(activity: Activity, currencyIsoCode: String) {
        repository.getDepositList(currencyIsoCode) { success, response ->
            if (success) depositListResponse.value = response?.body() else {
                depositListResponse.value = null
                rre(activity, response)
            }
        }
    }
}

/*
 * Fetches deposit and withdrawal lists for a currency through WalletActivityRepository. Each list
 * is kept on its own LiveData, so both can be requested together and observed independently.
 * Failures store null and pass the activity and response to rre.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.DepositListResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.WithdrawListResponse
import com.telnero.android.model.repository.WalletActivityRepository

class WalletActivityViewModel : BaseViewModel() {

    private val repository = WalletActivityRepository()

    val depositListResponse: MutableLiveData<Response<DepositListResponse>> = MutableLiveData()
    val withdrawListResponse: MutableLiveData<Response<WithdrawListResponse>> = MutableLiveData()

    /**
     * The currency code goes straight to the repository, and the stored reply keeps no record of
     * which code was asked for. A newer call for another currency overwrites the earlier list.
     */
    fun getDepositList(activity: Activity, currencyIsoCode: String) {
        repository.getDepositList(currencyIsoCode) { success, response ->
            if (success) {
                depositListResponse.value = response?.body()
            }
            else {
                depositListResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getWithdrawList(activity: Activity, currencyIsoCode: String) {
        repository.getWithdrawList(currencyIsoCode) { success, response ->
            if (success) {
                withdrawListResponse.value = response?.body()
            }
            else {
                withdrawListResponse.value = null
                rre(activity, response)
            }
        }
    }
}

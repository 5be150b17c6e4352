/*
 * Loads the wallet list, PNL data and wallet summary through a WalletsFragmentRepository and puts
 * each result in its own LiveData for the screen to observe. Each getter gives the repository a
 * callback. On success that LiveData gets the response body; on failure it gets null, and the
 * response goes to the inherited rre along with the activity. The three requests share no state,
 * so they can be made in any order.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.PNLResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.WalletResponse
import com.telnero.android.model.data.WalletSummary
import com.telnero.android.model.repository.WalletsFragmentRepository

class WalletsFragmentViewModel : BaseViewModel() {
    private val repository = WalletsFragmentRepository()
    val wallets = MutableLiveData<Response<WalletResponse>>()
    val pnlResponse = MutableLiveData<Response<PNLResponse>>()
    val walletSummaryResponse = MutableLiveData<Response<WalletSummary>>()

    /**
     * With the defaults of page 1 and a null search, a bare call asks the repository for the first
     * page with no search term.
     */
    fun getWallets(activity: Activity, page: Int = 1, search: String? = null) {
        repository.getWallets(page, search) { isSuccess, response ->
            if (isSuccess) {
                wallets.value = response?.body()
            } else {
                wallets.value = null
                rre(activity, response)
            }
        }
    }

    fun getPNL(activity: Activity) {
        repository.getPNL { isSuccess, response ->
            if (isSuccess) {
                pnlResponse.value = response?.body()
            } else {
                pnlResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getWalletSummary(activity: Activity) {
        repository.getWalletSummary { isSuccess, response ->
            if (isSuccess) {
                walletSummaryResponse.value = response?.body()
            } else {
                walletSummaryResponse.value = null
                rre(activity, response)
            }
        }
    }
}

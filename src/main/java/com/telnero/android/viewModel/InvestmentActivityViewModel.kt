/*
 * Fetches investment profit history and trade competition data, and publishes each repository
 * callback result in its own LiveData. A failure clears the field to null and then passes the
 * activity and the raw response to rre.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.InvestmentProfitHistory
import com.telnero.android.model.data.Response
import com.telnero.android.model.repository.InvestmentActivityRepository

class InvestmentActivityViewModel : BaseViewModel() {

    private val repository = InvestmentActivityRepository()
    val investmentProfitHistoryResponse = MutableLiveData<Response<InvestmentProfitHistory>>()
    /**
     * Typed as Response<Any>, so observers get no compile-time shape for the body and must cast
     * whatever the repository delivers.
     */
    val tradeCompetitionResponse = MutableLiveData<Response<Any>>()

    fun getInvestmentProfitHistory(activity: Activity) {
        repository.getInvestmentProfitHistory { isSuccessful, response ->
            if (isSuccessful) {
                investmentProfitHistoryResponse.value = response?.body()
            } else {
                investmentProfitHistoryResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getTradeCompetition(activity: Activity) {
        repository.getTradeCompetition { isSuccessful, response ->
            if (isSuccessful) {
                tradeCompetitionResponse.value = response?.body()
            } else {
                tradeCompetitionResponse.value = null
                rre(activity, response)
            }
        }
    }
}

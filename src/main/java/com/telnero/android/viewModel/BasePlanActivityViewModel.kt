/*
 * Runs two plan requests through BasePlanActivityRepository and publishes each result to its own
 * LiveData. Each call is fire-and-forget: the repository callback writes either the response body
 * or null, and failures are then handed to rre for logout or error display.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.InvestmentProfitHistory
import com.telnero.android.model.data.Response
import com.telnero.android.model.repository.BasePlanActivityRepository

class BasePlanActivityViewModel : BaseViewModel() {
    private val repository = BasePlanActivityRepository()
    val toggleInvestmentResponse = MutableLiveData<Response<Any>>()
    val investmentProfitHistoryResponse = MutableLiveData<Response<InvestmentProfitHistory>>()

    fun toggleInvestment(activity: Activity){
        repository.toggleInvestment{ success, response ->
            if(success)
                toggleInvestmentResponse.value = response?.body()
            else{
                // Null is posted before rre runs, so observers read null as the failure signal
                // even when rre shows nothing, as for a 500.
                toggleInvestmentResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getInvestmentProfitHistory(activity: Activity){
        repository.getInvestmentProfitHistory{ success, response ->
            if(success)
                investmentProfitHistoryResponse.value = response?.body()
            else{
                investmentProfitHistoryResponse.value = null
                rre(activity, response)
            }
        }
    }

}

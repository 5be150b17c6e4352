/*
 * Sends a toggle request built from a LongInvestmentPost through the repository and publishes the
 * returned body in one LiveData, or null followed by rre when the call fails.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.LongInvestmentResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.LongInvestmentPost
import com.telnero.android.model.repository.LongInvestmentPlanActivityRepository

class LongInvestmentPlanActivityViewModel : BaseViewModel() {

    private val repository = LongInvestmentPlanActivityRepository()
    val toggleLongInvestmentResponse = MutableLiveData<Response<LongInvestmentResponse>>()

    /**
     * Each completed call replaces the previous value, so an observer that subscribes late sees
     * only the most recent toggle result.
     */
    fun toggleLongInvestment(activity: Activity, longInvestmentPost: LongInvestmentPost) {
        repository.toggleLongInvestment(longInvestmentPost) { isSuccessful, response ->
            if (isSuccessful) {
                toggleLongInvestmentResponse.value = response?.body()
            } else {
                toggleLongInvestmentResponse.value = null
                rre(activity, response)
            }
        }
    }
}

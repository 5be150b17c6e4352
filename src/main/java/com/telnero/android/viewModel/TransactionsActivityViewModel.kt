/*
 * Loads a page of transactions through TransactionsActivityRepository and publishes the reply on
 * transactionsResponse. When the request fails it stores null and calls rre with the activity.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.Response
import com.telnero.android.model.data.Transactions
import com.telnero.android.model.repository.TransactionsActivityRepository

class TransactionsActivityViewModel : BaseViewModel() {

    private val repository = TransactionsActivityRepository()

    val transactionsResponse: MutableLiveData<Response<Transactions>> = MutableLiveData()

    /**
     * Page defaults to 1, and each call replaces the stored value, so the LiveData holds only the
     * most recent page.
     */
    fun getTransactions(activity: Activity, page: Int = 1) {
        repository.getTransactions(page) { success, response ->
            if (success) {
                transactionsResponse.value = response?.body()
            }
            else {
                transactionsResponse.value = null
                rre(activity, response)
            }
        }
    }
}

/*
 * Loads the quick-order history for its screen. getQuickOrders asks
 * QuickOrderHistoryActivityRepository for the list and publishes the body into
 * quickOrderHistoryResponse. On failure it publishes null and then passes the activity and raw
 * response to rre.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.QuickOrdersResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.repository.QuickOrderHistoryActivityRepository

class QuickOrderHistoryActivityViewModel : BaseViewModel() {
    private val repository = QuickOrderHistoryActivityRepository()

    val quickOrderHistoryResponse = MutableLiveData<Response<QuickOrdersResponse>>()

    fun getQuickOrders(activity: Activity) {
        repository.getQuickOrders { isSuccess, response ->
            if (isSuccess) {
                quickOrderHistoryResponse.value = response?.body()
            } else {
                quickOrderHistoryResponse.value = null
                rre(activity, response)
            }
        }
    }


}

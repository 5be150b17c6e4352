/*
 * Loads markets through MarketsFragmentRepository into marketsResponse, which the fragment
 * observes; a failure posts null first, then passes the activity and response to rre.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.MarketsResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.repository.MarketsFragmentRepository

class MarketsFragmentViewModel : BaseViewModel() {
    private val repository = MarketsFragmentRepository()

    val marketsResponse = MutableLiveData<Response<MarketsResponse>>()

    fun getMarkets(activity: Activity) {
        // Setting value must happen on the main thread, so the repository must invoke this
        // callback there.
        repository.getMarkets { success, response ->
            if (success) {
                marketsResponse.value = response?.body()
            } else {
                marketsResponse.value = null
                rre(activity, response)
            }
        }
    }
}

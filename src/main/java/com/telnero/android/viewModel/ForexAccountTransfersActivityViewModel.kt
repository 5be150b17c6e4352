/*
 * Fetches forex account transfers for a ForexAccountTransfersPost and publishes the result to a
 * single LiveData. The repository callback's success flag picks the path: the response body on
 * success, or null plus a call to rre with the activity and response on failure.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.ForexAccountTransfers
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.ForexAccountTransfersPost
import com.telnero.android.model.repository.ForexAccountTransfersActivityRepository

class ForexAccountTransfersActivityViewModel: BaseViewModel() {
    private val repository = ForexAccountTransfersActivityRepository()
    val getForexAccountTransfersResponse = MutableLiveData<Response<ForexAccountTransfers>?>()

    fun getForexAccountTransfers(activity: Activity, forexAccountTransfersPost: ForexAccountTransfersPost) {
        repository.getForexAccountTransfers(forexAccountTransfersPost) { success, response ->
            if (success) {
                // A successful call whose response or body is null also stores null, so observers
                // can't tell it from a failure by value alone.
                getForexAccountTransfersResponse.value = response?.body()
            } else {
                getForexAccountTransfersResponse.value = null
                rre(activity, response)
            }
        }
    }
}

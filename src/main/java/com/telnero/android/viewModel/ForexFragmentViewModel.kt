/*
 * Loads forex templates and sends forex transfers in and out, each through ForexFragmentRepository
 * with its result published to a separate LiveData. Every method follows the same path: the
 * repository reports a success flag and a response. Success stores the response body, while
 * failure stores null and passes the activity and response to rre. Template loading takes no post
 * object, while both transfers carry one. The fields share no state, so these calls may be made in
 * any order.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.ForexTemplates
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.ForexTransferInPost
import com.telnero.android.model.data.post.ForexTransferOutPost
import com.telnero.android.model.repository.ForexFragmentRepository

class ForexFragmentViewModel : BaseViewModel() {
    private val repository = ForexFragmentRepository()
    /**
     * Null here means either a failed request or a successful one that returned no body.
     */
    val getForexTemplatesResponse = MutableLiveData<Response<ForexTemplates>?>()
    val forexTransferInResponse = MutableLiveData<Response<Any>?>()
    /**
     * Inbound and outbound results live in separate LiveData, so an observer of one transfer
     * direction is not notified by the other.
     */
    val forexTransferOutResponse = MutableLiveData<Response<Any>?>()

    fun getForexTemplates(activity: Activity) {
        repository.getForexTemplates { success, response ->
            if (success) {
                getForexTemplatesResponse.value = response?.body()
            } else {
                getForexTemplatesResponse.value = null
                // The Activity parameter is used only on this failure path, where it is handed to
                // rre.
                rre(activity, response)
            }
        }
    }

    fun forexTransferIn(activity: Activity, forexTransferInPost: ForexTransferInPost) {
        repository.forexTransferIn(forexTransferInPost) { success, response ->
            if (success) {
                forexTransferInResponse.value = response?.body()
            } else {
                forexTransferInResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun forexTransferOut(activity: Activity, forexTransferOutPost: ForexTransferOutPost) {
        repository.forexTransferOut(forexTransferOutPost) { success, response ->
            if (success) {
                forexTransferOutResponse.value = response?.body()
            } else {
                forexTransferOutResponse.value = null
                rre(activity, response)
            }
        }
    }
}

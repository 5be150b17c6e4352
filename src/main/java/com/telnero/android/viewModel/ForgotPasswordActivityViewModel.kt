/*
 * Sends a forgot-password request and publishes the outcome to sendForgotPassResponse. It stores
 * the response body when the repository reports success, or null with a call to rre on failure.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.SendForgotPassPost
import com.telnero.android.model.repository.ForgotPasswordActivityRepository

class ForgotPasswordActivityViewModel: BaseViewModel() {
    private val repository = ForgotPasswordActivityRepository()
    val sendForgotPassResponse = MutableLiveData<Response<Any>?>()

    fun sendForgotPass(activity: Activity, sendForgotPassPost: SendForgotPassPost) {
        repository.sendForgotPass(sendForgotPassPost) { success, response ->
            if (success) {
                sendForgotPassResponse.value = response?.body()
            } else {
                // Reset to null on failure so an earlier success value is not left for observers.
                sendForgotPassResponse.value = null
                rre(activity, response)
            }
        }
    }
}

/*
 * Runs the password flows through ResetPasswordActivityRepository. resetPassword and
 * sendForgotPass each send one request and publish into their own field, so neither overwrites the
 * other's result. Both carry untyped Any payloads. On failure the field becomes null before rre
 * receives the activity and raw response.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.ResetPasswordPost
import com.telnero.android.model.data.post.SendForgotPassPost
import com.telnero.android.model.repository.ResetPasswordActivityRepository

class ResetPasswordActivityViewModel : BaseViewModel() {
    private val repository = ResetPasswordActivityRepository()

    val resetPasswordResponse = MutableLiveData<Response<Any>>()
    val sendForgotPassResponse = MutableLiveData<Response<Any>>()

    fun resetPassword(activity: Activity, resetPasswordPost: ResetPasswordPost) {
        repository.resetPassword(resetPasswordPost) { isSuccess, response ->
            if (isSuccess) {
                resetPasswordResponse.value = response?.body()
            } else {
                resetPasswordResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * This does not depend on resetPassword. Nothing here requires one to run before the other, so
     * the screen decides the order.
     */
    fun sendForgotPass(activity: Activity, sendForgotPassPost: SendForgotPassPost) {
        repository.sendForgotPass(sendForgotPassPost) { isSuccess, response ->
            if (isSuccess) {
                sendForgotPassResponse.value = response?.body()
            } else {
                sendForgotPassResponse.value = null
                rre(activity, response)
            }
        }
    }

}

/*
 * Wraps three ActivationActivityRepository calls, each publishing into its own LiveData:
 * activating the user, resending the activation SMS and resending the activation email. Every call
 * takes the same path: the post body goes to the repository, whose callback stores the response
 * body on success. On failure it stores null and then calls rre with the activity. The three calls
 * share no state, so they can be made in any order.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.Response
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.ResendActivationEmailPost
import com.telnero.android.model.data.post.ResendActivationSMSPost
import com.telnero.android.model.repository.ActivationActivityRepository

class OTPActivityViewModel : BaseViewModel() {
    private val repository = ActivationActivityRepository()

    /**
     * Null here means the activation request failed or got no response, so observers must check
     * for it before reading the user info.
     */
    val activateUserResponse = MutableLiveData<Response<UserInfo>>()
    val resendActivationSMSResponse = MutableLiveData<Response<Any>>()
    val resendActivationEmailResponse = MutableLiveData<Response<Any>>()

    fun activateUser(activity: Activity, activateUserPost: ActivateUserPost) {
        repository.activateUser(activateUserPost) { success, response ->
            if (success) {
                activateUserResponse.value = response?.body()
            } else {
                activateUserResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun resendActivationSMS(activity: Activity, resendActivationSMSPost: ResendActivationSMSPost) {
        repository.resendActivationSMS(resendActivationSMSPost) { success, response ->
            if (success) {
                resendActivationSMSResponse.value = response?.body()
            } else {
                resendActivationSMSResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * The result type is Any, so observers get no typed payload for a resend.
     */
    fun resendActivationEmail(activity: Activity, resendActivationEmailPost: ResendActivationEmailPost) {
        repository.resendActivationEmail(resendActivationEmailPost) { success, response ->
            if (success) {
                resendActivationEmailResponse.value = response?.body()
            } else {
                resendActivationEmailResponse.value = null
                rre(activity, response)
            }
        }
    }
}

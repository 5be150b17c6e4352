/*
 * Sends three account requests through one repository: a temporary email submission, a resend of
 * the activation email and user activation. Each method hands its post object to the repository
 * with a callback that gets a success flag and a response. On success the method's own LiveData
 * gets the response body. On failure it gets null, and the activity and response go to rre from
 * BaseViewModel. The three fields share no state, so the calls may run in any order.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.ResendActivationEmailPost
import com.telnero.android.model.data.post.TemporarySubmitEmail
import com.telnero.android.model.repository.EditProfileActivityRepository

class EditProfileActivityViewModel: BaseViewModel() {
    private val repository = EditProfileActivityRepository()
    /**
     * Holds null both after a failure and after a success whose response or body is null, and only
     * the failure path also calls rre.
     */
    val temporarySubmitEmailResponse = MutableLiveData<Response<Any>?>()
    val resendActivationEmailResponse = MutableLiveData<Response<Any>?>()
    /**
     * Typed to UserInfo, unlike the two Any-typed fields, so observers of activation get a typed
     * body.
     */
    val activateUserResponse = MutableLiveData<Response<UserInfo>?>()

    fun temporarySubmitEmail(activity: Activity, temporarySubmitEmail: TemporarySubmitEmail) {
        repository.temporarySubmitEmail(temporarySubmitEmail) { success, response ->
            if (success) {
                // Assigned through value rather than postValue, so this callback must arrive on
                // the main thread or LiveData throws.
                temporarySubmitEmailResponse.value = response?.body()
            } else {
                temporarySubmitEmailResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun resendActivationEmail(activity: Activity, resendActivationEmailPost: ResendActivationEmailPost) {
        repository.resendActivationEmail(resendActivationEmailPost) { success, response ->
            if (success) {
                resendActivationEmailResponse.value = response?.body()
            } else {
                // Clearing to null on failure replaces any earlier successful body, so observers
                // never act on a stale result.
                resendActivationEmailResponse.value = null
                rre(activity, response)
            }
        }
    }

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
}

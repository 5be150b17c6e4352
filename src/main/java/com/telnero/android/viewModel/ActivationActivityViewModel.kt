/*
 * Sends the three activation requests through ActivationActivityRepository and publishes each
 * result in its own LiveData for the screen to observe. Each method passes the repository a
 * callback. On success the response body is stored. On failure the LiveData is set to null, then
 * the activity and response are passed to rre. The calls share no state, so they can be made in
 * any order.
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

class ActivationActivityViewModel : BaseViewModel() {

    private val repository = ActivationActivityRepository()
    /**
     * A null value does not always mean failure: a successful call also stores null when the body
     * is null.
     */
    val activateUserResponse = MutableLiveData<Response<UserInfo>>()
    val resendActivationSMSResponse = MutableLiveData<Response<Any>>()
    val resendActivationEmailResponse = MutableLiveData<Response<Any>>()

    fun activateUser(activity: Activity, activateUserPost: ActivateUserPost) {
        repository.activateUser(activateUserPost) { isSuccessful, response ->
            if (isSuccessful) activateUserResponse.value = response?.body()
            else {
                // Setting null here keeps an earlier successful result from standing in for this
                // failed call.
                activateUserResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun resendActivationSMS(activity: Activity, resendActivationSMSPost: ResendActivationSMSPost) {
        repository.resendActivationSMS(resendActivationSMSPost) { isSuccessful, response ->
            if (isSuccessful) resendActivationSMSResponse.value = response?.body()
            else {
                // Same order as activateUser: clear to null, then hand the failed response to rre.
                resendActivationSMSResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun resendActivationEmail(
        activity: Activity,
        resendActivationEmailPost: ResendActivationEmailPost
    ) {
        repository.resendActivationEmail(resendActivationEmailPost) { isSuccessful, response ->
            if (isSuccessful) resendActivationEmailResponse.value = response?.body()
            else {
                // As in the other two methods, observers receive null before rre is called.
                resendActivationEmailResponse.value = null
                rre(activity, response)
            }
        }
    }

}

/*
 * Fetches Google authentication setup data and sends a switch request, both through
 * GoogleAuthActivationActivityRepository. Each uses a callback with a success flag. Success
 * publishes the response body to the matching LiveData, while failure publishes null and hands the
 * activity and response to rre. getGoogleAuthData takes no request object, and switchGoogleAuth
 * sends a SwitchGoogleAuthPost.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.GoogleAuthData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.SwitchGoogleAuth
import com.telnero.android.model.data.post.SwitchGoogleAuthPost
import com.telnero.android.model.repository.GoogleAuthActivationActivityRepository

class GoogleAuthActivationActivityViewModel: BaseViewModel() {
    private val repository = GoogleAuthActivationActivityRepository()
    val googleAuthDataResponse = MutableLiveData<Response<GoogleAuthData>?>()
    /**
     * Null after a switch call means either a failure or a successful response without a body, and
     * only the failure path also calls rre.
     */
    val switchGoogleAuthResponse = MutableLiveData<Response<SwitchGoogleAuth>?>()

    fun getGoogleAuthData(activity: Activity) {
        repository.getGoogleAuthData { success, response ->
            if (success) {
                googleAuthDataResponse.value = response?.body()
            } else {
                googleAuthDataResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun switchGoogleAuth(activity: Activity, switchGoogleAuthPost: SwitchGoogleAuthPost) {
        repository.switchGoogleAuth(switchGoogleAuthPost) { success, response ->
            if (success) {
                switchGoogleAuthResponse.value = response?.body()
            } else {
                switchGoogleAuthResponse.value = null
                rre(activity, response)
            }
        }
    }
}

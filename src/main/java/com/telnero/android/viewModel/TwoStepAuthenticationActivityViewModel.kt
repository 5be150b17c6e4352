/*
 * Runs the two-step authentication requests, switching the 2FA method and fetching GoogleAuthData,
 * through one repository, and each reply lands on its own LiveData. On success the response body
 * is stored. On failure the field is set to null and the activity and response go to rre.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.GoogleAuthData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.Switch2FAMethodPost
import com.telnero.android.model.repository.TwoStepAuthenticationActivityRepository

class TwoStepAuthenticationActivityViewModel : BaseViewModel() {


    private val repository = TwoStepAuthenticationActivityRepository()

    /**
     * Null here means either a failed request or a success without a body, and observers cannot
     * tell these apart from the value alone.
     */
    val switch2faMethodResponse: MutableLiveData<Response<Any>> = MutableLiveData()
    val googleAuthDataResponse: MutableLiveData<Response<GoogleAuthData>> = MutableLiveData()

    fun switch2FAMethod(activity: Activity, switch2faMethodPost: Switch2FAMethodPost) {
        repository.switch2FAMethod(switch2faMethodPost) { success, response ->
            if (success) {
                switch2faMethodResponse.value = response?.body()
            } else {
                switch2faMethodResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getGoogleAuthData(activity: Activity) {
        repository.getGoogleAuthData() { success, response ->
            if (success) {
                googleAuthDataResponse.value = response?.body()
            } else {
                googleAuthDataResponse.value = null
                rre(activity, response)
            }
        }
    }
}

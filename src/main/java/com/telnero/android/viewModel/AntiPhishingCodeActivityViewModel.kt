/*
 * Sends the anti-phishing code through AntiPhishingCodeActivityRepository and publishes the
 * response body in setAntiPhishingCodeResponse.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.AntiPhishingPost
import com.telnero.android.model.repository.AntiPhishingCodeActivityRepository

class AntiPhishingCodeActivityViewModel : BaseViewModel() {
    private val repository = AntiPhishingCodeActivityRepository()
    val setAntiPhishingCodeResponse = MutableLiveData<Response<Any>>()

    fun setAntiPhishingCode(activity: Activity, antiPhishingPost: AntiPhishingPost) {
        repository.setAntiPhishingCode(antiPhishingPost) { isSuccessful, response ->
            if (isSuccessful) setAntiPhishingCodeResponse.value = response?.body()
            else {
                // On failure observers receive null, then the activity and response are passed to
                // rre.
                setAntiPhishingCodeResponse.value = null
                rre(activity, response)
            }
        }
    }
}

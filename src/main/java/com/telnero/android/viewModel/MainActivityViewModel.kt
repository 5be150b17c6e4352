/*
 * Requests configs from MainActivityRepository and publishes the outcome through configsResponse;
 * on failure it publishes null, then passes the activity and failed response to rre.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.Configs
import com.telnero.android.model.data.Response
import com.telnero.android.model.repository.MainActivityRepository

class MainActivityViewModel : BaseViewModel() {
    private val repository = MainActivityRepository()

    val configsResponse = MutableLiveData<Response<Configs>>()

    fun getConfigs(activity: Activity) {
        repository.getConfigs { success, response ->
            if (success) {
                // The safe call yields null when the callback gets no response object, even on
                // success.
                configsResponse.value = response?.body()
            } else {
                configsResponse.value = null
                rre(activity, response)
            }
        }
    }
}

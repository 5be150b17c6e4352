/*
 * Fetches the version check, configs and user level for the splash screen through
 * SplashActivityRepository and publishes each result in its own LiveData. Each method starts one
 * repository call. On success its callback posts the response body; on failure it sets the
 * LiveData to null and passes the activity and response to rre.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.CheckVersion
import com.telnero.android.model.data.Configs
import com.telnero.android.model.data.MeLevelResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.CheckVersionPost
import com.telnero.android.model.repository.SplashActivityRepository

class SplashActivityViewModel : BaseViewModel() {

    private val repository = SplashActivityRepository()
    /**
     * Null after a failed check, so observers must read null as failure.
     */
    val checkVersionResponse = MutableLiveData<Response<CheckVersion>>()
    val configsResponse = MutableLiveData<Response<Configs>>()
    val meLevelResponse = MutableLiveData<Response<MeLevelResponse>>()

    fun checkVersion(activity: Activity, checkVersionPost: CheckVersionPost) {
        repository.checkVersion(checkVersionPost) {
            isSuccess, response ->
            if (isSuccess) {
                // Assigning value needs this callback to run on the main thread, and a null
                // response also leaves null here.
                checkVersionResponse.value = response?.body()
            } else {
                checkVersionResponse.value = null
                rre(activity, response)
            }
        }
    }
    
    fun getConfigs(activity: Activity) {
        repository.getConfigs {
            isSuccess, response ->
            if (isSuccess) {
                configsResponse.value = response?.body()
            } else {
                configsResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getMeLevel(activity: Activity) {
        repository.getMeLevel {
            isSuccess, response ->
            if (isSuccess) {
                meLevelResponse.value = response?.body()
            } else {
                meLevelResponse.value = null
                rre(activity, response)
            }
        }
    }
}

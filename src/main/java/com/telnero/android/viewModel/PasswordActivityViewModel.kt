/*
 * Logs a user in through PasswordActivityRepository and publishes the user info, or null on
 * failure, through loginResponse.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.Response
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.LoginPost
import com.telnero.android.model.repository.PasswordActivityRepository

class PasswordActivityViewModel : BaseViewModel() {
    private val repository = PasswordActivityRepository()

    val loginResponse = MutableLiveData<Response<UserInfo>>()

    fun login(activity: Activity, loginPost: LoginPost) {
        repository.login(loginPost) { success, response ->
            if (success) {
                loginResponse.value = response?.body()
            } else {
                // Null is written before rre runs, so observers are told of the failure whatever
                // rre does with the activity.
                loginResponse.value = null
                rre(activity, response)
            }
        }
    }
}

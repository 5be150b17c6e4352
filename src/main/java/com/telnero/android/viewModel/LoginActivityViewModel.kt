/*
 * Runs the two login-screen requests, isUser and login, each of which forwards a post body to the
 * repository and publishes the callback's body in its own LiveData. The two fields are independent
 * and nothing here enforces an order, so the activity chooses it, for example by waiting on
 * isUserResponse before calling login.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.IsUser
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.IsUserPost
import com.telnero.android.model.data.post.LoginPost
import com.telnero.android.model.repository.LoginActivityRepository

class LoginActivityViewModel : BaseViewModel() {

    private val repository = LoginActivityRepository()
    val loginResponse = MutableLiveData<Response<UserInfo>>()
    val isUserResponse = MutableLiveData<Response<IsUser>>()

    fun login(activity: Activity, loginPost: LoginPost) {
        repository.login(loginPost) { isSuccessful, response ->
            if (isSuccessful) {
                loginResponse.value = response?.body()
            } else {
                // Null here also follows a successful call with no body, so observers cannot tell
                // the two cases apart from this field alone.
                loginResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun isUser(activity: Activity, isUserPost: IsUserPost) {
        repository.isUser(isUserPost) { isSuccessful, response ->
            if (isSuccessful) {
                isUserResponse.value = response?.body()
            } else {
                isUserResponse.value = null
                rre(activity, response)
            }
        }
    }
}

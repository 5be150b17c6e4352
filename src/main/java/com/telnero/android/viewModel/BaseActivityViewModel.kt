/*
 * Refreshes the current user through BaseActivityRepository and writes the returned user into the
 * object read from U.userInfo. It then assigns that object back and publishes the full response on
 * userInfoResponse.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.User
import com.telnero.android.model.repository.BaseActivityRepository
import com.telnero.android.utils.U

class BaseActivityViewModel : BaseViewModel() {

    private val repository = BaseActivityRepository()

    val userInfoResponse = MutableLiveData<Response<User>>()

    fun refreshUserInfo(activity: Activity) {
        repository.refreshUserInfo { isSuccess, response ->
            if(isSuccess) {
                // Update the stored user info with the refreshed user and save it back
                val userInfo = U.userInfo
                // The !! throws if the body or its data is null. In that case the assignment back
                // to U.userInfo and the LiveData update below are both skipped.
                userInfo.user = response?.body()?.data!!
                U.userInfo = userInfo
                U.print(U.toJson(response?.body()?.data), "45we5f4wef")
                userInfoResponse.value = response?.body()
            } else {
                userInfoResponse.value = null
                rre(activity, response)
            }
        }
    }

}

/*
 * Repeats BaseActivityViewModel's refresh line for line with the same repository type. The two
 * view models keep separate userInfoResponse fields but both write into U.userInfo.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.User
import com.telnero.android.model.repository.BaseActivityRepository
import com.telnero.android.utils.U

class BaseFragmentViewModel : BaseViewModel() {

    private val repository = BaseActivityRepository()

    val userInfoResponse = MutableLiveData<Response<User>>()

    fun refreshUserInfo(activity: Activity) {
        repository.refreshUserInfo { isSuccess, response ->
            if(isSuccess) {
                // Update the stored user info with the refreshed user and save it back
                val userInfo = U.userInfo
                userInfo.user = response?.body()?.data!!
                // The user is stored before userInfoResponse is set. Observers reacting to the new
                // value can therefore already read the refreshed user from U.userInfo.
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

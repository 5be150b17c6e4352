/*
 * Sends a user update through SelfieActivityRepository and publishes the result in
 * updateUserResponse. On success it publishes the response body; on failure it publishes null and
 * then passes the activity and raw response to rre.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.UpdateUser
import com.telnero.android.model.data.post.UpdateUserPost
import com.telnero.android.model.repository.SelfieActivityRepository

class SelfieActivityViewModel : BaseViewModel() {
    private val repository = SelfieActivityRepository()

    /**
     * A null value here can also come from a successful call whose body is missing.
     */
    val updateUserResponse = MutableLiveData<Response<UpdateUser>>()

    fun updateUser(activity: Activity, updateUserPost: UpdateUserPost) {
        repository.updateUser(updateUserPost) { isSuccess, response ->
            if (isSuccess) {
                updateUserResponse.value = response?.body()
            } else {
                updateUserResponse.value = null
                rre(activity, response)
            }
        }
    }

}

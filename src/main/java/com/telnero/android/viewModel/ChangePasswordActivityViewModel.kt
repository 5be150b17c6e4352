/*
 * Sends a password change through ChangePasswordActivityRepository and posts the body, or null on
 * failure, to changePasswordResponse. Failures are also passed to rre, so a 405 with a stored
 * token logs the user out.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.ChangePasswordPost
import com.telnero.android.model.repository.ChangePasswordActivityRepository

class ChangePasswordActivityViewModel : BaseViewModel() {
    private val repository = ChangePasswordActivityRepository()
    val changePasswordResponse = MutableLiveData<Response<Any>>()

    fun changePassword(activity : Activity, changePasswordPost : ChangePasswordPost){
        repository.changePassword(changePasswordPost){ success, response ->
            if(success)
                changePasswordResponse.value = response?.body()
            else{
                // Null marks the failure for observers.
                changePasswordResponse.value = null
                rre(activity, response)
            }
        }
    }
}

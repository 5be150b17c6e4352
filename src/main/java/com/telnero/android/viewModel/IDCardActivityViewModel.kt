/*
 * Sends profile updates and fetches uploaded national card data through a repository, and
 * publishes each result in its own LiveData. Each call's callback writes the body on success. On
 * failure it writes null and then calls rre with the activity and the raw response, so observers
 * must read null as a missing result.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.UpdateUser
import com.telnero.android.model.data.UploadedNationalCard
import com.telnero.android.model.data.post.UpdateUserPost
import com.telnero.android.model.repository.IDCardActivityRepository

class IDCardActivityViewModel : BaseViewModel() {

    private val repository = IDCardActivityRepository()
    val updateUserResponse = MutableLiveData<Response<UpdateUser>>()
    val uploadedNationalCard = MutableLiveData<Response<UploadedNationalCard>>()

    fun updateUser(activity: Activity, updateUserPost: UpdateUserPost) {
        repository.updateUser(updateUserPost) { isSuccessful, response ->
            if (isSuccessful) {
                // setValue works only on the main thread, so the repository callback must run
                // there.
                updateUserResponse.value = response?.body()
            } else {
                updateUserResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getUploadedNationalCard(activity: Activity) {
        repository.getUploadedNationalCard { isSuccessful, response ->
            if (isSuccessful) {
                uploadedNationalCard.value = response?.body()
            } else {
                uploadedNationalCard.value = null
                rre(activity, response)
            }
        }
    }
}

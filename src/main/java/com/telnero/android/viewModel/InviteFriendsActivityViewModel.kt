/*
 * Requests the introduce-to-friends details from a repository and publishes the callback's body in
 * one LiveData that the screen observes, or null after a failed call.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.IntroduceToFriendsDetails
import com.telnero.android.model.data.Response
import com.telnero.android.model.repository.InviteFriendsActivityRepository

class InviteFriendsActivityViewModel : BaseViewModel() {

    private val repository = InviteFriendsActivityRepository()
    val introduceToFriendsDetailsResponse = MutableLiveData<Response<IntroduceToFriendsDetails>>()

    fun getIntroduceToFriendsDetails(activity: Activity) {
        repository.getIntroduceToFriendsDetails { isSuccessful, response ->
            if (isSuccessful) {
                introduceToFriendsDetailsResponse.value = response?.body()
            } else {
                // Null is set before rre runs, and setValue notifies active observers at once, so
                // they see the cleared value first.
                introduceToFriendsDetailsResponse.value = null
                rre(activity, response)
            }
        }
    }
}

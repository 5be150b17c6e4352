/*
 * Loads forex templates and wallet details and creates a forex account, all through
 * ForexTemplatesActivityRepository. Each method passes its request to the repository with a
 * callback that gets a success flag and a response. Success writes the response body to that
 * method's LiveData, and failure writes null and calls rre with the activity and response. The
 * three LiveData fields are independent, so observing walletsDetailResponse is not triggered by
 * the template or account calls.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.ForexTemplates
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.WalletsDetailResponse
import com.telnero.android.model.data.post.ForexCreateAccountPost
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.model.repository.ForexTemplatesActivityRepository

class ForexTemplatesActivityViewModel: BaseViewModel() {
    private val repository = ForexTemplatesActivityRepository()
    val getForexTemplatesResponse = MutableLiveData<Response<ForexTemplates>?>()
    val walletsDetailResponse = MutableLiveData<Response<WalletsDetailResponse>?>()
    val createForexAccountResponse = MutableLiveData<Response<Any>?>()

    /**
     * Same flow as ForexFragmentViewModel.getForexTemplates, but with its own repository instance
     * and LiveData, so the two screens do not share results.
     */
    fun getForexTemplates(activity: Activity) {
        repository.getForexTemplates { success, response ->
            if (success) {
                getForexTemplatesResponse.value = response?.body()
            } else {
                getForexTemplatesResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getWalletsDetail(activity: Activity, walletsDetailPost: WalletsDetailPost) {
        repository.getWalletsDetail(walletsDetailPost) { success, response ->
            if (success) {
                walletsDetailResponse.value = response?.body()
            } else {
                walletsDetailResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * The result is Any-typed, so observers can react to whether a body arrived but get no typed
     * account data.
     */
    fun createForexAccount(activity: Activity, forexCreateAccountPost: ForexCreateAccountPost) {
        repository.createForexAccount(forexCreateAccountPost) { success, response ->
            if (success) {
                createForexAccountResponse.value = response?.body()
            } else {
                createForexAccountResponse.value = null
                rre(activity, response)
            }
        }
    }
}

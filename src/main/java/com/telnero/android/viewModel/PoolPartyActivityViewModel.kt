/*
 * Loads achievements and their statuses through PoolPartyActivityRepository into two separate
 * LiveData fields. Each field gets the response body on success, or null on failure, after which
 * rre receives the activity and response. Neither request waits on the other.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.AchievementResponse
import com.telnero.android.model.data.AchievementStatusesResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.repository.PoolPartyActivityRepository

class PoolPartyActivityViewModel : BaseViewModel() {
    private val repository = PoolPartyActivityRepository()

    val achievementsResponse = MutableLiveData<Response<AchievementResponse>>()
    val achievementStatusesResponse = MutableLiveData<Response<AchievementStatusesResponse>>()

    fun getAchievements(activity: Activity) {
        repository.getAchievements { success, response ->
            if (success) {
                achievementsResponse.value = response?.body()
            } else {
                achievementsResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * A screen that needs both lists must observe both fields, since each request publishes on its
     * own.
     */
    fun getAchievementsStatuses(activity: Activity) {
        repository.getAchievementsStatuses { success, response ->
            if (success) {
                achievementStatusesResponse.value = response?.body()
            } else {
                achievementStatusesResponse.value = null
                rre(activity, response)
            }
        }
    }
}

/*
 * Fetches the dashboard's data through a DashboardFragmentRepository and publishes each result
 * into its own MutableLiveData for the fragment to observe. Every getter follows the same path: it
 * starts a repository call, and the callback either stores the response body or, on failure,
 * stores null and passes the activity and the failed response to rre. The calls are independent,
 * so no order is needed, and a repeated call overwrites the previous value of its LiveData. Values
 * are set with setValue, which LiveData allows only on the main thread, so the repository
 * callbacks must arrive there.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.AchievementResponse
import com.telnero.android.model.data.IntroduceToFriendsDetails
import com.telnero.android.model.data.LastLoginResponse
import com.telnero.android.model.data.MeLevelResponse
import com.telnero.android.model.data.NextAchievements
import com.telnero.android.model.data.OpenOrdersCount
import com.telnero.android.model.data.PNLResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.SliderImagesResponse
import com.telnero.android.model.data.TotalBalanceOfCurrency
import com.telnero.android.model.data.UserFeeDetailsResponse
import com.telnero.android.model.data.WalletResponse
import com.telnero.android.model.data.WalletSummary
import com.telnero.android.model.data.post.TotalBalanceOfCurrencyPost
import com.telnero.android.model.repository.DashboardFragmentRepository

class DashboardFragmentViewModel : BaseViewModel() {

    /**
     * One repository per view model instance, and every getter below goes through it.
     */
    private val repository = DashboardFragmentRepository()

    /**
     * Observers get null both when a request fails and when a successful response has no body, so
     * null alone does not show which of the two happened.
     */
    val lastLoginResponse = MutableLiveData<Response<LastLoginResponse>>()
    val pnlResponse = MutableLiveData<Response<PNLResponse>>()
    val wallets = MutableLiveData<Response<WalletResponse>>()
    val totalBalanceOfCurrencyResponse = MutableLiveData<Response<TotalBalanceOfCurrency>>()
    val introduceToFriendsDetailsResponse = MutableLiveData<Response<IntroduceToFriendsDetails>>()
    val userFeeDetailsResponse = MutableLiveData<Response<UserFeeDetailsResponse>>()
    val sliderImagesResponse = MutableLiveData<Response<SliderImagesResponse>>()
    val meLevelResponse = MutableLiveData<Response<MeLevelResponse>>()
    val walletSummaryResponse = MutableLiveData<Response<WalletSummary>>()
    val achievementsResponse = MutableLiveData<Response<AchievementResponse>>()
    val openOrdersCountResponse = MutableLiveData<Response<OpenOrdersCount>>()
    val nextAchievementsResponse = MutableLiveData<Response<NextAchievements>>()

    fun getLastLogin(activity: Activity) {
        // On success the body is stored; if response itself is null, the safe call also yields
        // null.
        repository.getLastLogin { success, response ->
            if (success) lastLoginResponse.value = response?.body() else {
                lastLoginResponse.value = null
                // Null is published before rre runs, so the LiveData no longer holds a stale value
                // while rre handles the failure.
                rre(activity, response)
            }
        }
    }

    fun getPNL(activity: Activity) {
        repository.getPNL { success, response ->
            if (success) pnlResponse.value = response?.body() else {
                pnlResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * page defaults to 1, so a caller that omits it gets the first page; each result replaces the
     * previous value in wallets and is not appended to it.
     */
    fun getWallets(activity: Activity, page: Int = 1) {
        repository.getWallets(page) { success, response ->
            if (success) wallets.value = response?.body() else {
                wallets.value = null
                rre(activity, response)
            }
        }
    }

    fun getTotalBalanceOfCurrency(
        activity: Activity,
        totalBalanceOfCurrencyPost: TotalBalanceOfCurrencyPost
    ) {
        repository.getTotalBalanceOfCurrency(totalBalanceOfCurrencyPost) { success, response ->
            if (success) {
                val totalBalanceOfCurrency = response?.body()
                // Stamps the requested currency code onto the returned data and overwrites
                // whatever the server sent: a post with currency_iso_code "EUR" yields
                // data.currency_iso_code == "EUR". All currencies share one LiveData, so this
                // field lets an observer match a result to its request. If the body or its data is
                // null, the safe calls skip the assignment.
                totalBalanceOfCurrency?.data?.currency_iso_code =
                    totalBalanceOfCurrencyPost.currency_iso_code
                totalBalanceOfCurrencyResponse.value = totalBalanceOfCurrency
            } else {
                totalBalanceOfCurrencyResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getIntroduceToFriendsDetails(activity: Activity) {
        repository.getIntroduceToFriendsDetails { success, response ->
            if (success) introduceToFriendsDetailsResponse.value = response?.body() else {
                introduceToFriendsDetailsResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getUserFeeDetails(activity: Activity) {
        repository.getUserFeeDetails { success, response ->
            if (success) userFeeDetailsResponse.value = response?.body() else {
                userFeeDetailsResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getSliderImages(activity: Activity) {
        repository.getSliderImages { success, response ->
            if (success) sliderImagesResponse.value = response?.body() else {
                sliderImagesResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getMeLevel(activity: Activity) {
        repository.getMeLevel { success, response ->
            if (success) meLevelResponse.value = response?.body() else {
                meLevelResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getWalletSummary(activity: Activity) {
        repository.getWalletSummary { success, response ->
            if (success) walletSummaryResponse.value = response?.body() else {
                walletSummaryResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * Achievements and next achievements fill separate LiveData fields, so both can be observed at
     * once without one overwriting the other.
     */
    fun getAchievements(activity: Activity) {
        repository.getAchievements { success, response ->
            if (success) achievementsResponse.value = response?.body() else {
                achievementsResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getOpenOrdersCount(activity: Activity) {
        repository.getOpenOrdersCount { success, response ->
            if (success) openOrdersCountResponse.value = response?.body() else {
                openOrdersCountResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getNextAchievements(activity: Activity) {
        repository.getNextAchievements { success, response ->
            if (success) nextAchievementsResponse.value = response?.body() else {
                nextAchievementsResponse.value = null
                rre(activity, response)
            }
        }
    }
}

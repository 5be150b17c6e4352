/*
 * Sends the trade screen's order, balance, wallet and terms requests through one
 * TradeFragmentRepository and publishes each reply on its own LiveData. Every method takes the
 * same path: it calls the repository with a callback, stores the response body on success, and on
 * failure stores null and hands the activity and response to rre. Each request type has its own
 * LiveData, so observers of one never see another's replies. A later call of the same method
 * overwrites the earlier value.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.CheckTerm
import com.telnero.android.model.data.CreateOrder
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.TotalBalanceOfCurrency
import com.telnero.android.model.data.WalletsDetailResponse
import com.telnero.android.model.data.post.AcceptTermPost
import com.telnero.android.model.data.post.CancelOrderPost
import com.telnero.android.model.data.post.CreateOrderPost
import com.telnero.android.model.data.post.TotalBalanceOfCurrencyPost
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.model.repository.TradeFragmentRepository

class TradeFragmentViewModel : BaseViewModel() {

    /**
     * Created with the view model, so every request from this screen goes through this one
     * repository instance.
     */
    private val repository = TradeFragmentRepository()

    /**
     * Each field holds only the latest reply of its request. Null means either a failed call or a
     * success that returned no body.
     */
    val createOrderResponse: MutableLiveData<Response<CreateOrder>> = MutableLiveData()
    val cancelOrderResponse: MutableLiveData<Response<Any>> = MutableLiveData()
    val totalBalanceOfCurrencyResponse: MutableLiveData<Response<TotalBalanceOfCurrency>> = MutableLiveData()
    val walletsDetailResponse: MutableLiveData<Response<WalletsDetailResponse>> = MutableLiveData()
    val checkTermResponse: MutableLiveData<Response<CheckTerm>> = MutableLiveData()
    val acceptTermResponse: MutableLiveData<Response<Any>> = MutableLiveData()


    fun createOrder(activity: Activity, createOrderPost: CreateOrderPost) {
        repository.createOrder(createOrderPost) { success, response ->
            if (success) {
                createOrderResponse.value = response?.body()
            }
            else {
                // Setting null first means observers stop showing the previous order after a
                // failed call.
                createOrderResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun cancelOrder(activity: Activity, cancelOrderPost: CancelOrderPost) {
        repository.cancelOrder(cancelOrderPost) { success, response ->
            if (success) {
                cancelOrderResponse.value = response?.body()
            }
            else {
                cancelOrderResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getTotalBalanceOfCurrency(activity: Activity, totalBalanceOfCurrencyPost: TotalBalanceOfCurrencyPost) {
        repository.getTotalBalanceOfCurrency(totalBalanceOfCurrencyPost) { success, response ->
            if (success) {
                val result = response?.body()
                // The request's currency code is copied onto the returned data so observers can
                // tell which currency a balance belongs to. For example, a post with
                // currency_iso_code BTC yields data whose currency_iso_code is BTC. If the body or
                // its data is null, the safe calls skip the copy.
                result?.data?.currency_iso_code = totalBalanceOfCurrencyPost.currency_iso_code
                totalBalanceOfCurrencyResponse.value = result
            }
            else {
                totalBalanceOfCurrencyResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getWalletsDetail(activity: Activity, walletsDetailPost: WalletsDetailPost) {
        repository.getWalletsDetail(walletsDetailPost) { success, response ->
            if (success) {
                walletsDetailResponse.value = response?.body()
            }
            else {
                walletsDetailResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun checkIsTermAccept(activity: Activity) {
        repository.checkIsTermAccept() { success, response ->
            if (success) {
                checkTermResponse.value = response?.body()
            }
            else {
                checkTermResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * The reply lands on acceptTermResponse, not checkTermResponse, so the last check result stays
     * unchanged until checkIsTermAccept runs again.
     */
    fun accepntTerm(activity: Activity, acceptTermPost: AcceptTermPost){
        repository.acceptTerm(acceptTermPost) { success, response ->
            if (success) {
                acceptTermResponse.value = response?.body()
            }
            else {
                acceptTermResponse.value = null
                rre(activity, response)
            }
        }
    }
}

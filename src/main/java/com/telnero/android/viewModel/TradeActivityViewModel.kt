/*
 * Drives the trade screen's order creation and cancellation, balance and wallet queries, and term
 * check and acceptance through TradeActivityRepository, with one LiveData per request. Every
 * method follows the same pattern: it starts one repository call, then its callback posts the
 * response body on success, or sets null and hands the activity and response to rre on failure.
 * Each LiveData keeps only the latest outcome. A second call of the same method therefore
 * overwrites the first one's result, in the order the callbacks arrive.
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
import com.telnero.android.model.repository.TradeActivityRepository

class TradeActivityViewModel : BaseViewModel() {

    private val repository = TradeActivityRepository()
    val createOrderResponse = MutableLiveData<Response<CreateOrder>>()
    /**
     * Typed Any, so observers get the response wrapper without a typed payload, and null still
     * marks failure.
     */
    val cancelOrderResponse = MutableLiveData<Response<Any>>()
    val totalBalanceOfCurrencyResponse = MutableLiveData<Response<TotalBalanceOfCurrency>>()
    val walletsDetailResponse = MutableLiveData<Response<WalletsDetailResponse>>()
    val checkTermResponse = MutableLiveData<Response<CheckTerm>>()
    val acceptTermResponse = MutableLiveData<Response<Any>>()

    fun createOrder(activity: Activity, createOrderPost: CreateOrderPost) {
        repository.createOrder(createOrderPost) {
            isSuccess, response ->
            if (isSuccess) {
                createOrderResponse.value = response?.body()
            } else {
                createOrderResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun cancelOrder(activity: Activity, cancelOrderPost: CancelOrderPost) {
        repository.cancelOrder(cancelOrderPost) {
            isSuccess, response ->
            if (isSuccess) {
                cancelOrderResponse.value = response?.body()
            } else {
                cancelOrderResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getTotalBalanceOfCurrency(activity: Activity, totalBalanceOfCurrencyPost: TotalBalanceOfCurrencyPost) {
        repository.getTotalBalanceOfCurrency(totalBalanceOfCurrencyPost) {
            isSuccess, response ->
            if (isSuccess) {
                // Either the response or its body may be null, in which case the safe calls below
                // skip the copy and null is posted.
                val obj = response?.body()
                // The balance data does not carry its currency, so copy it from the request
                obj?.data?.currency_iso_code = totalBalanceOfCurrencyPost.currency_iso_code
                totalBalanceOfCurrencyResponse.value = obj
            } else {
                totalBalanceOfCurrencyResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getWalletsDetail(activity: Activity, walletsDetailPost: WalletsDetailPost) {
        repository.getWalletsDetail(walletsDetailPost) {
            isSuccess, response ->
            if (isSuccess) {
                walletsDetailResponse.value = response?.body()
            } else {
                walletsDetailResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun checkIsTermAccept(activity: Activity) {
        repository.checkIsTermAccept {
            isSuccess, response ->
            if (isSuccess) {
                checkTermResponse.value = response?.body()
            } else {
                checkTermResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * Reports only this call's outcome in acceptTermResponse, and checkTermResponse is not updated
     * here, so it keeps its last value.
     */
    fun accepntTerm(activity: Activity, acceptTermPost: AcceptTermPost) {
        repository.acceptTerm(acceptTermPost) {
            isSuccess, response ->
            if (isSuccess) {
                acceptTermResponse.value = response?.body()
            } else {
                acceptTermResponse.value = null
                rre(activity, response)
            }
        }
    }
}

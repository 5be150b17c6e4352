/*
 * Connects the quick-order screen to QuickOrderFragmentRepository. Each public method starts one
 * repository request and publishes its result into its own MutableLiveData field, which the screen
 * observes. Every callback has the same shape: on success it posts the response body; on failure
 * it resets the field to null and then hands the activity and raw response to rre. The fields are
 * independent, so the methods can be called in any order, and each field holds only the result of
 * its latest call. A null value means either a failed call or a successful call with no body.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.AddQuickOrderResponse
import com.telnero.android.model.data.CheckTerm
import com.telnero.android.model.data.PaConfigResponse
import com.telnero.android.model.data.QuickOrdersResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.TotalBalanceOfCurrency
import com.telnero.android.model.data.WalletsDetailResponse
import com.telnero.android.model.data.post.AcceptTermPost
import com.telnero.android.model.data.post.AddQuickOrderPost
import com.telnero.android.model.data.post.GetPaConfigPost
import com.telnero.android.model.data.post.TotalBalanceOfCurrencyPost
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.model.repository.QuickOrderFragmentRepository

class QuickOrderFragmentViewModel : BaseViewModel() {
    /**
     * A single repository is created with this view model and never reassigned, so every request
     * here goes through the same object.
     */
    private val repository = QuickOrderFragmentRepository()

    /**
     * Holds the latest quick-orders result. Because value is assigned directly, the repository
     * callbacks below must run on the main thread, as LiveData.setValue requires.
     */
    val getQuickOrdersResponse = MutableLiveData<Response<QuickOrdersResponse>>()
    val totalBalanceOfCurrencyResponse = MutableLiveData<Response<TotalBalanceOfCurrency>>()
    val addQuickOrderResponse = MutableLiveData<Response<AddQuickOrderResponse>>()
    val walletsDetailResponse = MutableLiveData<Response<WalletsDetailResponse>>()
    val checkTermResponse = MutableLiveData<Response<CheckTerm>>()
    val acceptTermResponse = MutableLiveData<Response<Any>>()
    val getPaConfigResponse = MutableLiveData<Response<PaConfigResponse>>()

    fun getQuickOrders(activity: Activity) {
        repository.getQuickOrders { isSuccess, response ->
            if (isSuccess) {
                getQuickOrdersResponse.value = response?.body()
            } else {
                // The field is cleared before rre is called, so observers see null and an earlier
                // successful result does not remain after a failed call.
                getQuickOrdersResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getTotalBalanceOfCurrency(activity: Activity, totalBalanceOfCurrencyPost: TotalBalanceOfCurrencyPost) {
        repository.getTotalBalanceOfCurrency(totalBalanceOfCurrencyPost) { isSuccess, response ->
            if (isSuccess) {
                val body = response?.body()
                val data = body?.data
                // Copies the requested currency onto the returned data, so observers can pair the
                // balance with its currency without keeping the request. If the body or its data
                // is null, the copy is skipped and the body is still published.
                data?.currency_iso_code = totalBalanceOfCurrencyPost.currency_iso_code
                totalBalanceOfCurrencyResponse.value = body
            } else {
                totalBalanceOfCurrencyResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun addQuickOrder(activity: Activity, addQuickOrderPost: AddQuickOrderPost) {
        repository.addQuickOrder(addQuickOrderPost) { isSuccess, response ->
            if (isSuccess) {
                addQuickOrderResponse.value = response?.body()
            } else {
                addQuickOrderResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getWalletsDetail(activity: Activity, walletsDetailPost: WalletsDetailPost) {
        repository.getWalletsDetail(walletsDetailPost) { isSuccess, response ->
            if (isSuccess) {
                walletsDetailResponse.value = response?.body()
            } else {
                walletsDetailResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun checkIsTermAccept(activity: Activity) {
        repository.checkIsTermAccept { isSuccess, response ->
            if (isSuccess) {
                checkTermResponse.value = response?.body()
            } else {
                checkTermResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * The payload type is Any, so observers get the wrapper but no typed data.
     */
    fun accepntTerm(activity: Activity, acceptTermPost: AcceptTermPost) {
        repository.acceptTerm(acceptTermPost) { isSuccess, response ->
            if (isSuccess) {
                acceptTermResponse.value = response?.body()
            } else {
                acceptTermResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getPaConfig(activity: Activity, getPaConfigPost: GetPaConfigPost) {
        repository.getPaConfig(getPaConfigPost) { isSuccess, response ->
            if (isSuccess) {
                getPaConfigResponse.value = response?.body()
            } else {
                getPaConfigResponse.value = null
                rre(activity, response)
            }
        }
    }

}

/*
 * Drives the orders screen by loading orders, quick order history and slider images, and by
 * cancelling an order, all through OrdersActivityRepository. Each method forwards to the
 * repository. Its callback then writes either the response body or null to the matching LiveData,
 * calling rre with the activity only after null is written. The four LiveData fields are
 * independent, so one failing request leaves the others untouched.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.ApiOrdersResponse
import com.telnero.android.model.data.QuickOrdersResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.SliderImagesResponse
import com.telnero.android.model.data.post.CancelOrderPost
import com.telnero.android.model.repository.OrdersActivityRepository

class OrdersActivityViewModel : BaseViewModel() {
    private val repository = OrdersActivityRepository()

    val getOrdersResponse = MutableLiveData<Response<ApiOrdersResponse>>()
    /**
     * The body type is Any, so observers get no typed payload for a cancellation.
     */
    val cancelOrderResponse = MutableLiveData<Response<Any>>()
    val quickOrderHistoryResponse = MutableLiveData<Response<QuickOrdersResponse>>()
    val sliderImagesResponse = MutableLiveData<Response<SliderImagesResponse>>()

    fun getOrders(activity: Activity) {
        repository.getOrders { success, response ->
            if (success) {
                getOrdersResponse.value = response?.body()
            } else {
                getOrdersResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * This does not re-run getOrders, so getOrdersResponse keeps its old list until getOrders is
     * called again.
     */
    fun cancelOrder(activity: Activity, cancelOrderPost: CancelOrderPost) {
        repository.cancelOrder(cancelOrderPost) { success, response ->
            if (success) {
                cancelOrderResponse.value = response?.body()
            } else {
                cancelOrderResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getQuickOrders(activity: Activity) {
        repository.getQuickOrders { success, response ->
            if (success) {
                quickOrderHistoryResponse.value = response?.body()
            } else {
                quickOrderHistoryResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getSliderImages(activity: Activity) {
        repository.getSliderImages { success, response ->
            if (success) {
                sliderImagesResponse.value = response?.body()
            } else {
                sliderImagesResponse.value = null
                rre(activity, response)
            }
        }
    }
}

/*
 * Groups the order-related API calls: the order list, cancelling an order, the quick orders and
 * the slider images. Each method enqueues one retrofit call and returns at once. Its callback
 * later receives true with the response for a 2xx status, or false with the response for any other
 * status. When no response arrived, re is called with the throwable and the callback gets false
 * and null. No method reads or writes a field of this class, so the calls do not depend on each
 * other's order.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.ApiOrdersResponse
import com.telnero.android.model.data.QuickOrdersResponse
import com.telnero.android.model.data.SliderImagesResponse
import com.telnero.android.model.data.post.CancelOrderPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrdersActivityRepository : BaseRepository() {


    /**
     * The data Response type is written out in full because the simple name Response already
     * refers to the imported retrofit2.Response.
     */
    fun getOrders(onResult: (Boolean, Response<com.telnero.android.model.data.Response<ApiOrdersResponse>>?) -> Unit) {
        U.api().getOrders().enqueue(object : Callback<com.telnero.android.model.data.Response<ApiOrdersResponse>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<ApiOrdersResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<ApiOrdersResponse>>,
                response: Response<com.telnero.android.model.data.Response<ApiOrdersResponse>>
            ) {
                // Only the body is serialized here, and retrofit leaves body() null for non-2xx
                // responses, so on error this handles a null.
                U.print(U.toJson(response.body()), "w4ef5w54wef")
                if (response.isSuccessful)
                    onResult(true, response)
                else onResult(false, response)

            }

        })
    }

    /**
     * Posts the given cancellation object, and the reply body is typed as Any, so callers get no
     * typed result beyond the flag and the status.
     */
    fun cancelOrder(
        cancelOrderPost: CancelOrderPost,
        onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> Unit
    ) {
        U.api().cancelOrder(cancelOrderPost).enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<Any>>,
                response: Response<com.telnero.android.model.data.Response<Any>>
            ) {
                // A 2xx code counts as success even if the body reports an error, because the body
                // is never inspected.
                if (response.isSuccessful)
                    onResult(true, response)
                else onResult(false, response)

            }

        })
    }

    fun getQuickOrders(onResult: (Boolean, Response<com.telnero.android.model.data.Response<QuickOrdersResponse>>?) -> Unit) {
        U.api().getQuickOrders().enqueue(object : Callback<com.telnero.android.model.data.Response<QuickOrdersResponse>> {
            override fun onFailure(
                call: Call<com.telnero.android.model.data.Response<QuickOrdersResponse>>,
                t: Throwable
            ) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<QuickOrdersResponse>>,
                response: Response<com.telnero.android.model.data.Response<QuickOrdersResponse>>
            ) {
                // Here the whole retrofit response is serialized, not just its body as in
                // getOrders.
                U.print(U.toJson(response), "f203u0fu230u")
                if (response.isSuccessful)
                    onResult(true, response)
                else onResult(false, response)
            }

        })

    }

    /**
     * The response is serialized and passed to print under the same tag string that getConfigs in
     * MainActivityRepository uses.
     */
    fun getSliderImages(onResult: (Boolean, Response<com.telnero.android.model.data.Response<SliderImagesResponse>>?) -> Unit) {
        U.api().getSliderImages().enqueue(object : Callback<com.telnero.android.model.data.Response<SliderImagesResponse>> {
            override fun onFailure(
                call: Call<com.telnero.android.model.data.Response<SliderImagesResponse>>,
                t: Throwable
            ) {
                re(t)
                onResult(false, null)

            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<SliderImagesResponse>>,
                response: Response<com.telnero.android.model.data.Response<SliderImagesResponse>>
            ) {
                val s = U.toJson(response)
                U.print(s, "2f23f23f32f")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

        })

    }

}

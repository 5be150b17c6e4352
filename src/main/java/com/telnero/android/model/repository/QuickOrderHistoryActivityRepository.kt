/*
 * Fetches the quick-order list with one asynchronous Retrofit call and reports it through
 * onResult. A 2xx status gives true with the response, and any other status gives false with the
 * response. When no response arrives or it cannot be converted, the throwable goes to re and
 * onResult gets false with null.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.QuickOrdersResponse
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.telnero.android.model.data.Response as DataResponse

class QuickOrderHistoryActivityRepository : BaseRepository() {

    fun getQuickOrders(onResult: ((option: Boolean, response: Response<DataResponse<QuickOrdersResponse>>?) -> Unit)) {
        U.api().getQuickOrders().enqueue(object : Callback<DataResponse<QuickOrdersResponse>> {
            override fun onFailure(call: Call<DataResponse<QuickOrdersResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<QuickOrdersResponse>>, response: Response<DataResponse<QuickOrdersResponse>>) {
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

}

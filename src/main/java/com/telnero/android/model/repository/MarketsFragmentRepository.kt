/*
 * Loads the markets list in the background and hands the retrofit response, with a success flag,
 * to one callback. A failure with no HTTP reply gives false and null, while any HTTP reply, even
 * 404 or 500, arrives through onResponse with the response attached.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.MarketsResponse
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MarketsFragmentRepository : BaseRepository() {


    fun getMarkets(onResult: (Boolean, Response<com.telnero.android.model.data.Response<MarketsResponse>>?) -> Unit) {
        U.api().getMarkets()
            .enqueue(object : Callback<com.telnero.android.model.data.Response<MarketsResponse>> {
                override fun onFailure(call: Call<com.telnero.android.model.data.Response<MarketsResponse>>, t: Throwable) {
                    re(t)
                    onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<MarketsResponse>>,
                    response: Response<com.telnero.android.model.data.Response<MarketsResponse>>
                ) {
                    // Only the status code goes to print, as a string such as "200" or "401",
                    // before the success branch.
                    U.print(response.code().toString(), "5w4ef75w")
                    if (response.isSuccessful)
                        onResult(true, response)
                    else onResult(false, response)

                }

            })
    }
}

/*
 * Holds two asynchronous calls that take no parameters: toggling the investment on the server, and
 * fetching the investment profit history. Both enqueue their call. onFailure passes the error to
 * re and reports (false, null), while onResponse reports true for a 2xx status or false with the
 * raw response otherwise.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.InvestmentProfitHistory
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BasePlanActivityRepository : BaseRepository() {

    /**
     * No argument is sent, so this method does not choose which state the toggle ends in. The body
     * is typed Any, which leaves its contents to the caller.
     */
    fun toggleInvestment(onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> (Unit)) {
        U.api().toggleInvestment().enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<Any>>, response: Response<com.telnero.android.model.data.Response<Any>>) {
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

        })
    }

    /**
     * A null second argument to onResult means the request never produced an HTTP response.
     */
    fun getInvestmentProfitHistory(onResult: (Boolean, Response<com.telnero.android.model.data.Response<InvestmentProfitHistory>>?) -> (Unit)) {
        U.api().getInvestmentProfitHistory().enqueue(object : Callback<com.telnero.android.model.data.Response<InvestmentProfitHistory>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<InvestmentProfitHistory>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<InvestmentProfitHistory>>, response: Response<com.telnero.android.model.data.Response<InvestmentProfitHistory>>) {
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

        })
    }
}

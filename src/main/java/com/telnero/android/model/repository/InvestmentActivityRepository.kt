/*
 * Fetches investment profit history and trade competition data asynchronously, using the
 * repositories' shared callback shape. That shape is true with the response for a 2xx status,
 * false with the response otherwise, and false with null on failure.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.InvestmentProfitHistory
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InvestmentActivityRepository : BaseRepository() {

    /**
     * Takes no parameters, and nothing is printed for this request.
     */
    fun getInvestmentProfitHistory(onResult : (Boolean, Response<com.telnero.android.model.data.Response<InvestmentProfitHistory>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<InvestmentProfitHistory>> = U.api().getInvestmentProfitHistory()
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<InvestmentProfitHistory>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<InvestmentProfitHistory>>, response: Response<com.telnero.android.model.data.Response<InvestmentProfitHistory>>) {
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<InvestmentProfitHistory>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }

    /**
     * The envelope's data is typed Any, so callers receive whatever the converter produced and
     * must inspect or cast it themselves.
     */
    fun getTradeCompetition(onResult : (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<Any>> = U.api().getTradeCompetition()
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<Any>>, response: Response<com.telnero.android.model.data.Response<Any>>) {
                // Printing sits inside the success branch here, so error responses, whose body()
                // is null, are never printed.
                if (response.isSuccessful) {
                    U.print(U.toJson(response.body()?.data) , "fp2j3092f93uf")
                    onResult.invoke(true , response)
                }
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }

}

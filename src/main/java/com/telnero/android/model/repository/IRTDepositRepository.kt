/*
 * Wraps five deposit-related calls, and each one enqueues its own Call and reports once through
 * onResult. The callback gets true with the response on 2xx, false with the response on other
 * statuses, or false with null on transport failure. The methods share no state and can be called
 * in any order.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.model.data.DepositListResponse
import com.telnero.android.model.data.GenerateIDDeposit
import com.telnero.android.model.data.IDDepositAvailable
import com.telnero.android.model.data.PaymentUrl
import com.telnero.android.model.data.post.PaymentUrlPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IRTDepositRepository : BaseRepository() {

    /**
     * currencyIsoCode is passed unchanged to U.api().getDepositList, and nothing here checks it,
     * so an empty or unknown code goes out as given.
     */
    fun getDepositList(currencyIsoCode : String , onResult : (Boolean, Response<com.telnero.android.model.data.Response<DepositListResponse>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<DepositListResponse>> = U.api().getDepositList(currencyIsoCode)
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<DepositListResponse>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<DepositListResponse>>, response: Response<com.telnero.android.model.data.Response<DepositListResponse>>) {
                // Only the envelope's data is serialized, and this happens before the status
                // check. On a non-2xx response body() is null, so the safe call yields null
                // instead of throwing.
                U.print(U.toJson(response.body()?.data) , "f0923j0fj203")
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<DepositListResponse>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }
    
    /**
     * Unlike its neighbours, this method prints nothing. type is forwarded unchanged, and the
     * callback sees the same three outcomes.
     */
    fun getBankAccounts(type : String , onResult : (Boolean, Response<com.telnero.android.model.data.Response<BankAccountsResponse>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<BankAccountsResponse>> = U.api().getBankAccounts(type)
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<BankAccountsResponse>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<BankAccountsResponse>>, response: Response<com.telnero.android.model.data.Response<BankAccountsResponse>>) {
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<BankAccountsResponse>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }

    /**
     * Even on true, the caller still has to check that body() and its data are non-null before
     * reading the PaymentUrl.
     */
    fun getPaymentUrl(paymentUrlPost: PaymentUrlPost , onResult : (Boolean, Response<com.telnero.android.model.data.Response<PaymentUrl>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<PaymentUrl>> = U.api().getPaymentUrl(paymentUrlPost)
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<PaymentUrl>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<PaymentUrl>>, response: Response<com.telnero.android.model.data.Response<PaymentUrl>>) {
                U.print(U.toJson(response) , "wefwefw92o39fj")
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<PaymentUrl>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }

    /**
     * The availability answer arrives inside the envelope's data. A false first argument only
     * means the request failed or returned a non-2xx status, not that the deposit is unavailable.
     */
    fun isIDDepositAvailable(onResult : (Boolean, Response<com.telnero.android.model.data.Response<IDDepositAvailable>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<IDDepositAvailable>> = U.api().isIDDepositAvailable()
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<IDDepositAvailable>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<IDDepositAvailable>>, response: Response<com.telnero.android.model.data.Response<IDDepositAvailable>>) {
                U.print(U.toJson(response) , "f8yu203fu023fu")
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<IDDepositAvailable>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }

    /**
     * Each invocation enqueues a fresh request, so calling this twice sends two independent
     * generate requests and fires two callbacks. Its print tag is the same as
     * isIDDepositAvailable's, so the two outputs can be told apart only by content.
     */
    fun generateIDDeposit(onResult : (Boolean, Response<com.telnero.android.model.data.Response<GenerateIDDeposit>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<GenerateIDDeposit>> = U.api().generateIDDeposit()
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<GenerateIDDeposit>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<GenerateIDDeposit>>, response: Response<com.telnero.android.model.data.Response<GenerateIDDeposit>>) {
                U.print(U.toJson(response) , "f8yu203fu023fu")
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<GenerateIDDeposit>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }

}

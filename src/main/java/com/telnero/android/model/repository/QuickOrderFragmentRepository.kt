/*
 * Wraps seven asynchronous Retrofit requests behind one callback shape: each method enqueues its
 * call from U.api() and reports back through onResult(option, response). option is true only when
 * Retrofit reports a 2xx status. A non-2xx status gives false with the raw response, so the caller
 * can still read the error body. A transport or conversion failure gives false with null, after
 * the throwable is passed to re. No state is kept between calls, so the methods can be called in
 * any order, and each invocation sends a fresh request.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.AddQuickOrderResponse
import com.telnero.android.model.data.CheckTerm
import com.telnero.android.model.data.PaConfigResponse
import com.telnero.android.model.data.QuickOrdersResponse
import com.telnero.android.model.data.TotalBalanceOfCurrency
import com.telnero.android.model.data.WalletsDetailResponse
import com.telnero.android.model.data.post.AcceptTermPost
import com.telnero.android.model.data.post.AddQuickOrderPost
import com.telnero.android.model.data.post.GetPaConfigPost
import com.telnero.android.model.data.post.TotalBalanceOfCurrencyPost
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.telnero.android.model.data.Response as DataResponse

class QuickOrderFragmentRepository : BaseRepository() {

    fun getQuickOrders(onResult: ((option: Boolean, response: Response<DataResponse<QuickOrdersResponse>>?) -> Unit)) {
        // enqueue returns at once, and onResult runs later from Retrofit's callback, exactly once
        // per request, so callers must not expect a result when getQuickOrders returns.
        U.api().getQuickOrders().enqueue(object : Callback<DataResponse<QuickOrdersResponse>> {
            override fun onFailure(call: Call<DataResponse<QuickOrdersResponse>>, t: Throwable) {
                re(t)
                // A null response marks that no HTTP reply was obtained, which lets callers tell a
                // failed connection from a server error status.
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<QuickOrdersResponse>>, response: Response<DataResponse<QuickOrdersResponse>>) {
                U.print(response.code().toString(),"5w4ef75w")
                // isSuccessful covers codes 200 to 299, so a 201 yields (true, response), while a
                // 404 or 500 yields (false, response) with body() null and the payload left in
                // errorBody().
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    fun getTotalBalanceOfCurrency(totalBalanceOfCurrencyPost: TotalBalanceOfCurrencyPost
                                  , onResult: ((option: Boolean, response: Response<DataResponse<TotalBalanceOfCurrency>>?) -> Unit)) {
        U.api().getTotalBalanceOfCurrency(totalBalanceOfCurrencyPost).enqueue(object : Callback<DataResponse<TotalBalanceOfCurrency>> {
            override fun onFailure(call: Call<DataResponse<TotalBalanceOfCurrency>>, t: Throwable) {
                // The failure message shares its tag with the onResponse log below, so both
                // outcomes of this request show under one tag.
                U.print(t.localizedMessage,"feu9w8ef9wef")
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<TotalBalanceOfCurrency>>, response: Response<DataResponse<TotalBalanceOfCurrency>>) {
                // The whole Response wrapper is passed here, not just body(), and this happens
                // before the status check, so error replies are logged too.
                U.print(U.toJson(response),"feu9w8ef9wef")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    fun addQuickOrder(addQuickOrderPost: AddQuickOrderPost
                                  , onResult: ((option: Boolean, response: Response<DataResponse<AddQuickOrderResponse>>?) -> Unit)) {
        U.api().addQuickOrder(addQuickOrderPost).enqueue(object : Callback<DataResponse<AddQuickOrderResponse>> {
            override fun onFailure(call: Call<DataResponse<AddQuickOrderResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<AddQuickOrderResponse>>, response: Response<DataResponse<AddQuickOrderResponse>>) {
                // Only body() is logged, and it is null on a non-2xx reply, so the server's error
                // payload stays in errorBody() and is not part of this log.
                U.print(U.toJson(response.body()),"fj20938yhf8023yf")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    fun getWalletsDetail(
            walletsDetailPost: WalletsDetailPost,
            onResult: (option: Boolean, response: Response<DataResponse<WalletsDetailResponse>>?) -> Unit) {
        U.api().getWalletsDetail(walletsDetailPost).enqueue(object : Callback<DataResponse<WalletsDetailResponse>> {
            override fun onFailure(call: Call<DataResponse<WalletsDetailResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<WalletsDetailResponse>>, response: Response<DataResponse<WalletsDetailResponse>>) {
                // Unlike the methods around it, nothing is logged here, and the status code alone
                // picks the flag.
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    fun checkIsTermAccept(
            onResult: ((option: Boolean, response: Response<DataResponse<CheckTerm>>?) -> Unit)) {
        // A true flag only means the status was 2xx; whether the terms are accepted has to be read
        // from the CheckTerm payload in the body.
        U.api().checkIsTermAccept().enqueue(object : Callback<DataResponse<CheckTerm>> {
            override fun onFailure(call: Call<DataResponse<CheckTerm>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<CheckTerm>>, response: Response<DataResponse<CheckTerm>>) {
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    fun acceptTerm(acceptTermPost: AcceptTermPost,
            onResult: ((option: Boolean, response: Response<DataResponse<Any>>?) -> Unit)) {
        // The payload type is Any, so the body carries no typed fields, and the flag together with
        // the status code is what callers can act on.
        U.api().acceptTerm(acceptTermPost).enqueue(object : Callback<DataResponse<Any>> {
            override fun onFailure(call: Call<DataResponse<Any>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<Any>>, response: Response<DataResponse<Any>>) {
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    fun getPaConfig(
            getPaConfigPost: GetPaConfigPost,
            onResult: ((option: Boolean, response: Response<DataResponse<PaConfigResponse>>?) -> Unit)) {
        // The request is logged before enqueue, so it appears even when the call later fails.
        U.print(U.toJson(getPaConfigPost),"f208y30f203uf")
        U.api().getPaConfig(getPaConfigPost).enqueue(object : Callback<DataResponse<PaConfigResponse>> {
            override fun onFailure(call: Call<DataResponse<PaConfigResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<PaConfigResponse>>, response: Response<DataResponse<PaConfigResponse>>) {
                // This local val re hides the inherited re function only inside onResponse, and
                // the re(t) call in onFailure is unaffected. The body is null for non-2xx replies,
                // and re?.data then passes null to the log.
                val re = response.body()
                U.print(U.toJson(re?.data),"f0320fj0293j")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

}

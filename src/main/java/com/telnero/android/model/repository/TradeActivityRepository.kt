/*
 * Sends trade requests: create or cancel an order, read a currency balance and wallet details,
 * check the terms and accept them. Each request is one enqueued Retrofit call, answered through a
 * caller-supplied onResult. Every method keeps one contract: onFailure passes the throwable to re
 * and reports (false, null), and onResponse reports (response.isSuccessful, response), so exactly
 * one callback fires per call. Only createOrder logs its request and reply. No state is kept
 * between calls, and no method triggers another.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.CheckTerm
import com.telnero.android.model.data.CreateOrder
import com.telnero.android.model.data.TotalBalanceOfCurrency
import com.telnero.android.model.data.WalletsDetailResponse
import com.telnero.android.model.data.post.AcceptTermPost
import com.telnero.android.model.data.post.CancelOrderPost
import com.telnero.android.model.data.post.CreateOrderPost
import com.telnero.android.model.data.post.TotalBalanceOfCurrencyPost
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TradeActivityRepository : BaseRepository() {


    /**
     * The post is logged before enqueue, so it appears even when the request later fails. The
     * reply is logged only if one arrives.
     */
    fun createOrder(createOrderPost: CreateOrderPost,
                    onResult: (success: Boolean, response: Response<com.telnero.android.model.data.Response<CreateOrder>?>?) -> Unit) {
        U.print(U.toJson(createOrderPost),"we5f4w54ef5we4f")
        U.api().createOrder(createOrderPost).enqueue(object : Callback<com.telnero.android.model.data.Response<CreateOrder>?> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<CreateOrder>?>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            // A 201 reply gives onResult(true, response). A 400 rejection gives onResult(false,
            // response) with a null body(), so callers read the reason from errorBody().
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<CreateOrder>?>, response: Response<com.telnero.android.model.data.Response<CreateOrder>?>) {
                U.print(U.toJson(response),"we5f4w54ef5we4f")
                if(response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    /**
     * The payload is typed Any, so callers should judge the outcome from success and the status
     * or code, not from the data.
     */
    fun cancelOrder(cancelOrderPost: CancelOrderPost,
                    onResult: (success: Boolean, response: Response<com.telnero.android.model.data.Response<Any>?>?) -> Unit) {
        U.api().cancelOrder(cancelOrderPost).enqueue(object : Callback<com.telnero.android.model.data.Response<Any>?> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>?>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            // Even with success true the body can be null, as on a 204 reply, because the body
            // type is nullable.
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<Any>?>, response: Response<com.telnero.android.model.data.Response<Any>?>) {

                if(response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    /**
     * Unlike createOrder, neither the request nor the reply is logged here.
     */
    fun getTotalBalanceOfCurrency(totalBalanceOfCurrencyPost: TotalBalanceOfCurrencyPost,
                                  onResult: (success: Boolean,
                                             response: Response<com.telnero.android.model.data.Response<TotalBalanceOfCurrency>?>?)
                                    -> Unit) {
        U.api().getTotalBalanceOfCurrency(totalBalanceOfCurrencyPost).enqueue(object : Callback<com.telnero.android.model.data.Response<TotalBalanceOfCurrency>?> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<TotalBalanceOfCurrency>?>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<TotalBalanceOfCurrency>?>, response: Response<com.telnero.android.model.data.Response<TotalBalanceOfCurrency>?>) {

                // A non-2xx reply still carries its raw response, so the caller can read code()
                // and errorBody(). Only a missing reply gives a null response.
                if(response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    /**
     * Same contract as getTotalBalanceOfCurrency: one callback, and a null response only when no
     * HTTP reply arrived.
     */
    fun getWalletsDetail(walletsDetailPost: WalletsDetailPost,
                         onResult: (success: Boolean,
                                    response: Response<com.telnero.android.model.data.Response<WalletsDetailResponse>?>?)
                            -> Unit) {
        U.api().getWalletsDetail(walletsDetailPost).enqueue(object : Callback<com.telnero.android.model.data.Response<WalletsDetailResponse>?> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<WalletsDetailResponse>?>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<com.telnero.android.model.data.Response<WalletsDetailResponse>?>, response: Response<com.telnero.android.model.data.Response<WalletsDetailResponse>?>) {

                if(response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    /**
     * Sends no request body. enqueue returns at once, so the answer exists only inside onResult,
     * and code that must follow the check, such as calling acceptTerm, has to start from that
     * callback.
     */
    fun checkIsTermAccept(onResult: (success: Boolean, response: Response<com.telnero.android.model.data.Response<CheckTerm>?>?) -> Unit) {
        U.api().checkIsTermAccept().enqueue(object : Callback<com.telnero.android.model.data.Response<CheckTerm>?> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<CheckTerm>?>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<CheckTerm>?>, response: Response<com.telnero.android.model.data.Response<CheckTerm>?>) {
                if(response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

    /**
     * Uses the same Any payload as cancelOrder, so the outcome rests on the flag and the status.
     * Calling it twice sends two requests, since nothing here records an earlier accept.
     */
    fun acceptTerm(acceptTermPost: AcceptTermPost, onResult: (success: Boolean, response: Response<com.telnero.android.model.data.Response<Any>?>?) -> Unit) {
        U.api().acceptTerm(acceptTermPost).enqueue(object : Callback<com.telnero.android.model.data.Response<Any>?> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>?>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<Any>?>, response: Response<com.telnero.android.model.data.Response<Any>?>) {
                if(response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }
}

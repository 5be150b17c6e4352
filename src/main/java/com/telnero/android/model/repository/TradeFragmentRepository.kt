/*
 * Wraps six asynchronous calls made through U.api() and turns each outcome into a callback of a
 * success flag plus the raw Retrofit response. Every method enqueues its call and returns at once,
 * so the result only arrives later through onResult. A 2xx status gives (true, response), any
 * other status gives (false, response), and a call that got no response at all gives (false,
 * null). No state is kept between calls, and nothing here orders them or removes duplicates.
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

/**
 * The data-layer Response is written out in full because retrofit2.Response, imported above, has
 * the same simple name; the outer type is the HTTP envelope and the inner one is the parsed body.
 */
class TradeFragmentRepository : BaseRepository() {
    /**
     * The only method here that passes JSON to U.print. It does so once for the request before
     * enqueueing, so that runs even if the call later fails. It does so again for the whole
     * Retrofit response, error statuses included.
     */
    fun createOrder(
        createOrderPost: CreateOrderPost,
        onResult: (ok: Boolean, result: Response<com.telnero.android.model.data.Response<CreateOrder>>?) -> Unit
    ) {
        U.print(U.toJson(createOrderPost), "we5f4w54ef5we4f")
        U.api().createOrder(createOrderPost)
            .enqueue(object : Callback<com.telnero.android.model.data.Response<CreateOrder>> {
                // Retrofit calls this instead of onResponse when no HTTP response was obtained,
                // such as a lost connection or a body that could not be converted, so callers must
                // null-check result.
                override fun onFailure(
                    call: Call<com.telnero.android.model.data.Response<CreateOrder>>,
                    t: Throwable
                ) {
                    re(t)
                    onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<CreateOrder>>,
                    response: Response<com.telnero.android.model.data.Response<CreateOrder>>
                ) {
                    U.print(U.toJson(response), "we5f4w54ef5we4f")
                    // isSuccessful covers codes 200 to 299. A 201 gives (true, response), while a
                    // 400 gives (false, response) with a null body() and the server's content in
                    // errorBody(). A 204 still reports true, but with a null body.
                    if (response.isSuccessful) onResult(true, response)
                    else onResult(false, response)
                }
            })
    }

    /**
     * The body is typed as Any, so onResult carries no structured payload and the flag is what
     * callers can act on.
     */
    fun cancelOrder(
        cancelOrderPost: CancelOrderPost,
        onResult: (ok: Boolean, result: Response<com.telnero.android.model.data.Response<Any>>?) -> Unit
    ) {
        U.api().cancelOrder(cancelOrderPost)
            .enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
                override fun onFailure(
                    call: Call<com.telnero.android.model.data.Response<Any>>,
                    t: Throwable
                ) {
                    re(t)
                    onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<Any>>,
                    response: Response<com.telnero.android.model.data.Response<Any>>
                ) {
                    if (response.isSuccessful) onResult(true, response)
                    else onResult(false, response)
                }
            })
    }

    /**
     * The request is posted as given, and nothing is cached, so every call sends a new request.
     */
    fun getTotalBalanceOfCurrency(
        totalBalanceOfCurrencyPost: TotalBalanceOfCurrencyPost,
        onResult: (ok: Boolean, result: Response<com.telnero.android.model.data.Response<TotalBalanceOfCurrency>>?) -> Unit
    ) {
        U.api().getTotalBalanceOfCurrency(totalBalanceOfCurrencyPost)
            .enqueue(object :
                Callback<com.telnero.android.model.data.Response<TotalBalanceOfCurrency>> {
                override fun onFailure(
                    call: Call<com.telnero.android.model.data.Response<TotalBalanceOfCurrency>>,
                    t: Throwable
                ) {
                    re(t)
                    onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<TotalBalanceOfCurrency>>,
                    response: Response<com.telnero.android.model.data.Response<TotalBalanceOfCurrency>>
                ) {
                    if (response.isSuccessful) onResult(true, response)
                    else onResult(false, response)
                }
            })
    }

    /**
     * Each call creates its own anonymous Callback, so overlapping requests each report once, in
     * whatever order their responses arrive.
     */
    fun getWalletsDetail(
        walletsDetailPost: WalletsDetailPost,
        onResult: (ok: Boolean, result: Response<com.telnero.android.model.data.Response<WalletsDetailResponse>>?) -> Unit
    ) {
        U.api().getWalletsDetail(walletsDetailPost)
            .enqueue(object :
                Callback<com.telnero.android.model.data.Response<WalletsDetailResponse>> {
                override fun onFailure(
                    call: Call<com.telnero.android.model.data.Response<WalletsDetailResponse>>,
                    t: Throwable
                ) {
                    re(t)
                    onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<WalletsDetailResponse>>,
                    response: Response<com.telnero.android.model.data.Response<WalletsDetailResponse>>
                ) {
                    if (response.isSuccessful) onResult(true, response)
                    else onResult(false, response)
                }
            })
    }

    /**
     * The only method with no request argument. A network failure and an HTTP error both give
     * false, so a caller must look at result to tell whether the server answered.
     */
    fun checkIsTermAccept(
        onResult: (ok: Boolean, result: Response<com.telnero.android.model.data.Response<CheckTerm>>?) -> Unit
    ) {
        U.api().checkIsTermAccept()
            .enqueue(object : Callback<com.telnero.android.model.data.Response<CheckTerm>> {
                override fun onFailure(
                    call: Call<com.telnero.android.model.data.Response<CheckTerm>>,
                    t: Throwable
                ) {
                    re(t)
                    onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<CheckTerm>>,
                    response: Response<com.telnero.android.model.data.Response<CheckTerm>>
                ) {
                    if (response.isSuccessful) onResult(true, response)
                    else onResult(false, response)
                }
            })
    }

    /**
     * Nothing here blocks repeats, so calling it twice sends two requests and yields two
     * callbacks.
     */
    fun acceptTerm(
        acceptTermPost: AcceptTermPost,
        onResult: (ok: Boolean, result: Response<com.telnero.android.model.data.Response<Any>>?) -> Unit
    ) {
        U.api().acceptTerm(acceptTermPost)
            .enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
                override fun onFailure(
                    call: Call<com.telnero.android.model.data.Response<Any>>,
                    t: Throwable
                ) {
                    re(t)
                    onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<Any>>,
                    response: Response<com.telnero.android.model.data.Response<Any>>
                ) {
                    if (response.isSuccessful) onResult(true, response)
                    else onResult(false, response)
                }
            })
    }
}

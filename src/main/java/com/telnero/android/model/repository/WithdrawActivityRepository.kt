/*
 * Issues the withdrawal requests as enqueued Retrofit calls: bank accounts by type, the withdrawal
 * itself, per-currency details and list, a verification code, the fee and wallet detail. Every
 * method reports through onResult once. It passes (true, response) for 2xx and (false, response)
 * for other HTTP statuses. After onFailure has passed the throwable to re, it passes (false,
 * null). The methods share no state, so any ordering between them is left to the caller, such as
 * fetching the fee or sending the code before withdraw.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.model.data.SendWithdrawalVerificationCodeResponse
import com.telnero.android.model.data.WalletsDetailResponse
import com.telnero.android.model.data.WithdrawListResponse
import com.telnero.android.model.data.WithdrawResponse
import com.telnero.android.model.data.WithdrawalFeeResponse
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.model.data.post.WithdrawPost
import com.telnero.android.model.data.post.WithdrawalFeePost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WithdrawActivityRepository : BaseRepository() {

    /**
     * type is forwarded as given to U.api().getBankAccounts; no check is made on it here.
     */
    fun getBankAccounts(type: String, onResult: (Boolean, Response<com.telnero.android.model.data.Response<BankAccountsResponse>>?) -> Unit) {
        U.api().getBankAccounts(type).enqueue(object : Callback<com.telnero.android.model.data.Response<BankAccountsResponse>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<BankAccountsResponse>>, response: Response<com.telnero.android.model.data.Response<BankAccountsResponse>>) {
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }

            override fun onFailure(call: Call<com.telnero.android.model.data.Response<BankAccountsResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    /**
     * The inner payload type is Any, so callers get no typed withdrawal result and must read what
     * they need from the response themselves.
     */
    fun withdraw(withdrawPost: WithdrawPost, onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> Unit) {
        // The numeric prefixes mark the stage reached: 1 before the call is enqueued, 2 in
        // onFailure, 3 when any HTTP response arrives.
        U.print("1 | " + U.toJson(withdrawPost), "fh239hf923hf9h")
        // The currency is read from the post and passed a second time as a separate argument to
        // U.api().withdraw, alongside the whole withdrawPost.
        U.api().withdraw(withdrawPost, withdrawPost.currency).enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<Any>>, response: Response<com.telnero.android.model.data.Response<Any>>) {
                // This runs before the status check, so it covers both 2xx and error statuses.
                U.print("3 | " + U.toJson(response), "fh239hf923hf9h")
                if (response.isSuccessful) onResult(true, response)
                else U.toJson(response).apply {
                    onResult(false, response)
                }
            }

            override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                U.print("2 | " + t.localizedMessage, "fh239hf923hf9h")
                re(t)
                onResult(false, null)
            }
        })
    }

    /**
     * currencyIsoCode selects the currency whose withdrawal details are requested. The body goes
     * to U.print before the status check, and for a non-2xx status body() is null at that point.
     */
    fun getWithdrawDetails(currencyIsoCode: String, onResult: (Boolean, Response<com.telnero.android.model.data.Response<WithdrawResponse>>?) -> Unit) {
        U.api().getWithdrawDetails(currencyIsoCode).enqueue(object : Callback<com.telnero.android.model.data.Response<WithdrawResponse>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<WithdrawResponse>>, response: Response<com.telnero.android.model.data.Response<WithdrawResponse>>) {
                U.print(U.toJson(response.body()), "5w4ef4wef")
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }

            override fun onFailure(call: Call<com.telnero.android.model.data.Response<WithdrawResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    /**
     * Same shape as getWithdrawDetails, but for the withdrawal list of one currency.
     */
    fun getWithdrawList(currencyIsoCode: String, onResult: (Boolean, Response<com.telnero.android.model.data.Response<WithdrawListResponse>>?) -> Unit) {
        U.api().getWithdrawList(currencyIsoCode).enqueue(object : Callback<com.telnero.android.model.data.Response<WithdrawListResponse>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<WithdrawListResponse>>, response: Response<com.telnero.android.model.data.Response<WithdrawListResponse>>) {
                U.print(U.toJson(response.body()), "f923r0f2h30f")
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }

            override fun onFailure(call: Call<com.telnero.android.model.data.Response<WithdrawListResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    /**
     * Takes no input, so the request carries nothing from this method. The
     * SendWithdrawalVerificationCodeResponse payload is passed on to the caller unread.
     */
    fun sendWithdrawalVerificationCode(onResult: (Boolean, Response<com.telnero.android.model.data.Response<SendWithdrawalVerificationCodeResponse>>?) -> Unit) {
        U.api().sendWithdrawalVerificationCode().enqueue(object : Callback<com.telnero.android.model.data.Response<SendWithdrawalVerificationCodeResponse>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<SendWithdrawalVerificationCodeResponse>>, response: Response<com.telnero.android.model.data.Response<SendWithdrawalVerificationCodeResponse>>) {
                // Uses the same U.print string as getWithdrawList, so output from the two methods
                // cannot be told apart by that string.
                U.print(U.toJson(response.body()), "f923r0f2h30f")
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }

            override fun onFailure(call: Call<com.telnero.android.model.data.Response<SendWithdrawalVerificationCodeResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    /**
     * The callback parameters are named flag and response here, but their values follow the same
     * contract as the other methods.
     */
    fun getWithdrawalFee(withdrawalFeePost: WithdrawalFeePost, onResult: (flag: Boolean, response: Response<com.telnero.android.model.data.Response<WithdrawalFeeResponse>>?) -> Unit) {
        U.api().getWithdrawalFee(withdrawalFeePost).enqueue(object : Callback<com.telnero.android.model.data.Response<WithdrawalFeeResponse>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<WithdrawalFeeResponse>>, response: Response<com.telnero.android.model.data.Response<WithdrawalFeeResponse>>) {
                // Only the inner data field goes to U.print. The safe call yields null when body()
                // is null, as it is for non-2xx statuses.
                U.print(U.toJson(response.body()?.data), "f0923j0fj203")
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }

            override fun onFailure(call: Call<com.telnero.android.model.data.Response<WithdrawalFeeResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    /**
     * Sends walletsDetailPost as given and delivers the result with no U.print calls.
     */
    fun getWalletsDetail(walletsDetailPost: WalletsDetailPost, onResult: (flag: Boolean, response: Response<com.telnero.android.model.data.Response<WalletsDetailResponse>>?) -> Unit) {
        U.api().getWalletsDetail(walletsDetailPost).enqueue(object : Callback<com.telnero.android.model.data.Response<WalletsDetailResponse>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<WalletsDetailResponse>>, response: Response<com.telnero.android.model.data.Response<WalletsDetailResponse>>) {
                if (response.isSuccessful) onResult(true, response)
                else onResult(false, response)
            }

            override fun onFailure(call: Call<com.telnero.android.model.data.Response<WalletsDetailResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

}

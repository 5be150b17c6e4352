/*
 * Runs the withdrawal screen's network requests through a WithdrawActivityRepository and puts each
 * result in its own LiveData for the activity to observe. Every method takes the same path: it
 * calls the repository with a callback, then stores response?.body() on success. On failure it
 * stores null and passes the response and the activity to the inherited rre. No method reads
 * another's LiveData, so the caller decides the order of the requests.
 */
package com.telnero.android.viewModel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.SendWithdrawalVerificationCodeResponse
import com.telnero.android.model.data.WalletsDetailResponse
import com.telnero.android.model.data.WithdrawListResponse
import com.telnero.android.model.data.WithdrawResponse
import com.telnero.android.model.data.WithdrawalFeeResponse
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.model.data.post.WithdrawPost
import com.telnero.android.model.data.post.WithdrawalFeePost
import com.telnero.android.model.repository.WithdrawActivityRepository

class WithdrawActivityViewModel : BaseViewModel() {

    private val repository = WithdrawActivityRepository()
    val bankAccountsResponse = MutableLiveData<Response<BankAccountsResponse>>()
    /**
     * Typed as Response<Any> because this class never reads the withdraw body as a specific model,
     * so observers must check its contents themselves.
     */
    val withdrawResponse = MutableLiveData<Response<Any>>()
    val getWithdrawDetailsResponse = MutableLiveData<Response<WithdrawResponse>>()
    val withdrawListResponse = MutableLiveData<Response<WithdrawListResponse>>()
    val sendWithdrawalVerificationCodeResponse = MutableLiveData<Response<SendWithdrawalVerificationCodeResponse>>()
    val withdrawalFeeResponse = MutableLiveData<Response<WithdrawalFeeResponse>>()
    val walletsDetailResponse = MutableLiveData<Response<WalletsDetailResponse>>()

    fun getBankAccounts(activity: Activity, type: String) {
        repository.getBankAccounts(type) { isSuccess, response ->
            if (isSuccess) {
                // LiveData.value must be set on the main thread, so this relies on the repository
                // delivering its callback there; the stored value is null when the response has no
                // body.
                bankAccountsResponse.value = response?.body()
            } else {
                // Storing null first means an observer of this field is notified of the failure,
                // and no earlier successful result stays in place.
                bankAccountsResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun withdraw(activity: Activity, withdrawPost: WithdrawPost) {
        repository.withdraw(withdrawPost) { isSuccess, response ->
            if (isSuccess) {
                withdrawResponse.value = response?.body()
            } else {
                withdrawResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * currencyIsoCode is forwarded unchanged, as it is in getWithdrawList; this class does no
     * checks on its format.
     */
    fun getWithdrawDetails(activity: Activity, currencyIsoCode: String) {
        repository.getWithdrawDetails(currencyIsoCode) { isSuccess, response ->
            if (isSuccess) {
                getWithdrawDetailsResponse.value = response?.body()
            } else {
                getWithdrawDetailsResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getWithdrawList(activity: Activity, currencyIsoCode: String) {
        repository.getWithdrawList(currencyIsoCode) { isSuccess, response ->
            if (isSuccess) {
                withdrawListResponse.value = response?.body()
            } else {
                withdrawListResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * No request data is sent from here; the activity is used only on failure, when it is passed
     * to rre.
     */
    fun sendWithdrawalVerificationCode(activity: Activity) {
        repository.sendWithdrawalVerificationCode { isSuccess, response ->
            if (isSuccess) {
                sendWithdrawalVerificationCodeResponse.value = response?.body()
            } else {
                sendWithdrawalVerificationCodeResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * The post object is passed to the repository exactly as the caller built it; this method and
     * getWalletsDetail never change their post arguments.
     */
    fun getWithdrawalFee(activity: Activity, withdrawalFeePost: WithdrawalFeePost) {
        repository.getWithdrawalFee(withdrawalFeePost) { isSuccess, response ->
            if (isSuccess) {
                withdrawalFeeResponse.value = response?.body()
            } else {
                withdrawalFeeResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getWalletsDetail(activity: Activity, walletsDetailPost: WalletsDetailPost) {
        repository.getWalletsDetail(walletsDetailPost) { isSuccess, response ->
            if (isSuccess) {
                walletsDetailResponse.value = response?.body()
            } else {
                walletsDetailResponse.value = null
                rre(activity, response)
            }
        }
    }
}

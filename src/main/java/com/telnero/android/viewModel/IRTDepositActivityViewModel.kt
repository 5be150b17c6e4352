/*
 * Backs the deposit screen by forwarding currency, bank account, payment link and ID deposit
 * requests to a repository, and publishes each answer in its own LiveData. Each callback writes
 * only its matching field, so observers can watch the results independently and in any order. On
 * failure the field is set to null before rre receives the activity and the raw response, so
 * observers see the null first.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.model.data.DepositListResponse
import com.telnero.android.model.data.GenerateIDDeposit
import com.telnero.android.model.data.IDDepositAvailable
import com.telnero.android.model.data.PaymentUrl
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.PaymentUrlPost
import com.telnero.android.model.repository.IRTDepositRepository

class IRTDepositActivityViewModel : BaseViewModel() {

    private val repository = IRTDepositRepository()
    /**
     * Holds the latest deposit list for whichever currency code was last answered, because every
     * call writes this same field.
     */
    val depositListResponse = MutableLiveData<Response<DepositListResponse>>()
    val bankAccountsResponse = MutableLiveData<Response<BankAccountsResponse>>()
    val paymentUrlResponse = MutableLiveData<Response<PaymentUrl>>()
    val idDepositAvailableResponse = MutableLiveData<Response<IDDepositAvailable>>()
    val generateIDDepositResponse = MutableLiveData<Response<GenerateIDDeposit>>()

    fun getDepositList(activity: Activity, currencyIsoCode: String) {
        repository.getDepositList(currencyIsoCode) { isSuccessful, response ->
            if (isSuccessful) {
                // response is nullable, so a successful call with no response or no body also
                // stores null, which looks the same as a failure.
                depositListResponse.value = response?.body()
            } else {
                depositListResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun getBankAccounts(activity: Activity, type: String) {
        repository.getBankAccounts(type) { isSuccessful, response ->
            if (isSuccessful) {
                bankAccountsResponse.value = response?.body()
            } else {
                bankAccountsResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * The link is only stored in paymentUrlResponse and nothing is opened here, so the activity
     * must observe that field to use it.
     */
    fun getPaymentUrl(activity: Activity, paymentUrlPost: PaymentUrlPost) {
        repository.getPaymentUrl(paymentUrlPost) { isSuccessful, response ->
            if (isSuccessful) {
                paymentUrlResponse.value = response?.body()
            } else {
                paymentUrlResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun isIDDepositAvailable(activity: Activity) {
        repository.isIDDepositAvailable { isSuccessful, response ->
            if (isSuccessful) {
                idDepositAvailableResponse.value = response?.body()
            } else {
                idDepositAvailableResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * The activity is used only for rre when the call fails, as in every method of this class.
     */
    fun generateIDDeposit(activity: Activity) {
        repository.generateIDDeposit { isSuccessful, response ->
            if (isSuccessful) {
                generateIDDepositResponse.value = response?.body()
            } else {
                generateIDDepositResponse.value = null
                rre(activity, response)
            }
        }
    }
}

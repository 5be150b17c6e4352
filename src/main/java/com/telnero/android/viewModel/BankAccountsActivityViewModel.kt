/*
 * Loads and deletes bank accounts through one BankAccountsActivityRepository. Each result is
 * published on its own LiveData using the same pattern as the authentication view model: store the
 * body on success, or store null and then call rre on failure.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.BankAccount
import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.repository.BankAccountsActivityRepository

class BankAccountsActivityViewModel : BaseViewModel() {

    private val repository = BankAccountsActivityRepository()

    val bankAccountsResponse = MutableLiveData<Response<BankAccountsResponse>>()
    val deleteBankCardResponse = MutableLiveData<Response<Any>>()

    fun getBankAccounts(activity: Activity, type: String) {
        repository.getBankAccounts(type) { isSuccess, response ->
            if(isSuccess) {
                bankAccountsResponse.value = response?.body()
            } else {
                bankAccountsResponse.value = null
                rre(activity, response)
            }
        }
    }

    /**
     * The deletion result is typed Any. Observers can only tell whether a Response or null
     * arrived, not read a typed payload; reloading the list would need a separate getBankAccounts
     * call.
     */
    fun deleteBankAccount(activity: Activity, card: BankAccount) {
        repository.deleteBankAccount(card) { isSuccess, response ->
            if(isSuccess) {
                deleteBankCardResponse.value = response?.body()
            } else {
                deleteBankCardResponse.value = null
                rre(activity, response)
            }
        }
    }

}

/*
 * Loads bank accounts for a given type and deletes an account, each through
 * CardsActivityRepository, publishing the outcome to a matching LiveData. On failure the LiveData
 * gets null and the response goes to rre; on success it gets the response body.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.BankAccount
import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.repository.CardsActivityRepository

class CardsActivityViewModel : BaseViewModel() {
    private val repository = CardsActivityRepository()
    val bankAccountsResponse = MutableLiveData<Response<BankAccountsResponse>>()
    val deleteBankCardResponse = MutableLiveData<Response<Any>>()

    fun getBankAccounts(activity : Activity, type: String) {
        // The type is passed unchanged to the repository; this class puts no limit on its values.
        repository.getBankAccounts(type){ success, response ->
            if(success)
                bankAccountsResponse.value = response?.body()
            else{
                bankAccountsResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun deleteBankAccount(activity : Activity, card : BankAccount) {
        // The whole BankAccount object goes to the repository, which decides what identifies it
        // for deletion.
        repository.deleteBankAccount(card){ success, response ->
            if(success)
                deleteBankCardResponse.value = response?.body()
            else{
                deleteBankCardResponse.value = null
                rre(activity, response)
            }
        }
    }
}

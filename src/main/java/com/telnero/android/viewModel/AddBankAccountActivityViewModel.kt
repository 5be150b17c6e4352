/*
 * Adds a bank account by sending an AddBankAccountPost through AddBankAccountActivityRepository.
 * The response is published in addBankAccountsResponse, or null followed by a call to rre on
 * failure.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.AddBankAccount
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.AddBankAccountPost
import com.telnero.android.model.repository.AddBankAccountActivityRepository

class AddBankAccountActivityViewModel : BaseViewModel() {
    private val repository = AddBankAccountActivityRepository()
    val addBankAccountsResponse = MutableLiveData<Response<AddBankAccount>>()

    fun addBankAccount(activity: Activity, addBankAccountPost: AddBankAccountPost) {
        repository.addBankAccount(addBankAccountPost) { isSuccessful, response ->
            if (isSuccessful) {
                val mResponse = response?.body()
                // Copies the requested type onto the returned data, so observers read the type
                // that was sent. The copy is skipped when the body or its data is null.
                mResponse?.data?.type = addBankAccountPost.type
                this.addBankAccountsResponse.value = mResponse
            } else {
                // Null tells observers the call failed before rre receives the response.
                addBankAccountsResponse.value = null
                rre(activity, response)
            }
        }
    }
}

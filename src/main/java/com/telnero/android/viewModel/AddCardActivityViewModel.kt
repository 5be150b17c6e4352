/*
 * Adds a card through the same AddBankAccountPost and AddBankAccountActivityRepository flow as the
 * bank account view model. The result goes into addBankAccountsResponse on success, or null plus a
 * call to rre on failure.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.AddBankAccount
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.AddBankAccountPost
import com.telnero.android.model.repository.AddBankAccountActivityRepository

class AddCardActivityViewModel : BaseViewModel() {
    private val repository = AddBankAccountActivityRepository()
    val addBankAccountsResponse = MutableLiveData<Response<AddBankAccount>>()

    fun addBankAccount(activity: Activity, addBankAccountPost: AddBankAccountPost) {
        repository.addBankAccount(addBankAccountPost) { isSuccessful, response ->
            if (isSuccessful) {
                val mResponse = response?.body()
                // Overwrites the returned type with the type from the request. Skipped when the
                // body or data is null.
                mResponse?.data?.type = addBankAccountPost.type
                this.addBankAccountsResponse.value = mResponse
            } else {
                // Cleared first, so an earlier result is not mistaken for this call's answer.
                addBankAccountsResponse.value = null
                rre(activity, response)
            }
        }
    }
}

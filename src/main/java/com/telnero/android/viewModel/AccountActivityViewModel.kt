/*
 * View model that creates an AccountActivityRepository but exposes no state or methods.
 */
package com.telnero.android.viewModel

import com.telnero.android.model.repository.AccountActivityRepository

class AccountActivityViewModel : BaseViewModel() {

    private val repository = AccountActivityRepository()

}

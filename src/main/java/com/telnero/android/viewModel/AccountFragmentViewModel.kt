/*
 * View model that creates an AccountFragmentRepository but exposes no state or methods.
 */
package com.telnero.android.viewModel

import com.telnero.android.model.repository.AccountFragmentRepository

class AccountFragmentViewModel : BaseViewModel() {

    private val repository = AccountFragmentRepository()

}

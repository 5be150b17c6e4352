package com.telnero.android.viewModel

import com.telnero.android.model.repository.UserLevelsActivityRepository

/**
 * Holds only a repository and exposes no LiveData or request methods.
 */
class UserLevelsActivityViewModel : BaseViewModel() {

    private val repository = UserLevelsActivityRepository()
}

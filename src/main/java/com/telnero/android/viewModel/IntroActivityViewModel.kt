/*
 * Creates a private repository but exposes no LiveData or request methods.
 */
package com.telnero.android.viewModel

import com.telnero.android.model.repository.IntroActivityRepository

class IntroActivityViewModel : BaseViewModel() {

    private val repository = IntroActivityRepository()
}

/*
 * Holds a ChoosePinCodeActivityRepository but adds no LiveData or request methods.
 */
package com.telnero.android.viewModel

import com.telnero.android.model.repository.ChoosePinCodeActivityRepository

class ChoosePinCodeActivityViewModel : BaseViewModel() {
    private val repository = ChoosePinCodeActivityRepository()
}

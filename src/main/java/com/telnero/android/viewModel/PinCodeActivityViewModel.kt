/*
 * Holds a PinCodeActivityRepository and exposes no methods or LiveData.
 */
package com.telnero.android.viewModel

import com.telnero.android.model.repository.PinCodeActivityRepository

class PinCodeActivityViewModel : BaseViewModel() {
    private val repository = PinCodeActivityRepository()

}

/*
 * Holds a CalculateProfitActivityRepository but adds no LiveData or request methods.
 */
package com.telnero.android.viewModel

import com.telnero.android.model.repository.CalculateProfitActivityRepository

class CalculateProfitActivityViewModel : BaseViewModel() {
    private val repository = CalculateProfitActivityRepository()
}

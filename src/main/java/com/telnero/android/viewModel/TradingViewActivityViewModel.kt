/*
 * Keeps a TradingViewActivityRepository instance and offers no methods or observable data.
 */
package com.telnero.android.viewModel

import com.telnero.android.model.repository.TradingViewActivityRepository

class TradingViewActivityViewModel : BaseViewModel() {
    private val repository = TradingViewActivityRepository()
}

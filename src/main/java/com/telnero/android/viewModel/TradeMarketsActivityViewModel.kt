/*
 * Holds a TradeMarketsActivityRepository but exposes no requests or LiveData to its screen.
 */
package com.telnero.android.viewModel

import com.telnero.android.model.repository.TradeMarketsActivityRepository

class TradeMarketsActivityViewModel : BaseViewModel() {
    private val repository = TradeMarketsActivityRepository()
}

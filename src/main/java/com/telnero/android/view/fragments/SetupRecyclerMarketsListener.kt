/*
 * Implements TradeMarketsIRTAdapter.Listener. Its onClick receives the tapped currency pair and
 * does nothing with it.
 */
package com.telnero.android.view.fragments

import com.telnero.android.model.data.ConfigsCurrencyPair
import com.telnero.android.view.adapter.TradeMarketsIRTAdapter

internal class SetupRecyclerMarketsListener : TradeMarketsIRTAdapter.Listener {
    override fun onClick(currencyPair: ConfigsCurrencyPair) {
    }
}

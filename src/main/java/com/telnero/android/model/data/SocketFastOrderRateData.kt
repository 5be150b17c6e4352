/*
 * Holds buy and sell rates as doubles for a fromCurrency to toCurrency pair.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class SocketFastOrderRateData(
        var fromCurrency: String,
        var toCurrency: String,
        var buyRate: Double,
        var sellRate: Double)

/*
 * Holds two currency code strings with their buy and sell rates as Doubles.
 */
package com.telnero.android.model.data

data class SocketOverallRateData(
    var currency1_iso_code: String,
    var currency2_iso_code: String,
    var buyRate : Double,
    var sellRate : Double
)

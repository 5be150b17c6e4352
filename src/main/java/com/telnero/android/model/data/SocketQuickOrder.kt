/*
 * One currency pair with buy and sell rates; the data class compares copies by value.
 */
package com.telnero.android.model.data

data class SocketQuickOrder(
    var fromCurrency: String,
    var toCurrency: String,
    var buyRate : Double,
    var sellRate : Double
)

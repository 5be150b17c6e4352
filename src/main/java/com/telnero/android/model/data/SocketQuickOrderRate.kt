/*
 * Has the same four fields as SocketQuickOrder but is a distinct type, so one never converts to
 * the other implicitly.
 */
package com.telnero.android.model.data

data class SocketQuickOrderRate(
    var fromCurrency: String,
    var toCurrency: String,
    var buyRate : Double,
    var sellRate : Double
)

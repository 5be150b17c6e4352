/*
 * Immutable pair of two iso_code strings with Int market and fast availabilities.
 */
package com.telnero.android.model.data

class ConfigsCurrencyPair(
        val currency1_iso_code:String,
        val currency2_iso_code:String,
        val market_availability:Int,
        val fast_availability:Int
)

/*
 * Pairs a currency ISO code with a network id, both mutable.
 */
package com.telnero.android.model.data

data class Pivot(
        var currency_iso_code: String,
        var network_id: Int
)

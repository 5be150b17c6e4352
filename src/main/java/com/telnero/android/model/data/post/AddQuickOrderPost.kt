/*
 * Bundles the order type, two currency ISO codes, and a Double rate and count.
 */
package com.telnero.android.model.data.post

data class AddQuickOrderPost(
    var type: String,
    var origin_currency_iso_code: String,
    var destination_currency_iso_code: String,
    var rate: Double,
    var count: Double
)

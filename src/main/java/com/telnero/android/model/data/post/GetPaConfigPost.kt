/*
 * Holds the origin and destination currency ISO codes as one pair.
 */
package com.telnero.android.model.data.post

data class GetPaConfigPost(
    var origin_currency_iso_code: String, //原币种
    var destination_currency_iso_code: String //目标币种
)

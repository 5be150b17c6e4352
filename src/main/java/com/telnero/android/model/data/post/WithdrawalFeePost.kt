/*
 * Request body giving currency, network and amount for a withdrawal fee lookup.
 */
package com.telnero.android.model.data.post

data class WithdrawalFeePost (
    var currency_iso_code: String,
    var network: String,
    var amount: Double
)

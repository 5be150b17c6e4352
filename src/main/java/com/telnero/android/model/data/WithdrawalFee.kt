/*
 * Pairs a fee and its currency code with a rate and WithdrawalOptions, all non-nullable.
 */
package com.telnero.android.model.data

data class WithdrawalFee(
        var fee: Double,
        var fee_currency_iso_code: String,
        var rate: Double,
        var withdrawalOptions: WithdrawalOptions
)

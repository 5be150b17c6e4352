/*
 * Holds a Double amount with its currency_iso_code string, both mutable.
 */
package com.telnero.android.model.data

data class TotalBalanceOfCurrency(
        var amount: Double,
        var currency_iso_code: String
)

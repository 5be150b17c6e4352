/*
 * Carries one currency ISO code string, which cannot be null here.
 */
package com.telnero.android.model.data.post

data class TotalBalanceOfCurrencyPost(
    var currency_iso_code: String
)

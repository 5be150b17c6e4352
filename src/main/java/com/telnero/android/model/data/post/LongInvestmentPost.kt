/*
 * Pairs an amount, kept as text, with an integer plan number.
 */
package com.telnero.android.model.data.post

data class LongInvestmentPost(
    var amount: String,
    var plan: Int
)

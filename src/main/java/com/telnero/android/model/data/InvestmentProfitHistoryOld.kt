/*
 * Holds two mutable Double amounts, usdt and irt, with value-based equality.
 */
package com.telnero.android.model.data

data class InvestmentProfitHistoryOld(
    var usdt: Double,
    var irt: Double
)

/*
 * Groups three required entries, old, current and next, each held in its own type.
 */
package com.telnero.android.model.data

data class InvestmentProfitHistory(
    var old: InvestmentProfitHistoryOld,
    var current: InvestmentProfitHistoryCurrent,
    var next: InvestmentProfitHistoryNext
)

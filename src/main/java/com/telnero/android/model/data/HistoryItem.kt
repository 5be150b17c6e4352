/*
 * Groups the fields of one history entry: two amounts and two currencies as strings, a date
 * string, optional lists of tags and labels, and an icon flag; every field has a default, so any
 * of them can be left out.
 */
package com.telnero.android.model.data

import java.util.ArrayList

data class HistoryItem(
    var amountOne: String? = null,
    var amountTwo: String? = null,
    var currencyOne: String? = null,
    var currencyTwo: String? = null,
    var currencyOneAmount: String? = null,
    var currencyTwoAmount: String? = null,
    var date: String? = null,
    var tags: ArrayList<HistoryItemTag>? = null,
    var labels: ArrayList<HistoryItemLabel>? = null,
    var hideIcon: Boolean = false
)

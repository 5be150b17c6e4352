/*
 * Holds the mutable list of ClubTransactionsData records nested inside ClubTransactions.
 */
package com.telnero.android.model.data

import java.util.ArrayList

data class ClubTransactionsCollection (
    var data: ArrayList<ClubTransactionsData>
)

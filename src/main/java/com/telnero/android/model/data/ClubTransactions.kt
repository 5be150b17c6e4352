/*
 * Wraps a ClubTransactionsCollection, adding one nesting level above the transaction list.
 */
package com.telnero.android.model.data

data class ClubTransactions (
    var collection: ClubTransactionsCollection
)

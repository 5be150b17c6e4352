/*
 * Wraps a mutable list of Withdraw records in its data field.
 */
package com.telnero.android.model.data

data class WithdrawCollection(
    var data: ArrayList<Withdraw>
)

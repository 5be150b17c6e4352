/*
 * Wraps a mutable ArrayList of Deposit values in a single data property.
 */
package com.telnero.android.model.data

data class DepositCollection(var data: ArrayList<Deposit>)

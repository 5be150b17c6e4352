/*
 * Wraps a mutable ArrayList of BankAccount entries as the data property.
 */
package com.telnero.android.model.data

data class BankAccountsResponse(var data: ArrayList<BankAccount>)

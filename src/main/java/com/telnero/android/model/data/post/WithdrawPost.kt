/*
 * Withdrawal request body whose destination is an address with network, or a bank account ID.
 */
package com.telnero.android.model.data.post

data class WithdrawPost(
    var currency: String,
    var amount: Double,
    var address: String?,
    var network: String?,
    var bank_account_id: Int?,
    var verification_code : String? = null
)

/*
 * Holds one withdrawal record: its wallet, amount, status and timestamps, plus a bank account and
 * the txid, address and network fields.
 */
package com.telnero.android.model.data

/**
 * wallet_id, amount, reference_id, reference_group_id and bank_account have no defaults, so every
 * construction must supply them.
 */
data class Withdraw(
    var id: Int? = 0,
    var code: String? = "",
    var wallet_id:Int?,
    var amount:Double?,
    var reference_type: String? = "",
    var reference_id:Int?,
    var reference_group_type: String? = "",
    var reference_group_id:Int?,
    var type: String? = "",
    var created_at: String? = "",
    var updated_at: String? = "",
    var status: String? = "",
    var bank_account: BankAccount,
    var currency_iso_code: String? = "",
    var txid: String? = "",
    var address: String? = "",
    var network: String? = ""
)

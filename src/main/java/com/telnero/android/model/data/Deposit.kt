/*
 * Describes one deposit with mutable fields; amount is a String, so it must be parsed before any
 * arithmetic.
 */
package com.telnero.android.model.data

data class Deposit(
        var id: Int,
        var wallet_id: String,
        var amount: String,
        var network: String,
        var txid: String,
        var type: String,
        var created_at: String,
        var updated_at: String,
        var description: String
)

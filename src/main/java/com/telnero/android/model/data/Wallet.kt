/*
 * Wallet record in which iso_code and userWallet are required, irt_balance and usdt_balance
 * default to 0.0f, and sortNumber defaults to 0.
 */
package com.telnero.android.model.data

data class Wallet(
    var title: String? = null,
    var type: String? = null,
    var iso_code: String,
    var userWallet: UserWallet,
    var pair: String? = null,
    var irt_balance: Float? = 0.0f,
    var usdt_balance: Float? = 0.0f,
    var sortNumber: Int = 0
)

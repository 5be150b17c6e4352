/*
 * Wallet detail record with every field required, nested currency data kept in a
 * WalletDetailCurrency.
 */
package com.telnero.android.model.data

/**
 * freezed_balance, fix_wage and fee_amount are Strings, unlike the Double balance fields, so any
 * arithmetic needs parsing first.
 */
data class WalletDetail(
    var id: Int,
    var white_label_id: Int,
    var code: String,
    var checksum: Int,
    var user_id: Int,
    var currency_iso_code: String,
    var name: String,
    var active: Boolean,
    var locked_at: String,
    var minimum_balance: Double,
    var balance: Double,
    var created_at: String,
    var updated_at: String,
    var is_main: Boolean,
    var freezed_balance: String,
    var fix_wage: String,
    var fee_amount: String,
    var for_bot: Int,
    var currency: WalletDetailCurrency
) {
}

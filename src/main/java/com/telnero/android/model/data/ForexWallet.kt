/*
 * Holds one wallet record with ids, a currency ISO code, balances and flags, all as mutable
 * non-null properties.
 */
package com.telnero.android.model.data

/**
 * balance is an Int, but freezed_balance, fix_wage and fee_amount are Strings, and for_bot, credit
 * and is_resource_provider are Ints rather than Booleans.
 */
data class ForexWallet(
    var id: Int,
    var white_label_id: Int,
    var code: String,
    var checksum: Int,
    var user_id: Int,
    var currency_iso_code: String,
    var name: String,
    var active: Boolean,
    var locked_at: String,
    var minimum_balance: Int,
    var balance: Int,
    var created_at: String,
    var updated_at: String,
    var is_main: Boolean,
    var freezed_balance: String,
    var fix_wage: String,
    var fee_amount: String,
    var for_bot: Int,
    var credit: Int,
    var sort: Int,
    var is_resource_provider: Int,
    var account_id: Int
)

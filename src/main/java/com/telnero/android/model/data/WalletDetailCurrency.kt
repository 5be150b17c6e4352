/*
 * Holds one currency's details as a plain mutable data record with no behaviour of its own.
 */
package com.telnero.android.model.data

/**
 * Status and the availability and trade fields are Int values, not Booleans. Only is_default is a
 * real Boolean.
 */
data class WalletDetailCurrency(
    var iso_code: String,
    var name: String,
    var name_en: String,
    var type: String,
    var base: Int,
    var status: Int,
    var deposit_availability: Int,
    var withdrawal_availability: Int,
    var symbol: String,
    var stripe_coefficient: Int,
    var created_at: String,
    var updated_at: String,
    var is_default: Boolean,
    var available_for_trade: Int,
    var available_for_quick_trade: Int,
    var decimal: Int
)

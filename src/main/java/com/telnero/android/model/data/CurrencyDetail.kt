/*
 * Holds one currency's settings in a data class, so equality compares every field.
 */
package com.telnero.android.model.data

/**
 * Status and availability fields are Int values, not Boolean; is_default is the only Boolean
 * field.
 */
data class CurrencyDetail(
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
)

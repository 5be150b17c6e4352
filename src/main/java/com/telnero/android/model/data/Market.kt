/*
 * Holds one market's data as a mutable data class: ids and availability flags are Int, while the
 * rate and all 24-hour price figures are String, so numeric work must parse them first.
 */
package com.telnero.android.model.data

/**
 * Equality and hashCode cover every var field, so changing one breaks lookup in a hash-based
 * collection.
 */
data class Market(
    var id: Int,
    var currency_pair_id: Int,
    var white_label_id: Int,
    var currency1_iso_code: String,
    var currency2_iso_code: String,
    var base_currency_iso_code: String,
    var binance_chart_symbol: String,
    var symbol: String,
    var persian_title: String,
    var availability: Int,
    var rate: String,
    var starting_price_24_h: String,
    var change_percentage_24_h: String,
    var change_price_24_h: String,
    var highest_price_24_h: String,
    var lowest_price_24_h: String,
    var volume_24_h: String,
    var quick_trade_availability: Int,
    var buy_decimal_point: Int,
    var sell_decimal_point: Int,
    var created_at: String,
    var updated_at: String,
    var currency_persian_title: String,
    var base_currency_persian_title: String,
    var first_currency: CurrencyDetail,
    var second_currency: CurrencyDetail
)

/*
 * Stores one fee configuration record linked by currency_pair_id: markup, markdown, network and
 * service fees, all kept as strings, plus timestamps.
 */
package com.telnero.android.model.data

data class PaConfig (
    var id: Int,
    var currency_pair_id: Int,
    var type: String,
    var markup: String,
    var markdown: String,
    var network_fee_var_up: String,
    var network_fee_fix_up: String,
    var network_fee_var_down: String,
    var network_fee_fix_down: String,
    var fee_up:String,
    var fee_down: String,
    var created_at: String,
    var updated_at: String
)

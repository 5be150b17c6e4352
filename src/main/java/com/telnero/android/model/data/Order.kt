/*
 * Holds one order record as mutable properties, with no behaviour beyond what a Kotlin data class
 * generates.
 */
package com.telnero.android.model.data

/**
 * Equality, hashCode, toString and copy cover all twenty-two constructor properties, and no
 * property is nullable, so Kotlin callers must supply a value for each one.
 */
data class Order(
    var id: Int,
    var owner_id: Int,
    var type: String,
    var request_count: Double,
    var request_currency: String,
    var other_currency: String,
    var rate: Double,
    var rate2: String,
    var strategy_id: String,
    var done_count: Double,
    var status: String,
    var related_order_id: String,
    var trade_results: String,
    var created_at: String,
    var updated_at: String,
    var parent_id: String,
    var group_strategy_id: String,
    var freezed_count: Double,
    var freezed_currency: String,
    var creation_date: String,
    var sum: Double,
    var currency_pair: String
)

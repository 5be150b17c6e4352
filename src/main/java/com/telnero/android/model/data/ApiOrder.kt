/*
 * Models one order record, in which counts, rates and timestamps are strings and only
 * decimal_point is an Int.
 */
package com.telnero.android.model.data

data class ApiOrder(
    var id: String,
    var type: String,
    var request_count: String,
    var request_currency: String,
    var other_currency: String,
    var rate: String,
    var strategy_id: String,
    var rate2: String,
    var status: String,
    var decimal_point: Int,
    var done_count: String,
    var created_at: String,
    var side:String
)

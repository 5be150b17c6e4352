/*
 * Holds one order or trade record in mutable properties, with no logic of its own.
 */
package com.telnero.android.model.data

/**
 * rate and the four 24-hour fields are nullable, and ownerId defaults to null.
 */
data class LiveOrder(
    var id: String,
    var type: String,
    var rate: Double?,
    var rate2: String,
    var count: Double,
    var ownerId: Int? = null,
    var status: String,
    var created_at: String,
    var updated_at: String,
    var done_percentage: Double,
    var pair_order_key: String,
    var change_percentage_24_h: String?,
    var volume_24_h: String?,
    var highest_price_24_h: String?,
    var lowest_price_24_h: String?,
)

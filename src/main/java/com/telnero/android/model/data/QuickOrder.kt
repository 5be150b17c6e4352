/*
 * Holds one quick order record with its ids, currency pair, status, timestamps and fees, most
 * amounts and rates kept as strings.
 */
package com.telnero.android.model.data

/**
 * Only meta is nullable, so readers of its totals must handle absence; every other field is
 * non-null and mutable.
 */
data class QuickOrder(
        var id: Int,
        var method: String,
        var type: String,
        var white_label_id: Int,
        var user_id: Int,
        var order_id: Int,
        var origin_currency_iso_code: String,
        var target_currency_iso_code: String,
        var count: String,
        var rate: String,
        var system_rate: String,
        var base_rate: String,
        var status: String,
        var description: String,
        var provider_slug: String,
        var tmp_storage: String,
        var network_fee: String,
        var provider_fee: String,
        var freezed_count: String,
        var freezed_currency: String,
        var created_at: String,
        var updated_at: String,
        var assign_admin_id: Int,
        var meta: QuickOrderMeta?
)

/*
 * Groups three lists of Order records into one value.
 */
package com.telnero.android.model.data

/**
 * All three lists hold the same Order type and are mutable ArrayLists.
 */
data class OrdersResponse(
    var open_orders: ArrayList<Order>,
    var accomplished_orders: ArrayList<Order>,
    var trades: ArrayList<Order>
)

/*
 * Groups a pair's order book, recent trades and one user's open orders and histories, all reusing
 * LiveOrder.
 */
package com.telnero.android.model.data

/**
 * last_trade is non-null, so a response without one cannot be built.
 */
data class LiveOrdersResponse(
    var fromCode: String,
    var toCode: String,
    var sell_orders: ArrayList<LiveOrder>,
    var buy_orders: ArrayList<LiveOrder>,
    var last_trade: LiveOrder,
    var latest_trades: ArrayList<LiveOrder>,
    var userId: Int,
    var user_open_orders: ArrayList<LiveOrder>,
    var user_order_history: ArrayList<LiveOrder>,
    var user_trade_history: ArrayList<LiveOrder>,
)

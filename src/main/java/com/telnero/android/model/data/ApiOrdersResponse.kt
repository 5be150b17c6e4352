/*
 * Wraps a single ApiOrders value as the orders property.
 */
package com.telnero.android.model.data

data class ApiOrdersResponse (var orders: ApiOrders)

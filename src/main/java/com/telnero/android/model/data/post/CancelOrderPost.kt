/*
 * Carries the ID of the order to cancel, as a string.
 */
package com.telnero.android.model.data.post

data class CancelOrderPost(
    var order_id: String //订单ID
)

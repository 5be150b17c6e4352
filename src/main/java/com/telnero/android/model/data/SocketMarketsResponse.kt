/*
 * Wraps a SocketMarketsEventData value in one mutable eventData property.
 */
package com.telnero.android.model.data

data class SocketMarketsResponse(
    var eventData: SocketMarketsEventData
)

/*
 * Holds one mutable SocketQuickOrderEventData under eventData, compared by value as a data class.
 */
package com.telnero.android.model.data

data class SocketQuickOrderResponse(
        var eventData: SocketQuickOrderEventData
)

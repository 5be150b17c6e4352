/*
 * Holds one mutable SocketQuickOrderRateEventData under eventData, compared by value.
 */
package com.telnero.android.model.data

data class SocketQuickOrderRateResponse(
        var eventData: SocketQuickOrderRateEventData
)

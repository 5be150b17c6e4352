/*
 * Outer layer: eventData holds the event, whose data field holds the rates.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class SocketFastOrderRateResponse(
        var eventData: SocketFastOrderRateEventData
)

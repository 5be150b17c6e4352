/*
 * Outer layer: eventData, then its data field, reaching the LiveOrdersResponse.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class SocketLiveOrdersResponse(
        var eventData: SocketLiveOrdersEventData
)

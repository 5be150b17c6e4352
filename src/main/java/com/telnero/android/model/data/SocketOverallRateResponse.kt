/*
 * Top of the rate chain: eventData.data.data reaches the SocketOverallRateData buy and sell rates.
 */
package com.telnero.android.model.data

data class SocketOverallRateResponse(
    var eventData: SocketOverallRateEventData
)

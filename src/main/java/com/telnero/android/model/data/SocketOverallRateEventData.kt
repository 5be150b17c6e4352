/*
 * Middle link: SocketOverallRateResponse.eventData leads here, and data leads to
 * SocketOverallRate2EventData.
 */
package com.telnero.android.model.data

data class SocketOverallRateEventData(
    var data: SocketOverallRate2EventData
)

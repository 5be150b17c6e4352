/*
 * Middle nesting level that holds the SocketOverallRateData rate object under its data property.
 */
package com.telnero.android.model.data

data class SocketOverallRate2EventData(
    var data: SocketOverallRateData
)

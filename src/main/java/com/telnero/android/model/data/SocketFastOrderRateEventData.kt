/*
 * Wraps one SocketFastOrderRateData in a data field, adding one nesting level.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class SocketFastOrderRateEventData(
        var data: SocketFastOrderRateData
)

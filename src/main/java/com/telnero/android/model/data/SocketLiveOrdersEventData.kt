/*
 * Wraps one LiveOrdersResponse in a data field, adding one nesting level.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class SocketLiveOrdersEventData(
        var data: LiveOrdersResponse
)

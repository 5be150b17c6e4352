/*
 * Wraps SocketMarketsData in data; its markets list holds the Market entries.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class SocketMarketsEventData(
        var data: SocketMarketsData
)

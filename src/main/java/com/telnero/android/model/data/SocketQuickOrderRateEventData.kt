/*
 * Holds one SocketQuickOrderRate under data, where SocketQuickOrderEventData leads to a list.
 */
package com.telnero.android.model.data

data class SocketQuickOrderRateEventData(
    var data: SocketQuickOrderRate
)

/*
 * Wraps SocketQuickOrderData, so the quick order entries are read as data.list.
 */
package com.telnero.android.model.data

data class SocketQuickOrderEventData(
    var data: SocketQuickOrderData
)

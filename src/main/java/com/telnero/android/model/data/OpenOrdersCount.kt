/*
 * Two mutable integer open-order counts, compared by value as a data class.
 */
package com.telnero.android.model.data

data class OpenOrdersCount(
    var advanceOpenOrdersCount:Int,
    var fastOpenOrderCount:Int
)

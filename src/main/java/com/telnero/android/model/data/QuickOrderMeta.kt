/*
 * Holds a quick order's total, network fee and commission as doubles.
 */
package com.telnero.android.model.data

data class QuickOrderMeta(
        var total: Double,
        var networkFee: Double,
        var commission: Double)

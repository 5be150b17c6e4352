/*
 * Pairs an amount with a percentage, both stored as Double.
 */
package com.telnero.android.model.data

data class PNL(
    var irt_amount: Double,
    var percentage: Double
)

/*
 * Wraps a mutable list of Market entries in one property.
 */
package com.telnero.android.model.data

data class MarketsResponse(
    var structure: ArrayList<Market>
)

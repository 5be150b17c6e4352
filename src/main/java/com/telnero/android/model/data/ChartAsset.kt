/*
 * Describes one chart slice by name and integer percent; color defaults to null.
 */
package com.telnero.android.model.data

data class ChartAsset (
    var name: String,
    var percent: Int,
    var color: Int? = null
)

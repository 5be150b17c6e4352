/*
 * Network with id, three name strings and a nested Pivot record.
 */
package com.telnero.android.model.data

data class Network(
    var id: Int,
    var name: String,
    var frontend_label: String,
    var main_name: String,
    var pivot: Pivot
)

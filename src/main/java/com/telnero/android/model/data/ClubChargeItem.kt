/*
 * Holds one club charge entry with separate on and off URLs; unlike the data classes here, it
 * compares by identity, not by field values.
 */
package com.telnero.android.model.data

class ClubChargeItem (
    var id: Long,
    var action: String,
    var title: String,
    var point: Long,
    var status: Boolean,
    var url_on: String,
    var url_off: String,
    var category: String,
    var url: String,
    var method: String
)

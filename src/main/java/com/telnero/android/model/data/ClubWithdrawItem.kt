/*
 * Mutable holder of eleven required non-null fields; point is a Long, while reward_count is kept
 * as a String.
 */
package com.telnero.android.model.data

class ClubWithdrawItem(

    var id: Long,
    var action: String,
    var title: String,
    var point: Long,
    var reward_count: String,
    var reward_currency: String,
    var status: Boolean,
    var url_on: String,
    var url_off: String,
    var category: String,
    var method: String
)

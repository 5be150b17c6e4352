/*
 * Describes one club transaction; both created_at timestamps are kept as raw strings, not parsed
 * dates.
 */
package com.telnero.android.model.data

data class ClubTransactionsData (
    var type: String,
    var action: String,
    var count: Long,
    var description: String,
    var created_at: String,
    var title: String,
    var j_created_at: String
)

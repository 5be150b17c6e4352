/*
 * Holds one transfer record, where only user_description is nullable, defaults to null, and can be
 * omitted when constructing.
 */
package com.telnero.android.model.data

data class ForexAccountTransfer(
    var type: String,
    var id: Long,
    var color: String,
    var label: String,
    var reference: String,
    var count: Int,
    var currency_iso_code: String,
    var created_at: String,
    var user_description: String? = null
)

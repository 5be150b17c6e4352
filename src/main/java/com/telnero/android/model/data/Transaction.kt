/*
 * Describes one transaction, where count is a Double and created_at stays a plain string.
 */
package com.telnero.android.model.data

data class Transaction(
        var id: Int,
        var color: String,
        var label: String,
        var reference: String,
        var count: Double,
        var currency_iso_code: String,
        var created_at: String
)

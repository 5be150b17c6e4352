/*
 * Holds one login record as ten mutable fields, with both timestamps kept as plain strings.
 */
package com.telnero.android.model.data

data class LastLogin(
    var id: Int,
    var user_id: String,
    var email: String,
    var mobile: String,
    var password: String,
    var ip: String,
    var user_agent: String,
    var status: Int,
    var created_at: String,
    var updated_at: String
)

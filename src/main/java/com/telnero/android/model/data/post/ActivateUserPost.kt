/*
 * Groups username, activation_code and user_id, all three non-null strings, into one value.
 */
package com.telnero.android.model.data.post

data class ActivateUserPost(
    var username: String,
    var activation_code: String,
    var user_id: String
)

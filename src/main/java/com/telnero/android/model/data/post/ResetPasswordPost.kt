/*
 * Groups the username, activation code and the new password given twice, all as strings.
 */
package com.telnero.android.model.data.post

data class ResetPasswordPost(
    var username: String,
    var activation_code: String,
    var new_password: String,
    var new_password_confirmation: String
)

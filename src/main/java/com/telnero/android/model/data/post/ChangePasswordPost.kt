/*
 * Holds the current password, the new password and its confirmation together.
 */
package com.telnero.android.model.data.post

data class ChangePasswordPost(
    var current_password: String, //当前密码
    var password: String, //新密码
    var password_confirmation: String //确认密码
)

package com.telnero.android.model.data.post

/**
 * The generated data class toString prints the password in plain text.
 */
data class LoginPost(
    var username: String, //用户名
    var password: String, //登陆密码
    var type: String //登陆
)

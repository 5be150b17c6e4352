/*
 * Holds a username and a type string together as one mutable value.
 */
package com.telnero.android.model.data.post

data class SendForgotPassPost(
    var username: String,
    var type: String
)

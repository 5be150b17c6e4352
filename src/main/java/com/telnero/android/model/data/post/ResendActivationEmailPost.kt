/*
 * Pairs an email address with a user id that may be null.
 */
package com.telnero.android.model.data.post

data class ResendActivationEmailPost(
    var email: String,
    var user_id: Int?
)

/*
 * Pairs a user id with a username; neither may be null.
 */
package com.telnero.android.model.data.post

data class ResendTwoFACodePost(
    var user_id: Int,
    var username: String
)

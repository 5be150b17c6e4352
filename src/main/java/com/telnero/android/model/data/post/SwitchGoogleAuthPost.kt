/*
 * Carries a one-time password string alongside a secret key string, both mutable.
 */
package com.telnero.android.model.data.post

data class SwitchGoogleAuthPost(
    var one_time_password: String,
    var secret_key: String
)

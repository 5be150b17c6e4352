/*
 * Collects sign-up fields; only mobile_number and email may be null, and every other field is
 * required.
 */
package com.telnero.android.model.data.post

data class RegisterPost(
    var first_name: String,
    var last_name: String,
    var mobile_number: String?,
    var email: String?,
    var password: String,
    var password_confirmation: String,
    var referrer_code: String,
    var type: String
)

/*
 * Request body pairing a phone number with its verification code.
 */
package com.telnero.android.model.data.post

data class VerifyCallCodePost(
    var phone_number: String,
    var verification_code: String,
)

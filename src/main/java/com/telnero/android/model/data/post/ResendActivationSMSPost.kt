/*
 * Pairs a mobile number with a user id that may be null.
 */
package com.telnero.android.model.data.post

data class ResendActivationSMSPost(
    var mobile_number: String,
    var user_id: Int?
)

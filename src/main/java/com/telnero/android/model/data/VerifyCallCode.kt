/*
 * Carries a success flag and a non-null message for verifying a call code.
 */
package com.telnero.android.model.data

data class VerifyCallCode (

	var success: Boolean,

    var message: String
)

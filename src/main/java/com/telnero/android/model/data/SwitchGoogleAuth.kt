/*
 * Pairs a status string with a message string, both mutable and non-null.
 */
package com.telnero.android.model.data

data class SwitchGoogleAuth(
        var status: String,
        var message: String
)

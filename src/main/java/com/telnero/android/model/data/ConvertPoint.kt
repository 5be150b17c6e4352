/*
 * Data class pairing a success flag with a message; equality compares both.
 */
package com.telnero.android.model.data

data class ConvertPoint(
        var succeeded: Boolean,
        var message: String
)

/*
 * Pairs a base64 string with an extension string, both mutable and non-null.
 */
package com.telnero.android.model.data

data class UploadedNationalCard(
        var base64: String,
        var extension: String
)

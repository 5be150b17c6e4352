/*
 * Pairs a qr_image string with a secret_key string, both mutable and non-null.
 */
package com.telnero.android.model.data

data class GoogleAuthData(
    var qr_image: String,
    var secret_key: String
)

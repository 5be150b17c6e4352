/*
 * Groups three strings: code, description and message.
 */
package com.telnero.android.model.data

data class Meta(
    var code: String,
    var description: String,
    var message: String
)

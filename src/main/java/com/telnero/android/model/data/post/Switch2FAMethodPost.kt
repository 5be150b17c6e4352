/*
 * Pairs a type string with an integer status in one mutable value.
 */
package com.telnero.android.model.data.post

data class Switch2FAMethodPost(
    var type: String,
    var status: Int
)

/*
 * Wraps a single LastLogin record as its only property, structure.
 */
package com.telnero.android.model.data

data class LastLoginResponse(
    var structure: LastLogin
)

/*
 * Holds only a mutable integer user_level, so equality and copy cover just that field.
 */
package com.telnero.android.model.data

data class UpdateUser(
        var user_level: Int
)

/*
 * Wraps one Boolean flag, is_available, which has no default and must be passed in.
 */
package com.telnero.android.model.data

data class IDDepositAvailable (
    var is_available: Boolean
)

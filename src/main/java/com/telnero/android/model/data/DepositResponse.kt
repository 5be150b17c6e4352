/*
 * Wraps one mutable DepositDetail, and equality compares only that field.
 */
package com.telnero.android.model.data

data class DepositResponse(
    var structure: DepositDetail
)

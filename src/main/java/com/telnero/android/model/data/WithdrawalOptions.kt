/*
 * Holds withdrawal limits and a fee, with min, max_auto and fee as String and the other two as
 * Int.
 */
package com.telnero.android.model.data

data class WithdrawalOptions (
    var min: String,
    var max_daily: Int,
    var max_auto: String,
    var auto_availability: Int,
    var fee: String
)

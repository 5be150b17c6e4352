/*
 * Pairs a status string with a WithdrawalFee payload in one mutable data class.
 */
package com.telnero.android.model.data

data class WithdrawalFeeResponse(
    var status: String,
    var data: WithdrawalFee
)

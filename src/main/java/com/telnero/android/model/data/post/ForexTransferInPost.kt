/*
 * Pairs an integer account ID with the entered amount, kept as a nullable string.
 */
package com.telnero.android.model.data.post

data class ForexTransferInPost(
    var account_id: Int,
    var amount: String? //输入金额
)

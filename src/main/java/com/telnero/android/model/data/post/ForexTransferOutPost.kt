/*
 * Same shape as the transfer-in body: an integer account ID plus a nullable string amount.
 */
package com.telnero.android.model.data.post

data class ForexTransferOutPost(
    var account_id: Int,
    var amount: String? //输入金额
)

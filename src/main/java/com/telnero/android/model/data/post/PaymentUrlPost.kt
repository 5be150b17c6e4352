/*
 * Carries an amount and bank account id; os and paymentType take fixed defaults unless passed.
 */
package com.telnero.android.model.data.post

data class PaymentUrlPost(
    var amount: Double,
    var bank_account_id: Int,
    var os: String = "android",
    var paymentType: String = "online"
)

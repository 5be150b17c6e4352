/*
 * Holds a success flag, a URL string and a message text together.
 */
package com.telnero.android.model.data

data class PaymentUrl (
    var succeeded: Boolean,
    var url: String,
    var message: String
)

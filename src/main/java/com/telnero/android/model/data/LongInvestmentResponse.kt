/*
 * Carries a success flag, a message and a separate invested flag.
 */
package com.telnero.android.model.data

data class LongInvestmentResponse(
    var succeeded: Boolean,
    var message: String,
    var invested: Boolean,
)

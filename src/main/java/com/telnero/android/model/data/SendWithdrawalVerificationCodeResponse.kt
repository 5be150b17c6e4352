/*
 * Carries one Boolean flag, staus, in a withdrawal verification-code reply.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class SendWithdrawalVerificationCodeResponse(
        var staus: Boolean
)

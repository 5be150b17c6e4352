/*
 * Holds one integer user_id field; @Keep keeps it from being shrunk away.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class Register(
        var user_id: Int
)

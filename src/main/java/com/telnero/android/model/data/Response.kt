/*
 * Generic envelope pairing a code and Meta with typed data and a nullable errors list.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class Response<T>(
        var code: Int,
        var meta: Meta,
        var data: T,
        var errors: List<Error>?)

/*
 * Order-creation fields, all nullable and defaulting to null, so callers may set any subset.
 */
package com.telnero.android.model.data.post

data class CreateOrderPost(
    var strategy: String? = null,
    var type: String? = null,
    var currencyPair: String? = null,
    var count1: Double? = null,
    var rate: Double? = null,
    var rate2: Double? = null,
    var rate3: Double? = null
)

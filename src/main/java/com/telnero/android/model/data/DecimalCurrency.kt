/*
 * Pairs a currency with a decimal count; as a plain class, equality is by identity.
 */
package com.telnero.android.model.data

class DecimalCurrency(
    val currency: String,
    val decimal: Int
)

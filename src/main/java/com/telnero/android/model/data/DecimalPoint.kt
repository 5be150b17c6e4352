/*
 * Holds five read-only values for a base and a currency; equality is by identity.
 */
package com.telnero.android.model.data

class DecimalPoint(
    val base: String,
    val currency: String,
    val count: Int,
    val rate: Int,
    val total: Int
)

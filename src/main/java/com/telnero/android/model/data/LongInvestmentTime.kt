/*
 * Pairs two read-only Ints; unlike the data classes here, it compares by identity.
 */
package com.telnero.android.model.data

class LongInvestmentTime(
    val plan: Int,
    val duration: Int,
)

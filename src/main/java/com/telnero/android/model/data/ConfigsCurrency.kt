/*
 * Immutable currency entry; both availabilities are Int values, not Boolean flags.
 */
package com.telnero.android.model.data

class ConfigsCurrency(
        val iso_code: String,
        val name: String,
        val symbol: String,
        val deposit_availability: Int,
        val withdrawal_availability: Int
)

/*
 * A cryptocurrency entry holding only a mutable name.
 */
package com.telnero.android.model.data

data class CryptoCurrency(
    var name: String
)

/*
 * Pairs a name with an address string, both required.
 */
package com.telnero.android.model.data

data class NetworkAddress(
    var name: String,
    var address: String
)

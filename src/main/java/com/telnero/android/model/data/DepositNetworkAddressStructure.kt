/*
 * Holds one mutable NetworkAddress, with value equality from the data class.
 */
package com.telnero.android.model.data

data class DepositNetworkAddressStructure(
    var address: NetworkAddress
)

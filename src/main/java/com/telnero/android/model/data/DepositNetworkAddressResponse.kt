/*
 * Wraps one DepositNetworkAddressStructure in a single mutable structure property.
 */
package com.telnero.android.model.data

data class DepositNetworkAddressResponse(
        var structure: DepositNetworkAddressStructure,
)

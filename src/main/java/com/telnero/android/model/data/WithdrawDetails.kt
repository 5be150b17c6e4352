/*
 * Carries a mutable list of AvailableNetwork entries for withdrawal details.
 */
package com.telnero.android.model.data

data class WithdrawDetails(
    var availableNetworks: ArrayList<AvailableNetwork>
)

/*
 * Nests WithdrawDetails under structure, so the networks sit at structure.availableNetworks.
 */
package com.telnero.android.model.data

data class WithdrawResponse(
        var structure: WithdrawDetails
)

/*
 * Nests a WithdrawCollection under collection, so the records sit at collection.data.
 */
package com.telnero.android.model.data

data class WithdrawListResponse(
        var collection: WithdrawCollection
)

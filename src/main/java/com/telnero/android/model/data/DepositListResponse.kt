/*
 * Nests DepositCollection, so the deposits are reached through collection.data.
 */
package com.telnero.android.model.data

data class DepositListResponse(var collection: DepositCollection)

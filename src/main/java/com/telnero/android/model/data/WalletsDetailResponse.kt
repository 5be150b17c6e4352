/*
 * Wraps a mutable list of WalletDetail entries and carries no paging counters.
 */
package com.telnero.android.model.data

import java.util.ArrayList

data class WalletsDetailResponse(
    var wallets: ArrayList<WalletDetail>
)

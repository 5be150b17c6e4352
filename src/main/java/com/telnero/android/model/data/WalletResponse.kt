/*
 * Wraps one page of Wallet records together with their paging counters.
 */
package com.telnero.android.model.data

import java.util.ArrayList

data class WalletResponse(
    var collection: ArrayList<Wallet>,
    var total: Int,
    var per_page: Int,
    var current_page: Int,
    var last_page: Int
)

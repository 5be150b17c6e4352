/*
 * Holds one page of Transaction items together with paging counters kept as plain integers.
 */
package com.telnero.android.model.data

import java.util.ArrayList

data class Transactions(
        var collection: ArrayList<Transaction>,
        var total: Int,
        var per_page: Int,
        var current_page: Int,
        var last_page: Int
)

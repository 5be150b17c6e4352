/*
 * Groups six Double totals, each named for either irt or usdt as its target.
 */
package com.telnero.android.model.data

data class WalletSummary(
    var total_amount_to_usdt: Double,
    var total_amount_to_irt: Double,
    var total_coins_to_irt: Double,
    var total_coins_to_usdt: Double,
    var total_fiats_to_irt: Double,
    var total_fiats_to_usdt: Double
)

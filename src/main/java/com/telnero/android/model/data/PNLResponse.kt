/*
 * Wraps a single PNL value in its own data class.
 */
package com.telnero.android.model.data

data class PNLResponse(
    var pnl: PNL
)

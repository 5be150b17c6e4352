/*
 * Wraps one ForexUser as the meta value that ForexUserAccount holds.
 */
package com.telnero.android.model.data

data class ForexMeta(
        val fx_user: ForexUser
)

/*
 * Wraps a single QuickOrderCollection as the body of a quick-orders reply.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class QuickOrdersResponse(
        var collection: QuickOrderCollection
)

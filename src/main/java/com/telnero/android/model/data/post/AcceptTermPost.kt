/*
 * Carries a single integer term_id as the whole payload.
 */
package com.telnero.android.model.data.post

data class AcceptTermPost(
    var term_id: Int
)

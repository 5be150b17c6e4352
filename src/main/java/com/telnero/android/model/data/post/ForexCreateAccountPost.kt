/*
 * A request body: an integer template_id and an amount that may be null.
 */
package com.telnero.android.model.data.post

data class ForexCreateAccountPost(
    var template_id: Int,
    var amount: String?
)

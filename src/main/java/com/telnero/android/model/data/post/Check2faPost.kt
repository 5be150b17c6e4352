/*
 * A request body carrying a single code as text.
 */
package com.telnero.android.model.data.post

data class Check2faPost(
    var code: String
)

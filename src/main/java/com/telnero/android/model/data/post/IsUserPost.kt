/*
 * A request body carrying one username string.
 */
package com.telnero.android.model.data.post

data class IsUserPost(
    var username: String
)

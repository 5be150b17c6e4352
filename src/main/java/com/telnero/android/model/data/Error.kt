/*
 * Holds an error's message, its reason and a list of path strings.
 */
package com.telnero.android.model.data

data class Error(
    var message: String,
    var path: List<String>,
    var reason: String
)

/*
 * Carries three update booleans, forceUpdate, hasUpdate and webUpdate, each set independently of
 * the others.
 */
package com.telnero.android.model.data

data class CheckVersion (
    var forceUpdate: Boolean,
    var hasUpdate: Boolean,
    var webUpdate: Boolean
)

/*
 * Pairs a permission flag with a message that may be null.
 */
package com.telnero.android.model.data

data class UserPermission (
    var permission : Boolean,
    var message : String?
)

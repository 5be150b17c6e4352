/*
 * A username and password pair; U.updateUserPass keeps only the password.
 */
package com.telnero.android.model.data

data class UserPass(
    var username: String,
    var password: String
)

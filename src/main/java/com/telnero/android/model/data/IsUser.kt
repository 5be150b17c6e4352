/*
 * Holds a user-check result; Gson reads the JSON key continue into mContinue, because continue is
 * a reserved Kotlin keyword.
 */
package com.telnero.android.model.data

import com.google.gson.annotations.SerializedName

class IsUser(
    @SerializedName("continue")
    var mContinue: Boolean,
    var existing: Boolean,
    var message: String,
    var verified: Boolean,
    var username: String,
    var isMobile: Boolean
)

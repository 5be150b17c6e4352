package com.telnero.android.model.data

/**
 * The signed-in user and the token that authorises the calls. Both default, so UserInfo() is the
 * logged-out state.
 */
data class UserInfo(
    var user: User = User(),
    var token: String? = null
)

package com.telnero.android.utils

/**
 * projectLoginType: the usernames the project accepts ("mobile", "email", or any other value for
 * both, chosen with tabs). The other members hold what the user typed on the log-in screen.
 */
object LoginType {
    var projectLoginType = "both"
    var userLoginTypeEntered = "mobile"
    var isUserEnteredMobile = true

    fun setIsUserEnteredMobile(mobile: Boolean) {
        isUserEnteredMobile = mobile
    }

    fun getIsUserEnteredMobile() = isUserEnteredMobile
}

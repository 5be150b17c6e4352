/*
 * Bundles a referral code, a count of registered friends, a URL and a Double bonus total, all of
 * them required.
 */
package com.telnero.android.model.data

data class IntroduceToFriendsDetails(
    var referralCode: String,
    var totalRegisteredFriends: Int,
    var url: String,
    var totalAmountBonus: Double
)

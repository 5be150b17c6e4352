/*
 * Gives each screen's toolbar title as a string resource id, which getString resolves later so
 * that it follows the current language. Each value is a plain R.string id read through a getter.
 * Several names differ from their resources, for example advanceTrade is advancedTrades and
 * googleAuth is googleAuthentication.
 */
package com.telnero.android.utils

import com.telnero.android.R

/**
 * The toolbar title (a string resource) of each screen.
 */
object ToolbarTitle {
    val accountTypes = R.string.accountTypes
    val addBankAccount = R.string.addBankAccount
    val addCard = R.string.addCard
    val advanceMarkets = R.string.advanceMarkets
    val advanceOrderHistory = R.string.advanceOrderHistory
    val advanceTrade = R.string.advancedTrades
    val antiPhishingCode = R.string.antiPhishingCode
    val assets = R.string.assets
    val bankAccounts = R.string.bankAccounts
    val cards = R.string.cards
    val changePassword = R.string.changePassword
    val cryptoCurrencies = R.string.cryptoCurrencies
    val deposit = R.string.deposit
    val editPersonalInfo = R.string.editPersonalInfo
    val forex = R.string.forex
    val googleAuth = R.string.googleAuthentication
    val inviteFriends = R.string.inviteFriends
    val listOfAwardsReceived = R.string.listOfAwardsReceived
    val markets = R.string.markets
    val poolParty = R.string.poolParty
    val quickOrder = R.string.quickOrder
    val quickOrderHistory = R.string.quickOrderHistory
    val settings = R.string.settings
    /**
     * The club screen's title uses the appNameClub resource instead of a resource of its own.
     */
    val telneroClub = R.string.appNameClub
    val transactions = R.string.transactions
    val twoStepAuthentication = R.string.twoStepAuthentication
    val userLevels = R.string.userLevels
    val withdraw = R.string.withdraw
}

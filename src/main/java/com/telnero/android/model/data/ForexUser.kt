/*
 * Holds one user account record as a flat, mutable set of properties, with no behaviour beyond
 * what a Kotlin data class generates.
 */
package com.telnero.android.model.data

/**
 * Every property is a required constructor argument with no default, and all are var, so generated
 * equals and hashCode cover every field and change when any is reassigned; copy gives an altered
 * instance instead.
 */
data class ForexUser(
    var Login: Long,
    var Group: String,
    var CertSerialNumber: Int,
    var Rights: Int,
    var MQID: String,
    var Registration: Int,
    var LastAccess: Int,
    var LastPassChange: Int,
    var LastIP: String,
    var Name: String,
    var Company: String,
    var Account: String,
    var Country: String,
    var Language: Int,
    var ClientID: Int,
    var City: String,
    var State: String,
    var ZipCode: String,
    var Address: String,
    var Phone: String,
    var Email: String,
    var ID: String,
    var Status: String,
    var Comment: String,
    var Color: Long,
    var PhonePassword: String,
    var Leverage: Int,
    var Agent: Int,
    var Balance: Int,
    var Credit: Int,
    var InterestRate: Int,
    var CommissionDaily: Int,
    var CommissionMonthly: Int,
    var BalancePrevDay: Int,
    var BalancePrevMonth: Int,
    var EquityPrevDay: Int,
    var EquityPrevMonth: Int,
    var TradeAccounts: String,
    var LeadCampaign: String,
    var LeadSource: String,
    var MainPassword: String,
    var InvestPassword: String
)

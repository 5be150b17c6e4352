/*
 * Describes one bank account or card: owner, currency, account and card numbers, expiry, IBAN,
 * SWIFT, country, address, and integer status and verify_status codes.
 */
package com.telnero.android.model.data

/**
 * No property has a default or is nullable, so every constructor argument must be supplied.
 */
data class BankAccount (var id:Int,
                        var type:String,
                        var owner_name:String,
                        var currency_iso_code:String,
                        var number:String,
                        var card_number:String,
                        var card_expiration_date:String,
                        var iban:String,
                        var swift_code:String,
                        var country_iso_code:String,
                        var address:String,
                        var status:Int,
                        var verify_status:Int){}

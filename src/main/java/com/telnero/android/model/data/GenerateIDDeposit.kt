/*
 * Carries a deposit status, a pay_id, and the destination bank, IBAN, deposit number, card number
 * and owner name, all as Strings.
 */
package com.telnero.android.model.data

data class GenerateIDDeposit(
    var status: String,
    var pay_id: String,
    var destination_bank: String,
    var destination_iban: String,
    var destination_deposit_number: String,
    var destination_card_number: String,
    var destination_owner_name: String
)

/*
 * Describes one wallet whose fields are all nullable and mutable, so an instance can be built from
 * partial data.
 */
package com.telnero.android.model.data

/**
 * Most fields default to null, but balance defaults to 0.0F and freezed_balance to the string
 * "0.0".
 */
data class UserWallet (

    var id: Int? = null,

    var code:String? = null,

    var checksum:String? = null,

    var user_id:String? = null,

    var currency_iso_code:String? = null,

    var name:String? = null,

    var active:Boolean? = null,

    var locked_at: String? = null,

    var minimum_balance:Float? = null,

    var balance:Float? = 0.0F,

    var freezed_balance:String? = "0.0",

    var created_at:String? = null,

    var updated_at:String? = null,

    var is_main:Boolean? = null,

    var fix_wage:Boolean? = null,

    var fee_amount:Float? = null


)

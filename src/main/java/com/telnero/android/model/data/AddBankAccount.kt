/*
 * Pairs an integer id with a free-form type string, both mutable.
 */
package com.telnero.android.model.data

data class AddBankAccount (var id:Int, var type:String)

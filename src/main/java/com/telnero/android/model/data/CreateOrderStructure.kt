/*
 * Data class holding a Boolean status and a message, both mutable and non-null.
 */
package com.telnero.android.model.data

data class CreateOrderStructure(var status:Boolean, var message: String)

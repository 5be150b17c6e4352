/*
 * Holds a single integer address id, under the name address_id.
 */
package com.telnero.android.model.data

data class AddAddress (var address_id:Int)

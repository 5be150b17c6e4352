/*
 * Holds one network record: a label, integer deposit and withdrawal availability values, and
 * creation and update timestamps kept as strings.
 */
package com.telnero.android.model.data

data class AvailableNetwork (var id:Int,
                        var name:String,
                        var frontend_label:String,
                        var deposit_availability:Int,
                        var withdrawal_availability:Int,
                        var created_at:String,
                        var updated_at:String) {

}

/*
 * order_id is nullable, while fast_order_id is declared as a non-null integer.
 */
package com.telnero.android.model.data

data class AddQuickOrderResponse (
                var order_id:Int?,
                var fast_order_id:Int)

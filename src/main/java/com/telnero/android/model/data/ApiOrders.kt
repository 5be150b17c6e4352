/*
 * Wraps a list of ApiOrder records in its data property.
 */
package com.telnero.android.model.data

import java.util.ArrayList

data class ApiOrders(
    var data: ArrayList<ApiOrder>
)

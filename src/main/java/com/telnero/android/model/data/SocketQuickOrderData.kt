/*
 * Carries a mutable ArrayList of SocketQuickOrder entries, kept in insertion order with duplicates
 * allowed.
 */
package com.telnero.android.model.data

data class SocketQuickOrderData(
    var list: ArrayList<SocketQuickOrder>
)

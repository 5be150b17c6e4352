/*
 * Holds a mutable ArrayList of Network values as its only property.
 */
package com.telnero.android.model.data

data class DepositDetail(
        var networks: ArrayList<Network>
)

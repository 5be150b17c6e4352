/*
 * Groups the charge and withdraw item lists with the user's point total.
 */
package com.telnero.android.model.data

import java.util.ArrayList

data class ClubData (
    var charge_items: ArrayList<ClubChargeItem>,
    var withdraw_items: ArrayList<ClubWithdrawItem>,
    var user_point: Long
)

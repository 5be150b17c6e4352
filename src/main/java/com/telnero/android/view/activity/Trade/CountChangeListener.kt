/*
 * Checks the typed amount against the first currency's balance, but only when selling, and sets or
 * clears an error on the amount field.
 */
package com.telnero.android.view.activity.Trade

import com.telnero.android.R
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomAmountEditText

class CountChangeListener(private val isBuy: Boolean, private val activity: TradeActivity) :
    (String) -> Unit {

    override fun invoke(it: String) {
        if (!isBuy) {
            val balance = activity.balanceOfCurrencyOne
            val count = U.stringToDouble(it)
            // For example, a balance of 2.0 with text "2.5" shows the error, while "2.0" clears
            // it.
            if (count > balance) {
                activity.findViewById<CustomAmountEditText>(R.id.edtCount).setError(U.getString(R.string.inventoryIsNotEnough))
            } else {
                activity.findViewById<CustomAmountEditText>(R.id.edtCount).clearError()
            }
        }
    }
}

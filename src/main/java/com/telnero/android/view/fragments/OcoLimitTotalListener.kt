/*
 * Recomputes the order total from the quantity and limit price fields. The string it receives is
 * ignored, and every input is read from the view. Under the "oco" strategy, the stop-limit price
 * replaces the limit price when it is higher. The result is then written to the total field and
 * checked against the balance.
 */
package com.telnero.android.view.fragments

import android.view.View
import com.telnero.android.R
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomAmountEditText

internal class OcoLimitTotalListener(private val view: View, private val tradeFragment: TradeFragment) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        val amount = view.findViewById<CustomAmountEditText>(R.id.edtCount).getAmount()
        val limitPrice = view.findViewById<CustomAmountEditText>(R.id.edtLimitPrice).getAmount()
        val stopLimitPrice = view.findViewById<CustomAmountEditText>(R.id.edtStopLimitPrice).getAmount()
        var total = 0.0
        if (amount.length > 0 && limitPrice.length > 0) {
            total = amount.toDouble() * limitPrice.toDouble()
            // For OCO orders the higher of the two prices determines the total
            if (tradeFragment.selectedStrategy == "oco") {
                // Example: amount 2, limit 100 and stop-limit 120 give 240. A stop-limit of 90, or
                // an empty one, leaves the 200 from the limit price.
                if (stopLimitPrice.length > 0) if (stopLimitPrice.toDouble() > limitPrice.toDouble()) total =
                    amount.toDouble() * stopLimitPrice.toDouble()
            }
        }
        // This runs even when the amount or the limit price is empty, so the total field shows
        // zero and checkTotalWithBalance receives 0.0.
        view.findViewById<CustomAmountEditText>(R.id.edtTotal)
            .setAmount(U.removeScientificNotation(total))
        tradeFragment.checkTotalWithBalance(total, view)
    }
}

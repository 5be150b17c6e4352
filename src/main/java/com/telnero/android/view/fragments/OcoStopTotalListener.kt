/*
 * Recomputes the order total from the quantity and stop-limit price fields and ignores the string
 * it receives. It mirrors OcoLimitTotalListener with the price roles swapped. Under "oco" the
 * higher of the two prices wins. Under any other strategy only the stop-limit price counts, even
 * when a limit price is filled in.
 */
package com.telnero.android.view.fragments

import android.view.View
import com.telnero.android.R
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomAmountEditText

internal class OcoStopTotalListener(private val view: View, private val tradeFragment: TradeFragment) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        val amount = view.findViewById<CustomAmountEditText>(R.id.edtCount).getAmount()
        val stopLimitPrice = view.findViewById<CustomAmountEditText>(R.id.edtStopLimitPrice).getAmount()
        val limitPrice = view.findViewById<CustomAmountEditText>(R.id.edtLimitPrice).getAmount()
        var total = 0.0
        if (amount.length > 0 && stopLimitPrice.length > 0) {

            total = amount.toDouble() * stopLimitPrice.toDouble()
            // For OCO orders the higher of the two prices determines the total
            if (tradeFragment.selectedStrategy == "oco") {
                if (limitPrice.length > 0) {
                    // Example: amount 3, stop-limit 50 and limit 60 give 180 under "oco", and 150
                    // under any other strategy.
                    if (limitPrice.toDouble() > stopLimitPrice.toDouble())
                        total = amount.toDouble() * limitPrice.toDouble()
                }
            }
        }
        // If the amount or the stop-limit price is empty, 0.0 is written and passed to the balance
        // check.
        view.findViewById<CustomAmountEditText>(R.id.edtTotal)
            .setAmount(U.removeScientificNotation(total))
        tradeFragment.checkTotalWithBalance(total, view)
    }
}

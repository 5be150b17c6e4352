/*
 * Recomputes the order total and ignores the string it receives. It reads the quantity, limit and
 * stop-limit fields. A non-empty, non-zero stop-limit price takes priority over the limit price
 * regardless of strategy or size. The total is written to the total field and then checked against
 * the balance.
 */
package com.telnero.android.view.fragments

import android.view.View
import com.telnero.android.R
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomAmountEditText

internal class TotalFromLimitListener(private val view: View, private val tradeFragment: TradeFragment) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        val amount = view.findViewById<CustomAmountEditText>(R.id.edtCount).getAmount()
        val amountPerUnit = view.findViewById<CustomAmountEditText>(R.id.edtLimitPrice).getAmount()
        val stopLimitPrice = view.findViewById<CustomAmountEditText>(R.id.edtStopLimitPrice).getAmount()
        var total = 0.0
        // Example: amount 2 and limit 100 give 200 here.
        if (amountPerUnit.length > 0 && amountPerUnit.toDouble() != 0.0) if (amount.length > 0) total =
            amount.toDouble() * amountPerUnit.toDouble()
        // With a stop-limit of 90, this overwrites the 200 with 180. A price of zero is skipped,
        // so if both prices are zero the total stays 0.0.
        if (stopLimitPrice.length > 0 && stopLimitPrice.toDouble() != 0.0) if (amount.length > 0) total =
            amount.toDouble() * stopLimitPrice.toDouble()
        view.findViewById<CustomAmountEditText>(R.id.edtTotal)
            .setAmount(U.removeScientificNotation(total))
        tradeFragment.checkTotalWithBalance(total, view)
    }
}

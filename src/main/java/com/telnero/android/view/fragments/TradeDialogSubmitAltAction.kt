/*
 * Follows the same steps as TradeDialogSubmitAction. It sets tradeDialogView and
 * isSubmitButtonClicked before calling checkTermsIsAccepted.
 */
package com.telnero.android.view.fragments

import android.view.View

internal class TradeDialogSubmitAltAction(private val tradeFragment: TradeFragment, private val view: View) :
    Function0<Unit> {
    override fun invoke() {
        tradeFragment.tradeDialogView = view
        tradeFragment.isSubmitButtonClicked = true
        tradeFragment.checkTermsIsAccepted()
    }
}

/*
 * Stores the dialog view and sets the submit flag on TradeFragment, then calls
 * checkTermsIsAccepted. Both fields are set first so they are in place when that call runs.
 */
package com.telnero.android.view.fragments

import android.view.View

internal class TradeDialogSubmitAction(private val tradeFragment: TradeFragment, private val view: View) :
    Function0<Unit> {
    override fun invoke() {
        tradeFragment.tradeDialogView = view
        tradeFragment.isSubmitButtonClicked = true
        tradeFragment.checkTermsIsAccepted()
    }
}

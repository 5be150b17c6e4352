/*
 * No-argument callback that calls TradeFragment.toggleBuyButton with its stored view and true on
 * each invocation.
 */
package com.telnero.android.view.fragments

import android.view.View

internal class EnableBuyButtonAction(private val tradeFragment: TradeFragment, private val view: View) :
    Function0<Unit> {
    override fun invoke() {
        tradeFragment.toggleBuyButton(view, true)
    }
}

/*
 * When invoked, routes to the fragment's deposit screen for the held currency.
 */
package com.telnero.android.view.fragments

internal class DepositAction2(
    private val fragment: QuickOrderFragment,
    private val currency: String
) : () -> Unit {
    override fun invoke() {
        fragment.goToDepositActivity(currency)
    }
}

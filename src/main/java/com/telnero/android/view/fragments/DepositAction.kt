/*
 * Opens the fragment's deposit screen for the stored currency when invoked.
 */
package com.telnero.android.view.fragments

internal class DepositAction(
    private val fragment: QuickOrderFragment,
    private val currency: String
) : () -> Unit {
    override fun invoke() {
        fragment.goToDepositActivity(currency)
    }
}

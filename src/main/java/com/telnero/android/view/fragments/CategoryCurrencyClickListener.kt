/*
 * Sends a tapped category currency to the quick order fragment, paired with the fragment's current
 * base currency.
 */
package com.telnero.android.view.fragments

import com.telnero.android.view.adapter.CategoryCurrencyAdapter

internal class CategoryCurrencyClickListener(
    private val fragment: QuickOrderFragment
) : CategoryCurrencyAdapter.Listener {
    override fun onClick(categoryCurrency: String) {
        fragment.setCurrencyPair(categoryCurrency, fragment.baseCurrency, true)
    }
}

/*
 * Gives the currency recycler a horizontal linear layout and the fragment's category currency
 * adapter.
 */
package com.telnero.android.view.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import com.telnero.android.R
import com.telnero.android.utils.helper.CustomRecyclerView

internal class SetupCategoryRecyclerTask(
    private val fragment: QuickOrderFragment
) {
    fun run() {
        // requireView throws without a view, so call this only after the fragment's view exists.
        // The layout manager is set before the adapter.
        fragment.requireView()
            .findViewById<CustomRecyclerView>(R.id.recyclerCurrencies)
            .layoutManager = LinearLayoutManager(
            fragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false
        )
        fragment.requireView()
            .findViewById<CustomRecyclerView>(R.id.recyclerCurrencies)
            .adapter = fragment.categoryCurrenciesAdapter
    }
}

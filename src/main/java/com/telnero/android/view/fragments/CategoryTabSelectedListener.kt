/*
 * Loads the currencies of the selected tab's category into the quick order fragment; unselect and
 * reselect events do nothing.
 */
package com.telnero.android.view.fragments

import com.telnero.android.model.data.ConfigsCurrencyCategory
import com.google.android.material.tabs.TabLayout

internal class CategoryTabSelectedListener(
    private val currencyCategories: ArrayList<ConfigsCurrencyCategory>?,
    private val fragment: QuickOrderFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tab position indexes straight into the category list, so tab order must match
        // category order. A null category list passes null on.
        fragment.setCategoryCurrenciesList(
            currencyCategories?.get(tab?.position!!)?.currencies
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}

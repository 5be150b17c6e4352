/*
 * Filters the currency-pair list shown in the selection view as the search text changes.
 * TradeFragment supplies the state: currencyPairs is the source, foundedItems holds the matches,
 * and list backs the adapter. Non-empty text shows the search icon and spacer and fills list with
 * matching pairs under the selected base tab. Empty text hides them, restores the unfiltered pairs
 * for the current tab and rebuilds the base-currency tabs.
 */
package com.telnero.android.view.fragments

import android.view.View
import androidx.legacy.widget.Space
import com.telnero.android.R
import com.telnero.android.model.data.ConfigsCurrencyPair
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomEdittext

internal class SetupSearchTextListener(private val selectCurrencyView: View, private val tradeFragment: TradeFragment) :
    Function1<String, Unit> {
    override fun invoke(text: String) {
        if (text.length > 0) {
            selectCurrencyView.findViewById<CustomEdittext>(R.id.edtSearch).showIcon()
            selectCurrencyView.findViewById<Space>(R.id.spaceOfSearch).visibility = View.VISIBLE
            // Matches are rebuilt from scratch on every text change rather than narrowed from the
            // previous result.
            tradeFragment.foundedItems.clear()
            // Match pairs of the selected base tab whose iso code (or its English form) starts with the query
            for (item in tradeFragment.currencyPairs) {
                if (item.currency2_iso_code.toLowerCase() == U.getEnIsoCodeByFaIsoCode(
                        tradeFragment.selectedTabText
                    ) && (item.currency1_iso_code.toLowerCase().startsWith(
                        text.toLowerCase()
                    ) || U.getEnIsoCode(
                        item.currency1_iso_code.toLowerCase()
                    ).toLowerCase().startsWith(text.toLowerCase()))
                ) {
                    tradeFragment.foundedItems.add(item)
                }
            }
            tradeFragment.list.clear()
            // The HashSet removes duplicates by equals/hashCode, but its iteration order does not
            // follow currencyPairs, so results can appear unordered.
            tradeFragment.list.addAll(HashSet(tradeFragment.foundedItems))
            tradeFragment.adapter.notifyDataSetChanged()
        } else {
            selectCurrencyView.findViewById<CustomEdittext>(R.id.edtSearch).hideIcon()
            selectCurrencyView.findViewById<Space>(R.id.spaceOfSearch).visibility = View.GONE
            tradeFragment.list.clear()
            if (tradeFragment.selectedTabText.length > 0) {
                tradeFragment.list.addAll(ArrayList<ConfigsCurrencyPair>().apply {
                    tradeFragment.currencyPairs.forEach {
                        // Unlike the search branch, this compares currency2_iso_code as stored,
                        // without lowercasing it.
                        if(it.currency2_iso_code == U.getEnIsoCodeByFaIsoCode(tradeFragment.selectedTabText))
                            add(it)
                    }
                })
            } else {
                tradeFragment.list.addAll(ArrayList<ConfigsCurrencyPair>().apply {
                    tradeFragment.currencyPairs.forEach {
                        // With no tab selected, the list shows pairs sharing the first pair's base
                        // currency, so currencyPairs must be non-empty or first() throws
                        // NoSuchElementException.
                        if(it.currency2_iso_code == tradeFragment.currencyPairs.first().currency2_iso_code)
                            add(it)
                    }
                })
            }
            tradeFragment.adapter.notifyDataSetChanged()
            // The tabs are rebuilt from the full currencyPairs only after a search is cleared, not
            // while typing.
            tradeFragment.setupBaseCurrencyTablayout(
                selectCurrencyView,
                tradeFragment.currencyPairs
            )
        }
    }
}

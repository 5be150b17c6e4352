/*
 * Tells DiffUtil that two currency pairs are the same item when both ISO codes match in the same
 * order, so A/B and B/A stay distinct, and that their contents are unchanged when equals holds.
 */
package com.telnero.android.utils.helper

import androidx.recyclerview.widget.DiffUtil
import com.telnero.android.model.data.ConfigsCurrencyPair

class ConfigsCurrencyPairDiffCallback : DiffUtil.ItemCallback<ConfigsCurrencyPair>() {

    override fun areItemsTheSame(oldItem: ConfigsCurrencyPair, newItem: ConfigsCurrencyPair): Boolean {
        return oldItem.currency1_iso_code == newItem.currency1_iso_code && oldItem.currency2_iso_code == newItem.currency2_iso_code
    }

    override fun areContentsTheSame(oldItem: ConfigsCurrencyPair, newItem: ConfigsCurrencyPair): Boolean {
        return oldItem == newItem
    }
}

/*
 * Shows crypto currencies in a RecyclerView by name and reports a tap on a row's container to
 * Listener.onItemClick with that row's item.
 */
package com.telnero.android.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.CryptoCurrency
import com.telnero.android.utils.custom.CustomTextView

class CryptoCurrenciesAdapter(val list: ArrayList<CryptoCurrency>, val listener: Listener) :
    RecyclerView.Adapter<CryptoCurrenciesAdapter.ViewHolder>() {

    interface Listener {
        fun onItemClick(cryptoCurrency: CryptoCurrency)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_crypto_currency, parent, false)
        return ViewHolder(view)
    }

    /**
     * The count comes from the shared list, so callers that change the list must notify the
     * adapter.
     */
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<CustomTextView>(R.id.txtName).text = item.name
        // The handler goes on the rltvCryptoCurrency layout, and each bind captures the item for
        // this position, so a recycled row reports the item it now shows.
        holder.itemView.findViewById<RelativeLayout>(R.id.rltvCryptoCurrency).setOnClickListener {
            listener.onItemClick(item)
        }
    }
}

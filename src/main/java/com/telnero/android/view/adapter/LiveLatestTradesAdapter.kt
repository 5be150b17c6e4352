/*
 * Binds LiveOrder trades into item_live_latest_trade rows that show price, count and an "H:m:s"
 * Jalali time, with the price colored by trade side. Price and count are formatted with the two
 * mutable currency codes, which callers can change. Rows already on screen keep the old formatting
 * until they are bound again.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.LiveOrder
import com.telnero.android.utils.U

import kotlinx.android.synthetic.main.item_live_latest_trade.view.*

class LiveLatestTradesAdapter(
    val activity: Activity,
    val list: ArrayList<LiveOrder>,
    val listener: Listener
) : RecyclerView.Adapter<LiveLatestTradesAdapter.ViewHolder>()
{
    var baseCurrencyIsoCode: String = "usdt"
    var targetCurrencyIsoCode: String = "btc"

    interface Listener
    {
        // Has an empty default body, so implementers need not override it.
        fun onClick(liveOrder: LiveOrder) {}
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_live_latest_trade, parent, false)
    )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        val order = list[position]

        // Price text is left empty when the trade has no rate.
        holder.itemView.txtPrice.text = order.rate?.let {
            U.getAmount(it, targetCurrencyIsoCode, baseCurrencyIsoCode, digits = true)
        } ?: ""

        holder.itemView.txtCount.text = U.getAmount(order.count, targetCurrencyIsoCode, baseCurrencyIsoCode, true)

        holder.itemView.txtTime.text = U.getJalaliTime(order.created_at, "H:m:s")

        // The price is green only when type is exactly "buy"; any other value, including null,
        // gives red.
        holder.itemView.txtPrice.setTextColor(activity.resources.getColor(if (order.type == "buy") R.color.colorGreenText else R.color.colorRedText))
    }
}

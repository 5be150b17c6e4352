/*
 * Shows buy orders as rows of price, amount and total, each formatted by getAmount with the
 * adapter's currency codes, and marks rows owned by the signed-in user. At most maxListSize rows
 * are shown, taken from the start of the list. Tapping a row passes its LiveOrder to the Listener.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.LiveOrder
import com.telnero.android.utils.U.getAmount
import com.telnero.android.view.base.BaseActivity
import kotlinx.android.synthetic.main.item_buy_live_order.view.*

class BuyLiveOrdersAdapter(
    val activity: Activity,
    val list: ArrayList<LiveOrder>,
    val listener: Listener
) : RecyclerView.Adapter<BuyLiveOrdersAdapter.ViewHolder>() {

    // Caps the row count. With 10 orders and the default of 7, getItemCount returns 7 and only
    // positions 0 to 6 are bound. A new value takes effect once the adapter is notified.
    var maxListSize = 7
    // Passed to every getAmount call; a changed code only reaches rows bound after the change.
    var baseCurrencyIsoCode = "usdt"
    var targetCurrencyIsoCode = "btc"

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    interface Listener {
        fun onClick(liveOrder: LiveOrder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_buy_live_order,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return if (list.size > maxListSize) {
            maxListSize
        } else {
            list.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        // The price and the total are written when a rate is present and cleared otherwise.
        if (item.rate != null) {
            holder.itemView.txtPrice.text = getAmount(
                item.rate!!,
                targetCurrencyIsoCode,
                baseCurrencyIsoCode,
                false,
                true
            )
        } else {
            holder.itemView.txtPrice.text = ""
        }

        holder.itemView.txtCount.text = getAmount(
            item.count, targetCurrencyIsoCode, baseCurrencyIsoCode,
            true
        )

        if (item.rate != null) {
            // The total is price times amount, so rate 2.5 and count 4 give 10.
            val total = item.rate!! * item.count
            holder.itemView.txtTotal.text = getAmount(
                total, targetCurrencyIsoCode, baseCurrencyIsoCode,
                false, false, true
            )
        } else {
            holder.itemView.txtTotal.text = ""
        }

        // The host activity is a BaseActivity (TradeActivity, or MainActivity for TradeFragment). The
        // circle marks orders owned by the current user.
        val myId = (activity as BaseActivity).userInfo.user.id
        // The circle shows only when ownerId is non-null and equals the user's id. It is hidden
        // otherwise, so a recycled row does not keep it.
        holder.itemView.txtCircle.visibility = if (
            item.ownerId != null && myId == item.ownerId && item.ownerId != null && myId == item.ownerId
        ) View.VISIBLE else View.GONE

        holder.itemView.lnrOrder.setOnClickListener { listener.onClick(item) }
    }
}

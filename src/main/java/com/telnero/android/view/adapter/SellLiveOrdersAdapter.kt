/*
 * Lists sell-side live orders, with one row per LiveOrder showing its price, count and total.
 * Amounts are formatted with U.getAmount for the target and base currencies held in the adapter. A
 * marker shows on rows whose owner is the signed-in user, and row taps go to the Listener. The
 * currency codes are read only during binding, so changing them affects rows only when they are
 * bound again.
 */
package com.telnero.android.view.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.LiveOrder
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import java.util.ArrayList

class SellLiveOrdersAdapter(
    val activity: Activity,
    val list: ArrayList<LiveOrder>,
    val listener: Listener
) :
    RecyclerView.Adapter<SellLiveOrdersAdapter.ViewHolder>() {

    /**
     * These default codes are used until the caller sets them, and every U.getAmount call in
     * onBindViewHolder receives both of them.
     */
    var targetCurrencyIsoCode = "btc"
    var baseCurrencyIsoCode = "usdt"

    interface Listener {
        fun onClick(liveOrder: LiveOrder)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sell_live_order, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads list directly, so the rows follow whatever the caller's list holds when each row
        // is bound.
        val liveOrder = list[position]


        U.print(U.toJson(liveOrder), "f023j0fj23")

        holder.itemView.findViewById<TextView>(R.id.txtPrice)
            .setText(
                U.getAmount(
                    liveOrder.rate!!,
                    targetCurrencyIsoCode,
                    baseCurrencyIsoCode,
                    false,
                    true,
                    false,
                    false
                )
            )
        holder.itemView.findViewById<TextView>(R.id.txtCount)
            .setText(
                U.getAmount(
                    liveOrder.count,
                    targetCurrencyIsoCode,
                    baseCurrencyIsoCode,
                    true
                )
            )

        // The total is computed from the raw numbers before formatting, for example rate 2.5 ×
        // count 4 = 10.0. It is then formatted with different flags than the price, and rate must
        // be non-null here.
        val totalPrice = liveOrder.rate!! * liveOrder.count
        holder.itemView.findViewById<TextView>(R.id.txtTotal)
            .setText(
                U.getAmount(
                    totalPrice,
                    targetCurrencyIsoCode,
                    baseCurrencyIsoCode,
                    false,
                    false,
                    true, false
                )
            )
        // The adapter is hosted by a BaseActivity (TradeActivity, or MainActivity for TradeFragment).
        val userId = (activity as BaseActivity).userInfo.user.id

        // The marker shows only when ownerId is non-null and equals the signed-in user's id; any
        // other case hides it with GONE.
        holder.itemView.findViewById<TextView>(R.id.txtCircle).visibility =
            if (
                userId == liveOrder.ownerId && liveOrder.ownerId != null &&
                liveOrder.ownerId != null && userId == liveOrder.ownerId
            )
                View.VISIBLE
            else
                View.GONE

        // The tap passes the LiveOrder captured at bind time for this position.
        holder.itemView.findViewById<LinearLayout>(R.id.lnrOrder).setOnClickListener {
            listener.onClick(liveOrder)
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

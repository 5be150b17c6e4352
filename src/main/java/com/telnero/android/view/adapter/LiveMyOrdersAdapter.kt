/*
 * Binds the user's open LiveOrder entries into item_live_my_order rows. Each row shows the date,
 * side, completion percentage, rate, count and the product of rate and count. The order's type
 * sets both the buy/sell label and its color. The row's cancel button passes that order to the
 * Listener.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.LiveOrder
import com.telnero.android.model.data.LiveOrdersResponse
import com.telnero.android.utils.U

import kotlinx.android.synthetic.main.item_live_my_order.view.*

class LiveMyOrdersAdapter(
    val activity: Activity,
    val liveOrdersResponse: LiveOrdersResponse?,
    val list: ArrayList<LiveOrder>,
    val listener: Listener
): RecyclerView.Adapter<LiveMyOrdersAdapter.ViewHolder>()
{
    interface Listener
    {
        fun onCancelOrderClick(order: LiveOrder)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_live_my_order, parent, false)
    )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        val liveOrder = list[position]

        U.print(U.toJson(liveOrder), "54wef54w5ef")

        holder.itemView.txtDate.text = U.getJalaliTime(liveOrder.created_at)

        holder.itemView.txtType.text =
            U.getString(if (liveOrder.type == "buy") R.string.buy else R.string.sell)

        // The percent sign goes first, so a done_percentage of 40 shows as "%40".
        holder.itemView.txtDonePercentage.text = "%" + liveOrder.done_percentage

        holder.itemView.txtRate.text = liveOrder.rate.toString()
        // Requires a non-null rate, otherwise the !! throws; a rate of 2.5 and a count of 4 show
        // "10.0".
        holder.itemView.txtSum.text = (liveOrder.rate!! * liveOrder.count).toString()

        holder.itemView.txtRequestCount.text = liveOrder.count.toString()

        // Follows the same rule as the label above: only "buy" is green, and every other type uses
        // colorRed.
        holder.itemView.txtType.setTextColor(
            activity.resources.getColor(
                when (liveOrder.type) {
                    "buy" -> R.color.colorGreenText
                    else -> R.color.colorRed
                }
            )
        )

        // Each bind replaces the handler, so it cancels the order now shown rather than one from a
        // recycled row.
        holder.itemView.btnCancelOrder.onClick { listener.onCancelOrderClick(liveOrder) }
    }

}

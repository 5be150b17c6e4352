/*
 * Shows each ApiOrder from the list it is given as an item_order row, and passes taps on a row's
 * cancel button to the owner's Listener. onCreateViewHolder only inflates the row layout.
 * onBindViewHolder looks up every view by id each time it binds a row and fills it from the order
 * through the U helpers: date, currency pair, type, strategy, trigger condition and computed
 * total. The adapter never copies the list, so row count and contents always reflect the list's
 * current state.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.ApiOrder
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomSmallSubmitButton
import com.telnero.android.utils.custom.CustomTextView

class OrdersAdapter(
    val activity: Activity,
    val list: ArrayList<ApiOrder>,
    val listener: Listener,
) :
    RecyclerView.Adapter<OrdersAdapter.ViewHolder>() {
    /**
     * Holds no view references, so each bind looks its views up again with findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order, parent, false)
        return ViewHolder(view)
    }

    /**
     * Reads the shared list live; the owner must notify the adapter after changing it.
     */
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<CustomTextView>(R.id.txtDate).text =
            U.getJalaliTime(item.created_at)
        holder.itemView.findViewById<CustomTextView>(R.id.txtCurrencyPair).text =
            "${U.getBeautifiedIsoCode(item.request_currency)}/${
                U.getBeautifiedIsoCode(
                    item.other_currency
                )
            }"
        holder.itemView.findViewById<CustomTextView>(R.id.txtType).text =
            U.getFaWord(item.type)
        holder.itemView.findViewById<CustomTextView>(R.id.txtRequestCount).text =
            item.request_count
        holder.itemView.findViewById<CustomTextView>(R.id.txtDoneCount).text = item.done_count
        holder.itemView.findViewById<CustomTextView>(R.id.txtRate).text = item.rate
        holder.itemView.findViewById<CustomTextView>(R.id.txtStrategy).text = U.getFaWord(item.strategy_id)
        // Conditional orders show the trigger direction; a missing or zero side means "<="
        val condition = if (item.rate2.isNullOrEmpty()) ""
        else if (!item.side.isNullOrEmpty() && item.side.toInt() != 0) ">= ${item.rate}"
        else "<= ${item.rate}"
        holder.itemView.findViewById<CustomTextView>(R.id.txtCondition).text = condition
        // Both strings are parsed as doubles, e.g. request_count "2" and rate "1500" give 3000.0;
        // a non-numeric value throws here.
        val totalSum = (item.request_count.toDouble() * item.rate.toDouble())
        holder.itemView.findViewById<CustomTextView>(R.id.txtSum).text =
            U.separateNumber(totalSum)

        // Only the exact type "buy" gets green; any other value, including null, gets red.
        holder.itemView.findViewById<CustomTextView>(R.id.txtType).setTextColor(
            activity.resources.getColor(
                if (item.type == "buy") R.color.colorGreenText else R.color.colorRed
            )
        )
        // The lambda captures the order bound at this position, so a tap reports that order.
        holder.itemView.findViewById<CustomSmallSubmitButton>(R.id.btnCancelOrder).onClick {
            listener.onCancelOrderClick(item)
        }
    }

    interface Listener {
        fun onCancelOrderClick(order: ApiOrder)
    }

}

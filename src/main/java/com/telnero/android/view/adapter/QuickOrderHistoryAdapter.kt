/*
 * Shows each QuickOrder from the list it is given as an item_quick_order_history row, and reports
 * a tap anywhere on a row to the owner's Listener. Each row pairs the origin currency with the
 * target currency three ways: icons, beautified ISO codes and Persian ISO codes. The second value
 * in each pair is prefixed with " / ". Count and rate are converted to doubles and formatted by
 * U.getAmount. The date, status, id and buy/sell badge follow. The list is read live, so the owner
 * must notify the adapter after changing it.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.QuickOrder
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomTextView
import com.google.android.material.card.MaterialCardView
import de.hdodenhof.circleimageview.CircleImageView

class QuickOrderHistoryAdapter(
    val activity: Activity,
    val list: ArrayList<QuickOrder>,
    val listener: Listener,
) :
    RecyclerView.Adapter<QuickOrderHistoryAdapter.ViewHolder>() {
    /**
     * Holds no view references, so each bind looks its views up again with findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quick_order_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // setOnClickListener replaces any listener from an earlier bind, so a recycled row reports
        // only its current item.
        holder.itemView.setOnClickListener { listener.onClick(item) }
        U.setCryptoIcon(
            holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIcon),
            item.origin_currency_iso_code
        )
        U.setCryptoIcon(
            holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIcon2),
            item.target_currency_iso_code
        )

        holder.itemView.findViewById<CustomTextView>(R.id.txtCurrencyIsoCode).text =
            U.getBeautifiedIsoCode(item.origin_currency_iso_code)
        // The leading " / " joins this code to the origin code beside it, e.g. "BTC / USDT".
        holder.itemView.findViewById<CustomTextView>(R.id.txtCurrencyIsoCode2).text =
            " / ${U.getBeautifiedIsoCode(item.target_currency_iso_code)}"

        holder.itemView.findViewById<CustomTextView>(R.id.txtPersianCurrencyIsoCode).text =
            U.getFaIsoCode(item.origin_currency_iso_code).toString()
        holder.itemView.findViewById<CustomTextView>(R.id.txtPersianCurrencyIsoCode2).text =
            " / ${U.getFaIsoCode(item.target_currency_iso_code)}"

        holder.itemView.findViewById<CustomTextView>(R.id.txtCount).text =
            U.getAmount(
                item.count.toDouble(),
                item.origin_currency_iso_code,
                item.target_currency_iso_code,
                true
            )
        holder.itemView.findViewById<CustomTextView>(R.id.txtRate).text =
            U.getAmount(
                item.rate.toDouble(),
                item.origin_currency_iso_code,
                item.target_currency_iso_code,
                false,
                true
            )
        holder.itemView.findViewById<CustomTextView>(R.id.txtDate).text =
            U.getJalaliTime(item.created_at)
        holder.itemView.findViewById<CustomTextView>(R.id.txtStatus).text =
            U.getFaWord(item.status)

        holder.itemView.findViewById<CustomTextView>(R.id.txtOrderId).text = item.id.toString()
        // Only the exact method "buy" shows the buy label; any other value shows sell.
        holder.itemView.findViewById<CustomTextView>(R.id.txtMethod).text =
            U.getString(if (item.method == "buy") R.string.buy else R.string.sell)
        // Uses the same "buy" check as the label, so the badge colour always matches its text.
        holder.itemView.findViewById<MaterialCardView>(R.id.cardMethod)
            .setCardBackgroundColor(
                activity.resources.getColor(
                    if (item.method == "buy") R.color.colorGreen else R.color.colorRed
                )
            )
    }

    interface Listener {
        fun onClick(quickOrder: QuickOrder)
    }

}

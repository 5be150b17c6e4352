/*
 * Fills RecyclerView rows with transactions. Each bind writes the currency icon and names, the
 * amount formatted for the transaction's currency, and the id, label, reference and Jalali
 * creation date into the row's views. A tap on the row passes the transaction to the Listener.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.Transaction
import com.telnero.android.utils.U

import kotlinx.android.synthetic.main.item_transaction.view.*

class TransactionsAdapter(
    val activity: Activity,
    val list: ArrayList<Transaction>,
    val listener: Listener
) : RecyclerView.Adapter<TransactionsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_transaction, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        U.setCryptoIcon(holder.itemView.imgCryptoIcon, item.currency_iso_code)
        holder.itemView.txtCurrencyIsoCode.text = U.getBeautifiedIsoCode(item.currency_iso_code)
        holder.itemView.txtPersianCurrencyIsoCode.text = U.getFaIsoCode(item.currency_iso_code)

        // U.getAmount is given the currency code so that the count is formatted for that currency.
        holder.itemView.txtCount.text = U.getAmount(item.count, item.currency_iso_code)
        holder.itemView.txtTransactionId.text = item.id.toString()
        holder.itemView.txtType.text = item.label
        holder.itemView.txtBehalf.text = item.reference
        holder.itemView.txtDate.text = U.getJalaliTime(item.created_at)
        // Every bind replaces the row's click handler, so a recycled row reports the transaction
        // it now shows.
        holder.itemView.setOnClickListener { listener.onClick(item) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    interface Listener {
        fun onClick(transaction: Transaction)
    }
}

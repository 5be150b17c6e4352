/*
 * Binds a list of Deposit records into rows of item_deposit, one row per list entry, showing each
 * deposit's creation time and amount and reporting a tapped row to the Listener passed in.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.Deposit
import com.telnero.android.utils.U
import kotlinx.android.synthetic.main.item_deposit.view.*

class DepositsAdapter(val activity:Activity, val isoCode:String, val list:ArrayList<Deposit>, val listener: Listener) :
    RecyclerView.Adapter<DepositsAdapter.ViewHolder>() {

    interface Listener{
        fun onClick(deposit:Deposit)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_deposit, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deposit = list[position]
        // The date text comes from U.getJalaliTime with the fixed pattern string below; the amount
        // goes through U.getAmount as a Double together with the adapter-wide isoCode.
        val date = U.getJalaliTime(deposit.created_at,"Y/m/d H:m")
        holder.itemView.txtDate.text = date
        holder.itemView.txtAmount.text = U.getAmount(deposit.amount.toDouble(),isoCode)
        // The lambda captures this row's deposit object, so the listener gets the item itself
        // rather than a position.
        holder.itemView.lnrDeposit.setOnClickListener { listener.onClick(deposit) }
    }
}

/*
 * Shows a wallet's withdrawals in rows of the item_withdraw layout and forwards a tapped row's
 * Withdraw to the Listener. A single Wallet is passed in with the list, and its iso_code is used
 * for every row's amount, so all items are treated as belonging to that wallet.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.Wallet
import com.telnero.android.model.data.Withdraw
import com.telnero.android.utils.U
import kotlinx.android.synthetic.main.item_withdraw.view.*

class WithdrawAdapter(
    val activity: Activity,
    val wallet: Wallet,
    val list: ArrayList<Withdraw>,
    val listener: Listener
) : RecyclerView.Adapter<WithdrawAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_withdraw,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        // Both created_at and amount must be non-null, or binding throws. The date pattern is
        // passed to U.getJalaliTime as given.
        holder.itemView.txtDate.text = U.getJalaliTime(item.created_at!!, "Y/m/d H:m")

        holder.itemView.txtAmount.text = U.getAmount(item.amount!!, wallet.iso_code)

        // The status string is shown as received, with no mapping.
        holder.itemView.txtStatus.text = item.status

        holder.itemView.lnrWithdraw.setOnClickListener {
            listener.onClick(item)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface Listener {
        fun onClick(withdraw: Withdraw)
    }
}

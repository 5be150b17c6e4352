/*
 * Lists club transactions in a RecyclerView: each row shows the entry's description, its count as
 * text and its j_created_at value as given.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.ClubTransactionsData
import com.telnero.android.utils.custom.CustomTextView

class ClubTransactionsAdapter(
    val activity: Activity,
    val list: ArrayList<ClubTransactionsData>,
    val listener: Listener
) : RecyclerView.Adapter<ClubTransactionsAdapter.ViewHolder>() {

    interface Listener {
        fun onClick(clubTransactionsData: ClubTransactionsData)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_club_transaction, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    /**
     * Fields are read from the shared list on every bind, so changes to the list show only after
     * the adapter is notified.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<CustomTextView>(R.id.txtReward).text = item.description
        // count is shown in its plain toString form, with no grouping or unit added.
        holder.itemView.findViewById<CustomTextView>(R.id.txtPoint).text = item.count.toString()
        // The date text is shown without formatting, exactly as the item holds it.
        holder.itemView.findViewById<CustomTextView>(R.id.txtDate).text = item.j_created_at
    }
}

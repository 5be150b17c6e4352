/*
 * Shows club charge items in a RecyclerView, each with its title, its point count followed by a
 * fixed suffix, and a button whose click hands the item to Listener.onGetPointClick.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.ClubChargeItem
import com.telnero.android.utils.custom.CustomSmallSubmitButton
import com.telnero.android.utils.custom.CustomTextView

class ClubChargeItemsAdapter(val activity: Activity, val list: ArrayList<ClubChargeItem>, val listener: Listener) :
    RecyclerView.Adapter<ClubChargeItemsAdapter.ViewHolder>() {

    interface Listener {
        fun onGetPointClick(clubChargeItem: ClubChargeItem)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_club_charge, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<CustomTextView>(R.id.txtTitle).text = item.title
        // The point value comes first and the literal suffix follows it after a space.
        holder.itemView.findViewById<CustomTextView>(R.id.txtPoint).text = "${item.point} امتیاز"
        // Each bind sets the button's handler again with this row's item, so a recycled view
        // reports the item it now shows, not one it showed before.
        holder.itemView.findViewById<CustomSmallSubmitButton>(R.id.btnGetPoint).onClick {
            listener.onGetPointClick(item)
        }
    }
}

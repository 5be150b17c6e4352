/*
 * Binds HistoryItemTag entries into rows that show a key, a value and an optional round icon.
 * onBindViewHolder picks the icon from one of three sources in a fixed priority, and hides the
 * icon view when none is given.
 */
package com.telnero.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.HistoryItemTag
import com.telnero.android.utils.custom.CustomTextView
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class HistoryItemTagsAdapter(val context: Context, val list: ArrayList<HistoryItemTag>) : RecyclerView.Adapter<HistoryItemTagsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history_tag, parent, false)

        return ViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val key = item.key
        val value = item.value
        val iconDrawable = item.iconDrawable
        val iconUrl = item.iconUrl
        val iconRes = item.icon

        holder.itemView.findViewById<CustomTextView>(R.id.txtKey).setText(key)
        holder.itemView.findViewById<CustomTextView>(R.id.txtValue).setText(value)

        // The icon is made visible first because a recycled holder may have been hidden by an
        // earlier item that had no icon.
        holder.itemView.findViewById<CircleImageView>(R.id.imgIcon).visibility = View.VISIBLE

        // The priority is resource id, then drawable, then URL. For example, an item with both
        // icon and iconUrl shows the resource and never loads the URL.
        if (iconRes != null) {
            holder.itemView.findViewById<CircleImageView>(R.id.imgIcon).setImageResource(iconRes)

        } else if (iconDrawable != null) {
            holder.itemView.findViewById<CircleImageView>(R.id.imgIcon).setImageDrawable(iconDrawable)

        } else if (iconUrl != null) {
            // Picasso loads the image asynchronously and sets it on the view when it arrives.
            Picasso.get().load(iconUrl).into(holder.itemView.findViewById<CircleImageView>(R.id.imgIcon))

        } else {
            holder.itemView.findViewById<CircleImageView>(R.id.imgIcon).visibility = View.GONE

        }
    }
}

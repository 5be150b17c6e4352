/*
 * Lists invited friends as rows that show only a running number. Each row's text is its 1-based
 * position, so the first friend shows 1 and the tenth shows 10. The friend's own fields are not
 * read during binding.
 */
package com.telnero.android.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.InvitedFriend
import com.telnero.android.utils.custom.CustomTextView

import java.util.ArrayList

class InvitedFriendsAdapter(val list: ArrayList<InvitedFriend>) : RecyclerView.Adapter<InvitedFriendsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_invited_friend, parent, false)

        return ViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        // position is 0-based, hence the +1, so position 4 displays "5".
        holder.itemView.findViewById<CustomTextView>(R.id.txtRow).setText("${(position + 1)}")
    }
}

/*
 * Renders MessageDialogDetail key/value rows in item_message_dialog_detail. Each row has its own
 * layout direction, an optional length limit on the value, an optional icon and an optional copy
 * button. The icon source is picked by priority. After a copy, the copy button briefly shows a
 * done mark and is then reset.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.MessageDialogDetail
import com.telnero.android.utils.U
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.item_message_dialog_detail.view.*

class MessageDialogDetailsAdapter(
    val activity: Activity,
    val list: ArrayList<MessageDialogDetail>
) : RecyclerView.Adapter<MessageDialogDetailsAdapter.ViewHolder>()
{
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_message_dialog_detail, parent, false)
    )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        val messageDialogDetail = list[position]

        holder.itemView.lnrMessageDialogDetail.layoutDirection =
            if (messageDialogDetail.rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        holder.itemView.txtKey.text = messageDialogDetail.key

        // A max length of 0 means no truncation
        messageDialogDetail.maxLength?.takeIf { it != 0 }?.let {
            // Cuts the value to maxLength and appends "...", so a maxLength of 5 and the value
            // "abcdefgh" give "abcde..."; a value no longer than the limit is shown whole. A null
            // value with a nonzero limit makes the !! throw.
            val subString =
                messageDialogDetail.value?.length!! > it
            holder.itemView.txtValue.text = if (subString) {
                messageDialogDetail.value?.take(it) + "..."
            } else {
                messageDialogDetail.value
            }
        }
            ?: messageDialogDetail.let {
                // Reached only when maxLength is null or 0, because the block above yields Unit
                // rather than null.
                holder.itemView.txtValue.text = it.value
            }

        // Icon priority is the resource id, then the Drawable, then the URL loaded by Picasso;
        // when none is set, the image is hidden.
        if (messageDialogDetail.icon != null)
        {
            holder.itemView.imgIcon.setImageDrawable(activity.resources.getDrawable(messageDialogDetail.icon!!))
            holder.itemView.imgIcon.visibility = View.VISIBLE
        }
        else if (messageDialogDetail.iconDrawable != null)
        {
            holder.itemView.imgIcon.setImageDrawable(messageDialogDetail.iconDrawable)
            holder.itemView.imgIcon.visibility = View.VISIBLE
        }
        else if (!messageDialogDetail.iconUrl.isNullOrEmpty())
        {
            Picasso.get().load(messageDialogDetail.iconUrl).into(holder.itemView.imgIcon)
            holder.itemView.imgIcon.visibility = View.VISIBLE
        }
        else holder.itemView.imgIcon.visibility = View.GONE

        holder.itemView.imgCopy.visibility =
            if (messageDialogDetail.copy) View.VISIBLE else View.GONE

        holder.itemView.imgCopy.setOnClickListener {
            // Prefers valueToCopy, then value, and falls back to an empty string, so string is
            // never null here.
            val string =
                if (!messageDialogDetail.valueToCopy.isNullOrEmpty()) messageDialogDetail.valueToCopy
                else (if (!messageDialogDetail.value.isNullOrEmpty()) messageDialogDetail.value else "")

            U.copyToClipboard(activity, string!!)

            holder.itemView.imgCopy.setImageDrawable(activity.getDrawable(R.drawable.ic_done))

            // Disabling the button blocks repeat copies until the delayed block re-enables it.
            holder.itemView.imgCopy.isEnabled = false

            // Restore the copy icon after two seconds
            U.doAfter(2000) {
                holder.itemView.imgCopy.setImageDrawable(activity.getDrawable(R.drawable.ic_copy))
                holder.itemView.imgCopy.isEnabled = true
            }
        }

        // Empty listener: the row consumes its own clicks
        holder.itemView.lnrMessageDialogDetail.setOnClickListener {

        }
    }

}

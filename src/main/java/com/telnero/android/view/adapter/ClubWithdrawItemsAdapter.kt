/*
 * Lists club rewards in a RecyclerView with an image, a reward amount, a point cost and a button
 * whose label depends on the user's points. The caller sets userPoint, and each bind subtracts it
 * from the item's cost to choose between a claim label and a points-still-needed label. Reward
 * clicks and details clicks both go to Listener with the bound item.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.ClubWithdrawItem
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomSmallSubmitButton
import com.telnero.android.utils.custom.CustomTextView
import com.squareup.picasso.Picasso

class ClubWithdrawItemsAdapter(
    val activity: Activity,
    val list: ArrayList<ClubWithdrawItem>,
    val listener: Listener
) : RecyclerView.Adapter<ClubWithdrawItemsAdapter.ViewHolder>() {

    /**
     * Read only in onBindViewHolder, so after it changes the adapter must be notified before rows
     * already on screen update their button labels.
     */
    var userPoint: Long = 0

    interface Listener {
        fun onGetRewardClick(clubWithdrawItem: ClubWithdrawItem)
        fun onDetailsClick(clubWithdrawItem: ClubWithdrawItem)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_club_reward, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // Picasso shows the placeholder until url_on loads, and a later request into the same
        // recycled ImageView takes the place of the earlier one.
        Picasso.get().load(item.url_on).placeholder(R.drawable.ic_club_reward_image_placeholder)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgRewardImage))

        val rewardCount = item.reward_count
        val rewardCurrency = item.reward_currency

        // Reward text is shown only when both count and currency are non-null; otherwise it is cleared.
        if (rewardCount != null && rewardCurrency != null)
            // Example: currency "btc" and count 5 give the text "BTC 5".
            holder.itemView.findViewById<CustomTextView>(R.id.txtReward).text =
                rewardCurrency.uppercase() + " " + rewardCount
        else
            holder.itemView.findViewById<CustomTextView>(R.id.txtReward).text = ""

        val point = item.point
        // Example: a cost of 500 with userPoint 350 leaves 150, so the label is 150 followed by
        // the needPoints text; with userPoint 600 the result is −100, and zero or less shows the
        // getReward text.
        val remainingPoint = point - userPoint
        val buttonText = if (remainingPoint <= 0) {
            U.getString(R.string.getReward)
        } else {
            "$remainingPoint ${U.getString(R.string.needPoints)}"
        }

        holder.itemView.findViewById<CustomSmallSubmitButton>(R.id.btnGetReward).text(buttonText)

        holder.itemView.findViewById<CustomTextView>(R.id.txtPoint).text = point.toString()
        // The reward click is wired whatever the label says, so the listener is called even when
        // points are still short.
        holder.itemView.findViewById<CustomSmallSubmitButton>(R.id.btnGetReward).onClick {
            listener.onGetRewardClick(item)
        }

        holder.itemView.findViewById<CustomTextView>(R.id.txtDetails).setOnClickListener {
            listener.onDetailsClick(item)
        }
    }
}

/*
 * Lays out a horizontal bar of asset shares: each RecyclerView row gets a width that is its
 * adjusted percent of the parent width, plus an icon, a percent label, a color and connector
 * views. Widths are set in onCreateViewHolder, which walks the list with the currentItem counter,
 * so each new holder takes the next item in creation order and adds its share to totalPercent.
 * onBindViewHolder then fills in whatever position RecyclerView passes. An item named "other" is
 * drawn at no less than 10 percent, and when isOtherItemExist is set the larger items give up
 * width to pay for that.
 */
package com.telnero.android.view.adapter

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.ChartAsset
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomTextView

import de.hdodenhof.circleimageview.CircleImageView

class ChartAssetsAdapter(val context: Context, val list: ArrayList<ChartAsset>, val listener: Listener) :
    RecyclerView.Adapter<ChartAssetsAdapter.ViewHolder>() {

    /**
     * Index of the item whose width the next onCreateViewHolder call sets; it starts at 0 and
     * rises by one for each created holder, apart from bind positions.
     */
    var currentItem = 0
    /**
     * Set this true only when the list holds an item named "other", because onCreateViewHolder
     * then looks that item up with first(), which throws when nothing matches.
     */
    var isOtherItemExist = false
    /**
     * Running sum of the shares already given out as widths, held at 100 at most.
     */
    var totalPercent = 0.0

    interface Listener {
        fun onAssetClick(chartAsset: ChartAsset, position: Int)
    }

    class animationListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chart_asset, parent, false)
        val viewHolder = ViewHolder(view)
        U.print(U.toJson(list), "f082u03fu203")
        // Gap between the 10% minimum width and the share of the "other" item
        var minimumPercent = 0.0

        // Example: an "other" share of 4 gives 10 − 4 = 6, while a share of 12 gives max(0, −2) =
        // 0, so nothing is taken from the other items.
        if (isOtherItemExist) minimumPercent = maxOf(0.0, 10.0 - list.filter { it.name == "other" }.first().percent)
        U.print(isOtherItemExist.toString(), "of8230f823f")
        U.print(minimumPercent.toString(), "of8230f823f")

        var percent: Double
        if (isOtherItemExist) {
            if (list[currentItem].name == "other") {
                // The "other" row is raised to the 10 percent floor: a share of 4 becomes 10, and
                // a share of 15 stays 15.
                if (list[currentItem].percent < 10) {
                    percent = 10.0
                } else {
                    percent = list[currentItem].percent.toDouble()
                }
            } else {
                val mPercent = list[currentItem].percent.toDouble()
                // Only non-"other" items above 10% are adjusted, scaled by their own share and by
                // minimumPercent. Smaller items keep their value. If "other" is already at 10% or
                // more, minimumPercent is zero and these items keep their value too.
                if (mPercent > 10) {
                    // total sums the shares of every non-"other" item above 10, the pool the gap
                    // is taken from; the current item is in it because mPercent is above 10.
                    var total = 0.0
                    list.forEach {
                        if (it.percent > 10 && it.name != "other") {
                            total += it.percent
                        }
                    }

                    // The two getNumberByPercentage results, the first from mPercent and total and
                    // the second from that and minimumPercent, give the amount taken off this
                    // item's share.
                    val mustBeSubtracted = U.getNumberByPercentage(mPercent, total)

                    val differenceBetweenMinimumPercentAndOtherPercent =
                        U.getNumberByPercentage(mustBeSubtracted, minimumPercent)

                    percent = (mPercent - differenceBetweenMinimumPercentAndOtherPercent)

                    U.print(
                        "realPercent: $mPercent | mPercent: $mustBeSubtracted | total: $total | differenceBetweenMinimumPercentAndOtherPercent: $minimumPercent | mustBeSubtracted: $differenceBetweenMinimumPercentAndOtherPercent | percent: $percent",
                        "0f230fuu290fu23"
                    )
                } else {
                    percent = mPercent
                }
            }
        } else {
            percent = list[currentItem].percent.toDouble()
        }


        U.print("name: ${list[currentItem].name} | percent: $percent", "f02u30fu2309uf")
        // Example of the cap: with 88 already used and a percent of 16, totalPercent reaches 104,
        // so percent drops to 12 and totalPercent is set to 100.
        totalPercent += percent

        if (totalPercent > 100) {
            percent -= (totalPercent - 100)
            totalPercent = 100.0
            U.print("name: ${list[currentItem].name} | percent: $percent", "f02u30fu2309uf")
        }

        // The width goes into the inflated view's layout params before the view is attached; a
        // parent that has not been laid out yet reports width 0.
        view.layoutParams.width = U.getNumberByPercentage(percent, parent.width.toDouble()).toInt()

        // Advancing here ties width to creation order: the n-th created holder gets the n-th
        // item's width, whatever position it is later bound to.
        currentItem++
        return viewHolder
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // Only one of the two image views is shown: a fixed drawable for "other", or else the icon
        // chosen by the item name.
        if (item.name == "other") {
            holder.itemView.findViewById<CircleImageView>(R.id.imgOther).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIcon).setVisibility(View.GONE)
            holder.itemView.findViewById<CircleImageView>(R.id.imgOther)
                .setImageDrawable(context.resources.getDrawable(R.drawable.ic_other))
        } else {
            holder.itemView.findViewById<CircleImageView>(R.id.imgOther).setVisibility(View.GONE)
            holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIcon).setVisibility(View.VISIBLE)
            U.setCryptoIcon(holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIcon), item.name)
        }
        holder.itemView.findViewById<CustomTextView>(R.id.txtPercent).text = "${item.percent}%"


        // viewLeft and viewRight join neighbouring segments, so the first row hides its left one,
        // the last row hides its right one, and a single row hides both.
        if (list.size > 1) {
            if (position + 1 == list.size)
                holder.itemView.findViewById<View>(R.id.viewRight).setVisibility(View.GONE)
            else
                holder.itemView.findViewById<View>(R.id.viewRight).setVisibility(View.VISIBLE)

            if (position == 0)
                holder.itemView.findViewById<View>(R.id.viewLeft).setVisibility(View.GONE)
            else
                holder.itemView.findViewById<View>(R.id.viewLeft).setVisibility(View.VISIBLE)
        } else {
            holder.itemView.findViewById<View>(R.id.viewLeft).setVisibility(View.GONE)
            holder.itemView.findViewById<View>(R.id.viewRight).setVisibility(View.GONE)
        }

        // Colors are taken by position, so the assetChartColors array needs at least as many
        // entries as the list has items.
        val colors = context.resources.getIntArray(R.array.assetChartColors)
        holder.itemView.findViewById<FrameLayout>(R.id.frmPercent).setBackgroundColor(colors[position])
        holder.itemView.findViewById<View>(R.id.viewRight).setBackgroundColor(colors[position])
        holder.itemView.findViewById<View>(R.id.viewLeft).setBackgroundColor(colors[position])

        // The listener gets the item and position captured when this row was bound.
        holder.itemView.setOnClickListener { listener.onAssetClick(item, position) }
    }
}

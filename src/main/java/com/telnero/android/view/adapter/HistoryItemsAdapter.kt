/*
 * Binds HistoryItem entries into history rows with one or two currency codes and amounts, a date,
 * currency icons, and nested horizontal lists of tags and labels. For each row, onBindViewHolder
 * fills the texts and chooses between a single icon and a pair-icon frame. It then builds fresh
 * tag and label adapters for the row's inner RecyclerViews through setupRecyclerTags and
 * setupRecyclerLabels. Row clicks go to the Listener with the row's position.
 */
package com.telnero.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.HistoryItem
import com.telnero.android.model.data.HistoryItemLabel
import com.telnero.android.model.data.HistoryItemTag
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomTextView

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class HistoryItemsAdapter(val context: Context, val list: ArrayList<HistoryItem>, val listener: Listener) : RecyclerView.Adapter<HistoryItemsAdapter.ViewHolder>() {

    /**
     * These are reassigned on every bind that has tags or labels, so they refer to the adapters of
     * the most recently bound row. Reading one before any such bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tagsAdapter: HistoryItemTagsAdapter
    lateinit var labelsAdapter: HistoryItemLabelsAdapter

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)

        return ViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val currencyOne = item.currencyOne
        val currencyTwo = item.currencyTwo
        val amountOne = item.amountOne
        val amountTwo = item.amountTwo
        val date = item.date
        val tags = item.tags
        val labels = item.labels
        val hideIcon = item.hideIcon

        // A second currency makes the row a pair, which switches the icon area to two icons.
        val isPair = currencyTwo != null

        // Null fields clear the view's text.
        if (currencyOne != null) {
            holder.itemView.findViewById<CustomTextView>(R.id.txtCurrencyIsoCodeOne).setText(U.getBeautifiedIsoCode(currencyOne))
        } else {
            holder.itemView.findViewById<CustomTextView>(R.id.txtCurrencyIsoCodeOne).setText("")
        }

        if (amountOne != null) {
            holder.itemView.findViewById<CustomTextView>(R.id.txtAmountOne).setText(amountOne)
        } else {
            holder.itemView.findViewById<CustomTextView>(R.id.txtAmountOne).setText("")
        }

        if (amountTwo != null) {
            holder.itemView.findViewById<CustomTextView>(R.id.txtAmountTwo).setText(amountTwo)
        } else {
            holder.itemView.findViewById<CustomTextView>(R.id.txtAmountTwo).setText("")
        }

        if (date != null) {
            holder.itemView.findViewById<CustomTextView>(R.id.txtDateAndTime).setText(date)
        } else {
            holder.itemView.findViewById<CustomTextView>(R.id.txtDateAndTime).setText("")
        }

        if (!hideIcon) {
            // For a pair, the single icon is hidden and both pair icons are filled. This requires
            // currencyOne to be non-null whenever currencyTwo is set, because the !! throws
            // otherwise.
            if (isPair) {
                holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIcon).visibility = View.GONE
                holder.itemView.findViewById<FrameLayout>(R.id.frameCurrencyPairIcons).visibility = View.VISIBLE

                U.setCryptoIcon(
                    holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIconOne),
                    currencyOne!!
                )

                U.setCryptoIcon(
                    holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIconTwo),
                    currencyTwo!!
                )
            } else {
                // If currencyOne is null here, both icon views keep whatever visibility they
                // already had.
                if (currencyOne != null) {
                    holder.itemView.findViewById<FrameLayout>(R.id.frameCurrencyPairIcons).visibility = View.GONE
                    holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIcon).visibility = View.VISIBLE

                    U.setCryptoIcon(holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIcon), currencyOne)
                }
            }
        } else {
            // hideIcon hides both icon areas, whatever the currencies are.
            holder.itemView.findViewById<FrameLayout>(R.id.frameCurrencyPairIcons).visibility = View.GONE
            holder.itemView.findViewById<CircleImageView>(R.id.imgCryptoIcon).visibility = View.GONE

        }

        // Null tags or labels hide the inner list. A non-null list, even an empty one, gets a new
        // adapter and stays visible.
        if (tags != null) {
            setupRecyclerTags(holder.itemView.findViewById<RecyclerView>(R.id.recyclerHistoryItemTags), tags)

            holder.itemView.findViewById<RecyclerView>(R.id.recyclerHistoryItemTags).visibility = View.VISIBLE

        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerHistoryItemTags).visibility = View.GONE

        }

        if (labels != null) {
            setupRecyclerLabels(holder.itemView.findViewById<RecyclerView>(R.id.recyclerHistoryItemLabels), labels)

            holder.itemView.findViewById<RecyclerView>(R.id.recyclerHistoryItemLabels).visibility = View.VISIBLE

        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.recyclerHistoryItemLabels).visibility = View.GONE

        }

        // The lambda captures position at bind time, so the listener receives the index this row
        // had when it was last bound. Each bind replaces the previous listener.
        holder.itemView.findViewById<LinearLayout>(R.id.lnrHistoryItem).setOnClickListener {
            listener.onItemClick(position)
        }
    }

    /**
     * Each call builds a new adapter and a new horizontal LinearLayoutManager for the given view,
     * so a recycled row's inner list shows this item's tags. The tag list is then passed to
     * U.toJson, and the result to U.print.
     */
    private fun setupRecyclerTags(recyclerTags: RecyclerView, tags: ArrayList<HistoryItemTag>) {
        tagsAdapter = HistoryItemTagsAdapter(context, tags)
        recyclerTags.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerTags.adapter = tagsAdapter

        val json = U.toJson(tags)

        U.print(json, "f02u830fu2")
    }

    /**
     * This follows the same setup as setupRecyclerTags, for labels and without the JSON step.
     */
    private fun setupRecyclerLabels(recyclerLabels: RecyclerView, labels: ArrayList<HistoryItemLabel>) {
        labelsAdapter = HistoryItemLabelsAdapter(context, labels)
        recyclerLabels.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerLabels.adapter = labelsAdapter
    }

    /**
     * The owner of the adapter implements this to react to row taps; position is an index into
     * list.
     */
    interface Listener {
        fun onItemClick(position: Int)
    }
}

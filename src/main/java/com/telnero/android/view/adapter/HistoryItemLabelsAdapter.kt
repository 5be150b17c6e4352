/*
 * Shows HistoryItemLabel chips, each a MaterialCardView holding a CustomTextView whose text, fill,
 * border and text colour come from the label. Each ViewHolder records the card and text styling of
 * its freshly inflated layout. When a label has no colour, onBindViewHolder falls back to those
 * recorded values, so a recycled row does not keep the previous label's look.
 */
package com.telnero.android.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnero.android.R
import com.telnero.android.model.data.HistoryItemLabel
import com.telnero.android.utils.custom.CustomTextView
import com.google.android.material.card.MaterialCardView

import java.util.ArrayList

class HistoryItemLabelsAdapter(val context: Context, val list: ArrayList<HistoryItemLabel>) : RecyclerView.Adapter<HistoryItemLabelsAdapter.ViewHolder>() {

    /**
     * These are captured once at creation, before any bind has changed the views, so they hold the
     * layout's own styling for later restoring.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val defaultCardColor = itemView.findViewById<MaterialCardView>(R.id.cardHistoryLabel).cardBackgroundColor
        val defaultStrokeWidth = itemView.findViewById<MaterialCardView>(R.id.cardHistoryLabel).strokeWidth
        val defaultTextColors = itemView.findViewById<CustomTextView>(R.id.txtText).textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history_label, parent, false)

        return ViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val text = item.text
        val bgColor = item.bgColor
        val borderColor = item.borderColor

        holder.itemView.findViewById<CustomTextView>(R.id.txtText).setText(text)

        // A null background colour restores the card's original colour.
        if (bgColor != null) {
            holder.itemView.findViewById<MaterialCardView>(R.id.cardHistoryLabel).setCardBackgroundColor(bgColor)
        } else {
            holder.itemView.findViewById<MaterialCardView>(R.id.cardHistoryLabel).setCardBackgroundColor(holder.defaultCardColor)
        }

        // A border colour turns the chip into an outline. The transparent fill overrides any
        // bgColor set just above, and the border colour is reused for the 2-pixel stroke and the
        // text. For example, borderColor red with bgColor blue gives a clear card with a red
        // outline and red text.
        if (borderColor != null) {
            holder.itemView.findViewById<MaterialCardView>(R.id.cardHistoryLabel).setCardBackgroundColor(Color.TRANSPARENT)
            holder.itemView.findViewById<MaterialCardView>(R.id.cardHistoryLabel).setStrokeColor(borderColor)
            holder.itemView.findViewById<MaterialCardView>(R.id.cardHistoryLabel).strokeWidth = 2
            holder.itemView.findViewById<CustomTextView>(R.id.txtText).setTextColor(borderColor)
        } else {
            holder.itemView.findViewById<MaterialCardView>(R.id.cardHistoryLabel).strokeWidth = holder.defaultStrokeWidth
            holder.itemView.findViewById<CustomTextView>(R.id.txtText).setTextColor(holder.defaultTextColors)
        }
    }
}

/*
 * Shows each string of a list as a single text row of item_forex_template_attribute, with no click
 * handling. ForexTemplatesAdapter builds one of these per template card, holding at most four
 * strings.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import kotlinx.android.synthetic.main.item_forex_template_attribute.view.*

class ForexTemplateAttributesAdapter(val activity: Activity, val list:List<String>) : RecyclerView.Adapter<ForexTemplateAttributesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_forex_template_attribute, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Rows hold no state of their own, so setting the text is the whole bind.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attribute = list[position]
        holder.itemView.txtAttribute.text = attribute

    }
}

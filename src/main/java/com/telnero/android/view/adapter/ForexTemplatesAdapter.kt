/*
 * Renders ForexTemplate entries as cards showing the minimum deposit, title, subtitle and a short
 * nested list of attributes. The show-more and create-account taps are forwarded to the Listener
 * with that card's template. Each bind fills the card's inner RecyclerView through
 * setupRecyclerAttributes.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.ForexTemplate
import kotlinx.android.synthetic.main.item_forex_template.view.*

class ForexTemplatesAdapter(val activity: Activity, val list:ArrayList<ForexTemplate>,val listener: Listener) : RecyclerView.Adapter<ForexTemplatesAdapter.ViewHolder>() {

    interface Listener{
        fun onCreateAccountClick(forexTemplate: ForexTemplate)
        fun onShowMoreClick(forexTemplate: ForexTemplate)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_forex_template, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val forexTemplate = list[position]
        // The string template "$${...}" puts a literal dollar sign before the value, so a value
        // whose toString is "100" shows as "$100".
        holder.itemView.txtMinimumDeposit.text =  "$${forexTemplate.minimum_deposit.toString()}"
        holder.itemView.txtTitle.text = forexTemplate.title.toString()
        holder.itemView.txtSubtitle.text = forexTemplate.subtitle.toString()
        val recyclerAttributes = holder.itemView.recyclerAttributes
        setupRecyclerAttributes(recyclerAttributes,forexTemplate.list_items)
        holder.itemView.txtShowMore.setOnClickListener{
            listener.onShowMoreClick(forexTemplate)
        }
        holder.itemView.btnCreateAccount.onClick{
            listener.onCreateAccountClick(forexTemplate)
        }
    }

    private fun setupRecyclerAttributes(recyclerAttributes: RecyclerView, attributes: ArrayList<String>) {
        // take(4) returns at most the first four attributes, or all of them when there are fewer.
        // A new adapter and LinearLayoutManager are set on every bind, replacing whatever a
        // recycled card held.
        val adapter = ForexTemplateAttributesAdapter(activity,attributes.take(4))
        recyclerAttributes.layoutManager = LinearLayoutManager(activity)
        recyclerAttributes.adapter = adapter
    }
}

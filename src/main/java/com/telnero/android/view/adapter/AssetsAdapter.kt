/*
 * Binds each ChartAsset to a legend row. The slice colour fills txtItemColor when it is set, and
 * the entry named "other" gets a fixed icon and label. Any other name gets its currency icon and a
 * name looked up from it, and the share is shown with a percent sign.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.ChartAsset
import com.telnero.android.utils.U
import kotlinx.android.synthetic.main.item_asset.view.*

/**
 * Legend of the dashboard's asset pie chart: each row shows the slice colour, the currency and its
 * share. The "other" entry groups the small holdings.
 */
class AssetsAdapter(val activity: Activity, val list: ArrayList<ChartAsset>) :
    RecyclerView.Adapter<AssetsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_asset, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // A null colour leaves the row's background as the view already had it.
        item.color?.let { holder.itemView.txtItemColor.setBackgroundColor(it) }
        // Exact, case-sensitive match on the name.
        if (item.name == "other") {
            holder.itemView.imgCryptoIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_other))
            holder.itemView.txtName.text = U.getString(R.string.other)
        } else {
            U.setCryptoIcon(holder.itemView.imgCryptoIcon, item.name)
            holder.itemView.txtName.text = U.getFaIsoCode(item.name)
        }
        // For example, a percent of 12 shows as "12%".
        holder.itemView.txtPercent.text = "${item.percent}%"
    }
}

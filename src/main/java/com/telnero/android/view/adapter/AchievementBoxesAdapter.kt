/*
 * Builds a two-level list. Each outer row binds one AchievementBox with its title and a nested
 * vertical list of that box's achievements, and a tap on the row hands the box to the Listener.
 * The nested AchievementsAdapter is an inner class, so it reads the outer statuses list and reuses
 * the outer ViewHolder type. An achievement whose id is in statuses shows its status view at full
 * opacity; any other is dimmed to half.
 */
package com.telnero.android.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.model.data.Achievement
import com.telnero.android.model.data.AchievementBox
import com.telnero.android.utils.U
import kotlinx.android.synthetic.main.item_achievement.view.*
import kotlinx.android.synthetic.main.item_achievement_box.view.*

/**
 * One row per achievement box: its title and the list of its achievements. An achievement counts
 * as done when its id is in statuses.
 */
class AchievementBoxesAdapter(
    val activity: Activity,
    val list: ArrayList<AchievementBox>,
    val statuses: ArrayList<Int>,
    val listener: Listener
) : RecyclerView.Adapter<AchievementBoxesAdapter.ViewHolder>() {

    interface Listener {
        fun onClick(achievementBox: AchievementBox)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_achievement_box, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val box = list[position]
        holder.itemView.txtBoxTitle.text = box.title
        // A new layout manager and nested adapter are made on every bind, so a recycled row never
        // keeps the previous box's achievements.
        holder.itemView.recyclerAchievements.layoutManager = LinearLayoutManager(activity)
        holder.itemView.recyclerAchievements.adapter = AchievementsAdapter(box.items)
        holder.itemView.setOnClickListener { listener.onClick(box) }
    }

    inner class AchievementsAdapter(val items: ArrayList<Achievement>) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_achievement, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // Linear lookup in statuses; duplicate ids there change nothing.
            val done = statuses.contains(item.id)
            U.setCryptoIcon(holder.itemView.imgAchievementCryptoIcon, item.reward_currency)
            holder.itemView.txtAchievement.text = item.achievement
            // For example, reward_count 5 and reward_currency "btc" show as "5 BTC".
            holder.itemView.txtReward.text = "${item.reward_count} ${item.reward_currency.uppercase()}"
            holder.itemView.txtStatus.visibility = if (done) View.VISIBLE else View.GONE
            // Undone achievements stay listed, but at half opacity.
            holder.itemView.alpha = if (done) 1f else 0.5f
        }
    }
}

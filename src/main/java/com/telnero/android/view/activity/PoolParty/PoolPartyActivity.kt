/*
 * Shows the pool party achievement boxes in a vertical list, loaded in two stages. setupViews
 * requests the achievement statuses. A successful status response appends its ids to
 * achievementStatuses, builds the adapter and list, and then requests the achievements. A
 * successful achievements response appends to achievementList and notifies the adapter. The
 * adapter holds the same list instances, so it sees these appends once notified.
 */
package com.telnero.android.view.activity.PoolParty

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnero.android.R
import com.telnero.android.databinding.ActivityPoolPartyBinding
import com.telnero.android.model.data.AchievementBox
import com.telnero.android.model.data.AchievementResponse
import com.telnero.android.model.data.AchievementStatusesResponse
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.view.adapter.AchievementBoxesAdapter
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.PoolPartyActivityViewModel
import kotlinx.android.synthetic.main.activity_pool_party.*

class PoolPartyActivity : BaseActivity() {

    private val binding: ActivityPoolPartyBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_pool_party)
    }

    private val viewModel = PoolPartyActivityViewModel()
    // Assigned only in setupRecyclerAchievementBoxes; getAchievements is called right after that
    // assignment, so the adapter exists by the time it is requested.
    lateinit var achievementsAdapter: AchievementBoxesAdapter
    // Ids from the status response, shared with the adapter by reference.
    val achievementStatuses = ArrayList<Int>()
    private var achievementList = ArrayList<AchievementBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }


    private fun setupViews() {
        displayTitle(this, U.getString(ToolbarTitle.poolParty))
        displayBack(this)
        viewModel.getAchievementsStatuses(this)
    }


    private fun setupObservers() {

        viewModel.achievementsResponse.observe(this) {
            if (it != null && isSuccessful(it)) {
                // Appends rather than replaces, so a repeated successful response adds its boxes
                // again.
                achievementList.addAll((it.data as AchievementResponse).collection)
                achievementsAdapter.notifyDataSetChanged()
            }
        }

        viewModel.achievementStatusesResponse.observe(this) {
            if (it != null && isSuccessful(it)) {
                // Every successful status response appends its ids, builds a new adapter and
                // requests the achievements again.
                achievementStatuses.addAll((it.data as AchievementStatusesResponse).achievement_ids)
                setupRecyclerAchievementBoxes()
            }
        }
    }

    private fun setupRecyclerAchievementBoxes() {

        achievementsAdapter = AchievementBoxesAdapter(
            this,
            achievementList,
            achievementStatuses,
            object : AchievementBoxesAdapter.Listener {
                // Clicking a box does nothing.
                override fun onClick(achievementBox: AchievementBox) {}
            })

        // A LinearLayoutManager lays the rows out vertically by default.
        recyclerAchievementBoxes.layoutManager = LinearLayoutManager(this)
        recyclerAchievementBoxes.adapter = achievementsAdapter

        // Requested only after the adapter is set, because the achievements observer notifies it.
        viewModel.getAchievements(this)
    }
}

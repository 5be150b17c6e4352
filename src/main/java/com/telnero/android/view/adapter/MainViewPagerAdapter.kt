/*
 * Supplies the five tabs of a fragment pager, building a new fragment each time the pager requests
 * a position and choosing two tabs by the project value passed in. Each built fragment is recorded
 * by position, so getFragment returns null for any position not yet requested.
 */
package com.telnero.android.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.telnero.android.utils.PROJECT
import com.telnero.android.view.base.BaseFragment
import com.telnero.android.view.fragment.ClubFragment
import com.telnero.android.view.fragment.DashboardFragment
import com.telnero.android.view.fragment.ForexFragment
import com.telnero.android.view.fragments.MarketsFragment
import com.telnero.android.view.fragments.QuickOrderFragment
import com.telnero.android.view.fragments.WalletsFragment

/**
 * With resume-only-current behaviour, only the visible tab is resumed and the other tabs are
 * capped at started.
 */
class MainViewPagerAdapter(fragmentManager: FragmentManager, private val currentProject: String) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val numPages     = 5
    /**
     * Keyed by position; a later getItem call for the same position overwrites the earlier entry.
     */
    var fragments = HashMap<Int, Fragment>()
    override fun getCount(): Int {
        return numPages
    }

    override fun getItem(position: Int): Fragment {
        var fragment : BaseFragment
        // The first and third tabs depend on which project flavour is running
        var defaultTab : BaseFragment = if (currentProject == PROJECT.FXMETAGOLD) QuickOrderFragment() else ClubFragment()
        var tradeTab : BaseFragment = if (currentProject == PROJECT.FXMETAGOLD) ForexFragment() else QuickOrderFragment()
        when(position) {
            0 -> {
                fragment = defaultTab
            }
            1 -> {
                fragment = MarketsFragment()
            }
            2 -> {
                fragment = tradeTab
            }
            3 -> {
                fragment = WalletsFragment()
            }
            4 -> {
                fragment = DashboardFragment()
            }
            else ->{
                fragment = DashboardFragment()
            }
        }

        fragments.put(position, fragment)
        return fragment
    }

    fun getFragment(position: Int): Fragment? {
      return fragments[position]
    }

}

/*
 * Supplies five onboarding pages to a ViewPager through FragmentPagerAdapter, creating a new intro
 * fragment for a position when the pager asks for it.
 */
package com.telnero.android.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.telnero.android.view.fragment.Intro.IntroFragmentFive
import com.telnero.android.view.fragment.Intro.IntroFragmentFour
import com.telnero.android.view.fragment.Intro.IntroFragmentOne
import com.telnero.android.view.fragment.Intro.IntroFragmentThree
import com.telnero.android.view.fragment.Intro.IntroFragmentTwo

class IntroAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    /**
     * This must match the number of cases in getItem, where positions 0 to 4 map to the five intro
     * fragments.
     */
    private val NUM_PAGES: Int = 5

    override fun getItem(position: Int): Fragment {
        // Any position outside 0 to 4 falls back to the first page instead of throwing.
        return when (position) {
            0 -> IntroFragmentOne()
            1 -> IntroFragmentTwo()
            2 -> IntroFragmentThree()
            3 -> IntroFragmentFour()
            4 -> IntroFragmentFive()

            else -> {
                /**Default case*/
                IntroFragmentOne()
            }
        }
    }

    override fun getCount(): Int = NUM_PAGES
}

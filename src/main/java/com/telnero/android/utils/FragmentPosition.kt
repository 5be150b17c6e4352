package com.telnero.android.utils

/**
 * Page of each fragment in MainActivity's pager (see MainViewPagerAdapter). The quick order page
 * is the first one under FXMETAGOLD and the third one otherwise.
 */
object FragmentPosition {
    const val clubFragment = 0
    const val marketsFragment = 1
    const val forexFragment = 2
    const val walletsFragment = 3
    const val dashboardFragment = 4
    val quickOrderFragment: Int
        get() = if (PROJECT.CURRENT_PROJECT == PROJECT.FXMETAGOLD) 0 else 2
}

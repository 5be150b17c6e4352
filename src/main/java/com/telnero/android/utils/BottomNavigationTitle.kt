package com.telnero.android.utils

import com.telnero.android.R

/**
 * The bottom navigation's tab titles (string resources).
 */
object BottomNavigationTitle {
    val quickOrder = R.string.quickOrder
    val forex = R.string.forex
    val clubPersian = R.string.clubPersian
    val markets = R.string.markets
    val assets = R.string.assets
    val home = R.string.home
}

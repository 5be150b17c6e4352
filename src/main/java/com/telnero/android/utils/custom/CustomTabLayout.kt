/*
 * Extends TabLayout with a choice of selected-tab indicator drawable based on the selected
 * position. The last tab gets tab_indicator_right, the first tab or no selection gets
 * tab_indicator_left, and any other tab gets tab_indicator_center, with left and right swapped
 * when U.isTablayoutRtl reports true. Each choice is passed with 200 to U.doAfter inside a lambda
 * that calls setSelectedTabIndicator.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.util.AttributeSet
import com.telnero.android.R
import com.telnero.android.utils.U
import com.google.android.material.tabs.TabLayout

class CustomTabLayout @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : TabLayout(context, attrs, defStyleAttr) {
    var listener: (() -> Unit)? = null

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

    }


    /**
     * With 3 tabs and index 2 selected, the last-tab branch picks the right drawable, or the left
     * one when mirrored. Position -1 counts as the first tab. With one tab, index 0 matches the
     * last-tab test first.
     */
    private fun checkIndicator() {
        if (U.isTablayoutRtl(this)) {
            if (selectedTabPosition + 1 == tabCount) {
                setLeftIndicator()
            } else if (selectedTabPosition == 0 || selectedTabPosition == -1) {
                setRightIndicator()
            } else setCenterIndicator()
        } else {
            if (selectedTabPosition + 1 == tabCount) {
                setRightIndicator()
            } else if (selectedTabPosition == 0 || selectedTabPosition == -1) {
                setLeftIndicator()
            } else setCenterIndicator()
        }
    }

    private fun setRightIndicator() {
        U.doAfter(200) { setSelectedTabIndicator(R.drawable.tab_indicator_right) }
    }

    private fun setCenterIndicator() {
        U.doAfter(200) { setSelectedTabIndicator(R.drawable.tab_indicator_center) }
    }

    private fun setLeftIndicator() {
        U.doAfter(200) { setSelectedTabIndicator(R.drawable.tab_indicator_left) }
    }

    fun onClick(l: () -> Unit) {
        listener = l
    }
}

/*
 * Waits half a second, then appends up to five orders from the response to the fragment's history
 * list. On the main thread it builds the history recycler, hides the loader and shows or hides the
 * "more" button. It must run in a coroutine, and the fragment's view must still exist when the
 * delay ends.
 */
package com.telnero.android.view.fragments

import android.view.View
import android.widget.TextView
import com.telnero.android.R
import com.telnero.android.model.data.QuickOrdersResponse
import com.telnero.android.model.data.Response
import com.telnero.android.utils.custom.CustomProgressBar
import com.telnero.android.utils.custom.CustomRecyclerHistory
import com.telnero.android.utils.custom.CustomTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class SetupObserversTask(
    private val response: Response<QuickOrdersResponse>,
    private val fragment: QuickOrderFragment
) {
    suspend fun run() {
        delay(500)
        // The list is appended on the caller's dispatcher before the switch to Main. take(5) adds
        // the first five of twelve orders, or all three of three.
        response.data.collection.data.let { items ->
            fragment.orderHistoryList.addAll(items.take(5))

            withContext(Dispatchers.Main) {
                fragment.setupRecyclerQuickOrderHistory()
                fragment.requireView().findViewById<CustomProgressBar>(
                    R.id.recyclerQuickOrderHistoryLoader
                ).hide(
                    fragment.requireView()
                        .findViewById<CustomRecyclerHistory>(R.id.recyclerQuickOrderHistory)!!,
                    fragment.requireView().findViewById<TextView>(R.id.txtQuickOrdersNoData)!!
                )
                // The "more" button shows for any non-empty response, even one with fewer than
                // five orders. An empty one hides it.
                fragment.requireView()
                    .findViewById<CustomTextView>(R.id.btnMoreQuickOrdersHistory).visibility =
                    if (items.isEmpty().not()) View.VISIBLE else View.GONE
            }
        }
    }
}

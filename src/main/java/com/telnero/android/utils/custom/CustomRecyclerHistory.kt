/*
 * A vertical RecyclerView backed by its own public list of HistoryItem entries and a
 * HistoryItemsAdapter that shares that list. Each add or clear changes the list and then redraws
 * the whole adapter. Changes made to list directly are not shown until one of these methods runs.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.model.data.HistoryItem
import com.telnero.android.view.adapter.HistoryItemsAdapter

open class CustomRecyclerHistory(context: Context, attrs: AttributeSet?) : RecyclerView
    (

    context,
    attrs
) {

    val list = ArrayList<HistoryItem>()

    private val mAdapter = HistoryItemsAdapter(context, list,
        object : HistoryItemsAdapter.Listener {
            override fun onItemClick(position: Int) {
                // Looks up the item in the current list at click time and passes it with its
                // position to the callback, if one is set.
                listener?.invoke(position, list[position])

            }
        })

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter
    }

    var listener: ((Int, HistoryItem) -> Unit)? = null

    fun addItem(historyItem: HistoryItem) {
        list.add(historyItem)
        mAdapter.notifyDataSetChanged()
    }


    fun clearList() {
        list.clear()
        mAdapter.notifyDataSetChanged()

    }

    fun addAll(historyItems: ArrayList<HistoryItem>) {
        list.addAll(historyItems)
        mAdapter.notifyDataSetChanged()
    }

    fun onItemSelectListener(onOptionSelect: (Int, HistoryItem) -> Unit) {
        this.listener = onOptionSelect
    }
}

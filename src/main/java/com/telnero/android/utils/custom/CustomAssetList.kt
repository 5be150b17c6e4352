package com.telnero.android.utils.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.model.data.ChartAsset
import com.telnero.android.view.adapter.ChartAssetsAdapter

open class CustomAssetList : RecyclerView {
    var listener: ((position: ChartAsset, type: Int, data: Any?) -> Unit)? = null
    /**
     * The adapter reads this same list, so every change must be followed by notifyDataSetChanged.
     */
    private val list = ArrayList<ChartAsset>()
    private val mAdapter: ChartAssetsAdapter

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mAdapter = ChartAssetsAdapter(context, list, object : ChartAssetsAdapter.Listener {
            // Reads listener when the click happens, so a listener set later is still used.
            override fun onAssetClick(chartAsset: ChartAsset, position: Int) {
                listener?.invoke(chartAsset, position, null)
            }
        })
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = mAdapter
    }

    fun addAsset(chartAsset: ChartAsset) {

        list.add(chartAsset)
        // Only an asset named exactly "other" sets the flag; clearData() is the only place it is
        // reset.
        if(chartAsset.name == "other")
            mAdapter.isOtherItemExist = true
        mAdapter.notifyDataSetChanged()
    }

    fun addAllOptions(options: ArrayList<ChartAsset>) {
        list.addAll(options)
        mAdapter.notifyDataSetChanged()
    }
    fun clearData(){
        list.clear()
        mAdapter.isOtherItemExist = false
        mAdapter.currentItem = 0
        mAdapter.totalPercent = 0.0
        // Widths are set when a holder is created, so the adapter is set again: it drops the old
        // holders and the new data's holders are created, in order, for the next layout.
        adapter = mAdapter
        mAdapter.notifyDataSetChanged()
    }

    fun onOptionSelectListener(onOptionSelect: (position: ChartAsset, type: Int, data: Any?) -> Unit) {
        listener = onOptionSelect
    }
}

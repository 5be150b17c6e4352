/*
 * A RecyclerView that keeps its own list of DialogOption entries, shows them vertically through a
 * DialogOptionsAdapter and passes taps on to a callback that can be replaced. The adapter is built
 * on the same list instance, so each add or clear changes that list and then calls
 * notifyDataSetChanged to redraw every row. A click goes from the adapter's Listener to the
 * listener property, which is read only when the click happens, so a callback set after
 * construction still receives it.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.model.data.DialogOption
import com.telnero.android.view.adapter.DialogOptionsAdapter

open class CustomOptionsList(context: Context, attrs: AttributeSet?) :
    RecyclerView(
        context,
        attrs
    ) {

    private val list = ArrayList<DialogOption>()

    var isDescriptionOpen = false

    private val mAdapter = DialogOptionsAdapter(context, list,
        object : DialogOptionsAdapter.Listener {
            override fun onOptionClick(option: DialogOption, position: Int, id: Any) {
                // Silently drops the click while no callback is set.
                listener?.invoke(option, position, id)
            }
        })

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter
    }

    var listener: ((DialogOption, Int, Any) -> Unit)? = null

    /**
     * Stores icon as the option's icon field; because icon has no default here, a call that leaves
     * icon out resolves to the Drawable overload below instead.
     */
    fun addOption(
        name: String,
        descriptionTitle: String? = null,
        description: String? = null,
        isEnabled:Boolean=true,
        id: Any = 0,
        icon: Int,
        iconCircle:Boolean=false,
        iconRealColor:Boolean=false,
        center:Boolean=false
    ) {
        list += DialogOption(name, descriptionTitle, description, null, iconCircle = iconCircle, isEnable = isEnabled,id = id, icon = icon,iconRealColor=iconRealColor, center = center)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Same as above but stores the Drawable as iconDrawable, which stays null when no icon is
     * given.
     */
    fun addOption(
        name: String,
        descriptionTitle: String? = null,
        description: String? = null,
        isEnabled:Boolean=true,
        id: Any = 0,
        icon: Drawable? = null,
        iconCircle:Boolean=false,
        iconRealColor:Boolean=false,
        center:Boolean=false
    ) {
        list += DialogOption(name, descriptionTitle, description, null, iconCircle = iconCircle, isEnable = isEnabled,id = id, iconDrawable = icon,iconRealColor=iconRealColor, center = center)
        mAdapter.notifyDataSetChanged()
    }

    fun clearList() {
        list.clear()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Appends without removing existing entries; call clearList first to replace the contents.
     */
    fun addAllOptions(options: ArrayList<DialogOption>) {
        list.addAll(options)
        mAdapter.notifyDataSetChanged()
    }

    fun onOptionSelectListener(onOptionSelect: (DialogOption, Int, Any) -> Unit) {
        this.listener = onOptionSelect
    }
}

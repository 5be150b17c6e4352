/*
 * A FrameLayout that inflates its own progress layout and switches between itself and the content
 * it covers. show makes the bar visible and makes the given view invisible while keeping its
 * space. hide removes the bar and, when given a RecyclerView that has an adapter, chooses between
 * the list and a placeholder by item count.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R

class CustomProgressBar : FrameLayout {

    /**
     * Both shorter constructors feed into the three-argument one with defStyleAttr 0, so every
     * path inflates the layout exactly once.
     */
    constructor(context: Context):this(context,null,0)
    constructor(context: Context,attrs:AttributeSet?):this(context,attrs,0)
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        init(context,attrs,defStyleAttr)
    }

    private fun init(context: Context,attrs: AttributeSet?,defStyleAttr:Int){
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_custom_progressbar,this,true)
    }

    fun show(content:View?=null){
        visibility = FrameLayout.VISIBLE
        content?.visibility = View.INVISIBLE
    }

    /**
     * With itemCount 3 the list shows and the placeholder hides; with 0 and a placeholder the list
     * hides and the placeholder shows; with 0 and no placeholder the list keeps its visibility.
     */
    fun hide(recyclerView : RecyclerView?=null,placeHolder:View?=null){
        visibility = FrameLayout.GONE
        if(recyclerView != null && recyclerView.adapter != null){
            if(recyclerView.adapter?.itemCount!! > 0){
                recyclerView.visibility = View.VISIBLE
                placeHolder?.visibility = View.GONE
                return
            }
            placeHolder?.run {
                recyclerView.visibility = View.GONE
                placeHolder.visibility = View.VISIBLE
            }
        }
    }

}

/*
 * RecyclerView that claims each touch gesture from its parent on ACTION_DOWN by disallowing parent
 * interception. On ACTION_MOVE it hands interception back only while isBeingDragged is set. Every
 * event, including a null one, still goes to the normal RecyclerView handling.
 */
package com.telnero.android.utils.helper

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var isBeingDragged = false

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                isBeingDragged = false
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                if (isBeingDragged) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}

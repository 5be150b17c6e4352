/*
 * Compound button that inflates a layout holding a title, an icon and a clickable container, and
 * fills them from styled attributes. A single tint colors both the title text and the icon. Clicks
 * on the container go to listener, which onClick sets. The title and icon can be changed
 * afterwards, and setting an icon makes it visible again.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.telnero.android.R
import kotlinx.android.synthetic.main.layout_custom_vertical_button.view.*

class CustomVerticalButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var title: String? = null
    private var textSize: Float = 0f
    private var icon: Drawable? = null
    private var buttonTint: Int? = null

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomVerticalButton, defStyleAttr, 0)
        title = styledAttrs.getString(R.styleable.CustomVerticalButton_title)
        textSize = styledAttrs.getDimension(R.styleable.CustomVerticalButton_textSize, 0f)
        icon = styledAttrs.getDrawable(R.styleable.CustomVerticalButton_icon)
        // Falls back to colorPrimaryText when the attribute is absent, so buttonTint is non-null
        // after this line.
        buttonTint = styledAttrs.getColor(R.styleable.CustomVerticalButton_buttonTint, resources.getColor(R.color.colorPrimaryText))
        styledAttrs.recycle()

        // Attaches the inflated children to this view; it must run before txtTitle, imgIcon or
        // lnrVerticalButton are touched.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_vertical_button, this, true)

        txtTitle.text = title
        // Zero means the attribute was not given, so the layout's own size is kept. Otherwise the
        // pixel dimension is applied in pixels.
        if (textSize != 0f) {
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        txtTitle.setTextColor(buttonTint!!)
        imgIcon.setColorFilter(buttonTint!!)

        if (icon != null) {
            imgIcon.setImageDrawable(icon)
        } else {
            // Without an icon attribute the image is hidden so that it takes no space; either icon
            // overload shows it again.
            imgIcon.visibility = View.GONE
        }

        // listener is read at click time, so a listener set later through onClick still applies;
        // if none is set, a click does nothing.
        lnrVerticalButton.setOnClickListener {
            listener?.invoke()
        }
    }

    var listener: (() -> Unit)? = null

    fun onClick(l: (() -> Unit)) {
        listener = l
    }

    fun title(title: String) {
        txtTitle.text = title
    }

    fun icon(icon: Drawable) {
        imgIcon.setImageDrawable(icon)
        imgIcon.visibility = View.VISIBLE
    }

    fun icon(icon: Int) {
        imgIcon.setImageResource(icon)
        imgIcon.visibility = View.VISIBLE
    }

    fun disable() {
        buttonTint(R.color.colorGrayText)
    }

    fun enable() {
        buttonTint(buttonTint!!)
    }

    fun buttonTint(tint: Int) {}
}

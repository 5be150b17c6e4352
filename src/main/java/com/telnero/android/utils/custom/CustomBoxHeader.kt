/*
 * A section header: it shows a title in one of two styles and an optional action button with a
 * text and an icon. The constructor reads the CustomBoxHeader attributes, inflates the layout and
 * applies them. Only one of the two title views is visible at a time. Taps on the button row go to
 * the listener that buttonOnClick sets.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.telnero.android.R
import kotlinx.android.synthetic.main.layout_custom_box_header.view.*

class CustomBoxHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var title: String? = null
    // Always assigned from the attributes before it is read, which is why the non-null assertions
    // below hold.
    private var titleType: Int? = null
    private var buttonText: String? = null
    private var buttonIcon: Drawable? = null
    private var textColor: Int? = null

    var listener: (() -> Unit)? = null

    // Assigned before the init block below, which applies the attributes with them
    val BOX_DIVIDER = 0xa375
    val BOX_TITLE = 0x38e8

    init {
        initAttributeSet(context, attrs, defStyleAttr)
    }

    private fun initAttributeSet(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomBoxHeader, defStyle, 0)
        title = a.getString(R.styleable.CustomBoxHeader_title)
        titleType = a.getInt(R.styleable.CustomBoxHeader_titleType, 0)
        buttonText = a.getString(R.styleable.CustomBoxHeader_buttonText)
        buttonIcon = a.getDrawable(R.styleable.CustomBoxHeader_buttonIcon)
        // Without the attribute, the colour falls back to the primary text colour. It is applied
        // only to the box title, not to the divider title.
        textColor = a.getColor(R.styleable.CustomBoxHeader_textColor, context.resources.getColor(R.color.colorPrimaryText))
        a.recycle()

        LayoutInflater.from(context).inflate(R.layout.layout_custom_box_header, this, true)

        txtBoxTitle.text = title
        txtDividerTitle.text = title
        // A titleType of BOX_DIVIDER shows the divider title; any other value, the attribute
        // default 0 too, shows the box title.
        setTitleType(titleType!!)
        txtBoxTitle.setTextColor(textColor!!)

        // The button row is made visible only when button text is given. An icon given without
        // text is set but stays inside a row that may be hidden.
        buttonText?.let {
            button.text = buttonText
            lnrButton.visibility = View.VISIBLE
        }

        buttonIcon?.let {
            imgButtonIcon.setImageDrawable(buttonIcon)
        }

        lnrButton.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setTitle(text: String) {
        txtBoxTitle.text = text
        txtDividerTitle.text = text
    }

    // Reads whichever title view is visible. setTitle writes the same text to both, so the two
    // differ only if they were changed some other way.
    fun getTitle(): String {
        return if(txtBoxTitle.visibility == View.VISIBLE) txtBoxTitle.text.toString() else txtDividerTitle.text.toString()
    }

    // Can be called again later to switch between the two styles.
    fun setTitleType(titleType: Int) {
        if(titleType == BOX_DIVIDER) {
            txtBoxTitle.visibility = View.GONE
            txtDividerTitle.visibility = View.VISIBLE
        } else {
            txtBoxTitle.visibility = View.VISIBLE
            txtDividerTitle.visibility = View.GONE
        }
    }

    // Does not change the row's visibility, so a header built without buttonText keeps the button
    // hidden.
    fun setButtonText(text: String) {
        button.text = text
    }

    fun setButtonIcon(icon: Drawable) {
        imgButtonIcon.setImageDrawable(icon)
    }

    fun buttonOnClick(l: () -> Unit) {
        listener = l
    }
}

/*
 * A LinearLayout that inflates a clickable row holding a title, an optional value, an icon and a
 * progress bar, and sets it up from XML attributes when constructed. The init block reads the
 * styled attributes into private fields, inflates the layout into itself, and picks the text, icon
 * and background from those fields. Later calls such as value, removeValue, icon, loader and
 * setType look the child views up again by id and edit them directly; of the fields, only
 * iconCircle is read again after init. Clicks on the inner row go to listener, which onClick
 * replaces.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.telnero.android.R

import de.hdodenhof.circleimageview.CircleImageView

class CustomHorizontalButtonGroupItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var title: String? = null
    private var value: String? = null
    private var icon: Drawable? = null
    /**
     * getColor falls back to Color.WHITE, so after init this is never null and the tint below is
     * always applied.
     */
    private var iconTint: Int? = null
    private var iconCircle: Boolean = false
    private var firstItem: Boolean = false
    private var lastItem: Boolean = false
    private var singleItem: Boolean = false

    /**
     * Read when a click happens rather than captured at setup, so a listener set after
     * construction still receives clicks.
     */
    var listener: (() -> Unit)? = null

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomHorizontalButtonGroupItem, defStyleAttr, 0)

        title = array.getString(R.styleable.CustomHorizontalButtonGroupItem_title)
        value = array.getString(R.styleable.CustomHorizontalButtonGroupItem_value)
        icon = array.getDrawable(R.styleable.CustomHorizontalButtonGroupItem_icon)
        iconTint = array.getColor(R.styleable.CustomHorizontalButtonGroupItem_iconTint, Color.WHITE)
        iconCircle = array.getBoolean(R.styleable.CustomHorizontalButtonGroupItem_iconCircle, false)
        firstItem = array.getBoolean(R.styleable.CustomHorizontalButtonGroupItem_firstItem, false)
        lastItem = array.getBoolean(R.styleable.CustomHorizontalButtonGroupItem_lastItem, false)
        singleItem = array.getBoolean(R.styleable.CustomHorizontalButtonGroupItem_singleItem, false)
        // The TypedArray must not be touched after recycle, so every attribute is copied into a
        // field first.
        array.recycle()

        // With attachToRoot true the returned view is this layout itself, so these lookups find
        // the same children as the later findViewById calls.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_custom_horizontal_button_group_item, this, true)

        // With a null or empty value, the header row is hidden and the title is also written into
        // txtValue, so one line shows the title; for example, title "Phone" with no value shows
        // "Phone" in txtValue.
        if (value.equals("", false) || value == null) {
            view.findViewById<RelativeLayout>(R.id.rltvTitle).visibility = View.GONE

            view.findViewById<CustomTextView>(R.id.txtTitle).text = title

            view.findViewById<CustomTextView>(R.id.txtValue).text = title
        } else {
            view.findViewById<RelativeLayout>(R.id.rltvTitle).visibility = View.VISIBLE

            view.findViewById<CustomTextView>(R.id.txtTitle).text = title

            view.findViewById<CustomTextView>(R.id.txtValue).text = value
        }

        // Both image views get the drawable and iconCircle decides which one shows; without an
        // icon only imgIcon is hidden, and imgIconCircle keeps the visibility the layout gives it.
        if (icon != null) {
            view.findViewById<CircleImageView>(R.id.imgIconCircle).setImageDrawable(icon)
            view.findViewById<ImageView>(R.id.imgIcon).setImageDrawable(icon)

            if (iconCircle) {
                view.findViewById<CircleImageView>(R.id.imgIconCircle).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.imgIcon).visibility = View.GONE
            } else {
                view.findViewById<CircleImageView>(R.id.imgIconCircle).visibility = View.GONE
                view.findViewById<ImageView>(R.id.imgIcon).visibility = View.VISIBLE
            }
        } else {
            view.findViewById<ImageView>(R.id.imgIcon).visibility = View.GONE
        }

        if (iconTint != null)
            // MULTIPLY with the default white leaves the icon's colours unchanged, and the tint
            // reaches only imgIcon, not the circular view.
            view.findViewById<ImageView>(R.id.imgIcon).setColorFilter(iconTint!!, PorterDuff.Mode.MULTIPLY)

        // The first true flag wins, so firstItem beats lastItem and singleItem; with none set, the
        // layout's own background stays.
        if (true == firstItem)
            view.findViewById<LinearLayout>(R.id.lnrButton).setBackgroundResource(R.drawable.bg_transparent_rectangle_top_radius_ripple)
        else if (true == lastItem)
            view.findViewById<LinearLayout>(R.id.lnrButton).setBackgroundResource(R.drawable.bg_transparent_rectangle_bottom_radius_ripple)
        else if (true == singleItem)
            view.findViewById<LinearLayout>(R.id.lnrButton).setBackgroundResource(R.drawable.bg_transparent_rectangle_radius_ripple)

        view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        view.findViewById<RelativeLayout>(R.id.rltvHorizontalButton).setOnClickListener {
            listener?.invoke()
        }
    }

    /**
     * Only txtTitle changes; while no value is shown, the visible line is txtValue, which keeps
     * its earlier text.
     */
    fun title(title: String) {
        findViewById<CustomTextView>(R.id.txtTitle).text = title
    }

    fun value(value: String) {
        findViewById<RelativeLayout>(R.id.rltvTitle).visibility = View.VISIBLE
        findViewById<CustomTextView>(R.id.txtValue).text = value
    }

    /**
     * Copies the current title into txtValue before hiding the header, giving the same single-line
     * look init builds for an empty value.
     */
    fun removeValue() {
        findViewById<CustomTextView>(R.id.txtValue).text = findViewById<CustomTextView>(R.id.txtTitle).text.toString()
        findViewById<RelativeLayout>(R.id.rltvTitle).visibility = View.GONE
    }

    /**
     * Only the view chosen by iconCircle is updated and made visible; the other one keeps its
     * current state.
     */
    fun icon(icon: Drawable?) {
        if (iconCircle) {
            findViewById<CircleImageView>(R.id.imgIconCircle).setImageDrawable(icon)
            findViewById<CircleImageView>(R.id.imgIconCircle).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.imgIcon).setImageDrawable(icon)
            findViewById<ImageView>(R.id.imgIcon).visibility = View.VISIBLE
        }
    }

    fun icon(icon: Int) {
        if (iconCircle) {
            findViewById<CircleImageView>(R.id.imgIconCircle).setImageResource(icon)
            findViewById<CircleImageView>(R.id.imgIconCircle).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.imgIcon).setImageResource(icon)
            findViewById<ImageView>(R.id.imgIcon).visibility = View.VISIBLE
        }
    }

    /**
     * Disabling the row while the spinner shows keeps clicks from reaching listener during
     * loading.
     */
    fun loader(visible: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isEnabled = !visible
    }

    /**
     * 1 rounds the top corners, 2 the bottom ones, 3 uses the theme's selectableItemBackground
     * resolved at call time, and 4 rounds all corners; any other number leaves the background as
     * it is.
     */
    fun setType(type: Int) {
        when (type) {
            1 -> findViewById<LinearLayout>(R.id.lnrButton).setBackgroundResource(R.drawable.bg_transparent_rectangle_top_radius_ripple)
            2 -> findViewById<LinearLayout>(R.id.lnrButton).setBackgroundResource(R.drawable.bg_transparent_rectangle_bottom_radius_ripple)
            3 -> {
                val outValue = TypedValue()
                this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                findViewById<LinearLayout>(R.id.lnrButton).setBackgroundResource(outValue.resourceId)
            }
            4 -> findViewById<LinearLayout>(R.id.lnrButton).setBackgroundResource(R.drawable.bg_transparent_rectangle_radius_ripple)
        }
    }

    /**
     * Same as assigning listener; each call replaces the previous callback.
     */
    fun onClick(l: () -> Unit) {
        this.listener = l
    }
}

/*
 * A reusable row button built on LinearLayout: it shows a title, an optional value, an icon or
 * avatar, an extra detail line and a progress loader, and it forwards taps to a single listener.
 * The constructor reads the CustomHorizontalButton styled attributes into the private fields,
 * inflates the layout and applies those fields once. After that, the public setters change the
 * inflated views directly. A global-layout listener watches the visibility of the title header and
 * recolours the value text whenever that visibility changes. Because of this, value() and reset()
 * only need to toggle visibility.
 */
package com.telnero.android.utils.custom

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.telnero.android.R
import com.telnero.android.utils.U
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.layout_custom_horizontal_button.view.*

class CustomBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Attribute values are kept only for the initial setup in initAttributeSet; later setter calls
    // change the views but not these fields.
    private var title: String? = null
    private var value: String? = null
    private var icon: Drawable? = null
    private var iconTint: Int? = null

    // iconCircle is read again by every icon() overload to choose between the circular and the
    // plain image view. lowAlpha is read again by enable(), disable() and changeValueColor().
    private var iconCircle = false
    private var disable = false
    private var lowAlpha = false
    private var additionalDetail: String? = null

    // Called on each tap of the row, unless the row is disabled or the loader is showing.
    var listener: (() -> Unit)? = null

    init {
        initAttributeSet(context, attrs, defStyleAttr)
    }

    // The styled attributes are recycled before the layout is inflated; every attribute has to be
    // read into a field before recycle().
    private fun initAttributeSet(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomHorizontalButton, defStyle, 0)
        title = a.getString(R.styleable.CustomHorizontalButton_title)
        value = a.getString(R.styleable.CustomHorizontalButton_value)
        icon = a.getDrawable(R.styleable.CustomHorizontalButton_icon)
        // A missing tint comes back as -1, which the check further down treats as "no tint".
        iconTint = a.getColor(R.styleable.CustomHorizontalButton_iconTint, -1)
        iconCircle = a.getBoolean(R.styleable.CustomHorizontalButton_iconCircle, false)
        disable = a.getBoolean(R.styleable.CustomHorizontalButton_disable, false)
        lowAlpha = a.getBoolean(R.styleable.CustomHorizontalButton_lowAlpha, false)
        additionalDetail = a.getString(R.styleable.CustomHorizontalButton_additionalDetail)
        a.recycle()

        LayoutInflater.from(context).inflate(R.layout.layout_custom_horizontal_button, this, true)

        // With no value, the header is hidden and the title text goes into the value slot as a
        // placeholder, coloured as unfilled. For example, title "Phone" with no value shows
        // "Phone" in grey.
        if (value != "" && value != null) {
            rltvTitle.visibility = View.VISIBLE
            txtTitle.text = title
            txtValue.text = value
            changeValueColor(true)
        } else {
            rltvTitle.visibility = View.GONE
            txtTitle.text = title
            txtValue.text = title
            changeValueColor(false)
        }

        // Both image views get the drawable, but only the one that matches iconCircle is made
        // visible.
        icon?.let {
            imgIconCircle.setImageDrawable(icon)
            imgIcon.setImageDrawable(icon)
            if(iconCircle) {
                imgIconCircle.visibility = View.VISIBLE
                imgIcon.visibility = View.GONE
            } else {
                imgIconCircle.visibility = View.GONE
                imgIcon.visibility = View.VISIBLE
            }
        } ?: kotlin.run {
            imgIcon.visibility = View.GONE
        }

        // The tint is applied only to the plain icon view, not to the circular one.
        if (iconTint != null && iconTint != -1) {
            imgIcon.setColorFilter(iconTint!!)
        }

        // The low-alpha style replaces the background and turns the title, value and hint text
        // white. It also hides the line behind the title.
        if(lowAlpha) {
            lnrButton.setBackgroundResource(R.drawable.bg_white_rectangle_radius_low_alpha)
            txtTitle.setTextColor(context.resources.getColor(R.color.colorWhiteText))
            lineBehindTitle.visibility = View.GONE
            txtValue.setTextColor(context.resources.getColor(R.color.colorWhiteText))
            txtValue.setHintTextColor(context.resources.getColor(R.color.colorWhiteText))
        }

        if (additionalDetail != "" && additionalDetail != null) {
            txtAdditionalDetail.text = additionalDetail
        }

        // This runs after the colour setup above, so the grey from disable wins over the lowAlpha
        // white for the value text at construction.
        if (disable) {
            txtValue.setTextColor(context.resources.getColor(R.color.colorGrayText))
            rltvHorizontalButton.isClickable = false
            rltvHorizontalButton.isEnabled = false
        }

        // The loader starts hidden; loader(true) shows it.
        progressBar.visibility = View.GONE

        rltvHorizontalButton.setOnClickListener {
            listener?.invoke()
        }

        // Check every time, when rltvTitle visibility is changed, because rltvTitle visibility has another effect for value
        setTitleVisibilityListener()
    }

    // The tag stores the last visibility that was seen, so the colour is changed only on a real
    // transition and not on every layout pass. For example, value("x") makes the header visible;
    // on the next pass the tag still says GONE, so the tag is updated and the value turns primary
    // or white.
    private fun setTitleVisibilityListener() {
        // Set existance of value to view's tag
        rltvTitle.tag = rltvTitle.visibility

        // Listen to view's visibility
        rltvTitle.viewTreeObserver.addOnGlobalLayoutListener {
            // Compare current visibility with visibility in tag
            val visibility = rltvTitle.visibility
            // The cast holds because the tag is only ever set to a visibility Int in this method.
            val existance = rltvTitle.tag as Int

            if (existance != visibility) {
                // Change tag value
                rltvTitle.tag = rltvTitle.visibility

                // Change text color - value with title won't have gray color
                changeValueColor(rltvTitle.visibility == View.VISIBLE)
            }
        }
    }

    fun title(title: String) {
        txtTitle.text = title
    }

    // No colour is set here; the layout listener recolours the value once the header becomes
    // visible.
    fun value(value: String) {
        rltvTitle.visibility = View.VISIBLE
        txtValue.text = value
    }

    fun getValue(): String {
        return txtValue.text.toString()
    }

    // Puts the title back into the value slot and hides the header, so the listener greys the
    // value as unfilled.
    fun reset() {
        txtValue.text = txtTitle.text.toString()
        rltvTitle.visibility = View.GONE
    }

    // Shows the chosen view but never hides the other one, so an icon that was set earlier stays
    // visible.
    fun icon(icon: Drawable) {
        if (iconCircle) {
            imgIconCircle.setImageDrawable(icon)
            imgIconCircle.visibility = View.VISIBLE
        } else {
            imgIcon.setImageDrawable(icon)
            imgIcon.visibility = View.VISIBLE
        }
    }

    fun icon(icon: Int) {
        if (iconCircle) {
            imgIconCircle.setImageResource(icon)
            imgIconCircle.visibility = View.VISIBLE
        } else {

            imgIcon.setImageResource(icon)
            imgIcon.visibility = View.VISIBLE
        }
    }

    // Picasso loads the image asynchronously; the view is made visible straight away, before the
    // image arrives.
    fun icon(iconUrl: String) {
        if (iconCircle) {
            Picasso.get().load(iconUrl).into(imgIconCircle)
            imgIconCircle.visibility = View.VISIBLE
        } else {
            Picasso.get().load(iconUrl).into(imgIcon)
            imgIcon.visibility = View.VISIBLE
        }
    }

    // Restores the filled value colour for the current style, whatever the value holds.
    fun enable() {
        txtValue.setTextColor(
            if(lowAlpha) context.resources.getColor(R.color.colorWhiteText)
            else context.resources.getColor(R.color.colorPrimaryText)
        )
        rltvHorizontalButton.isClickable = true
        rltvHorizontalButton.isEnabled = true
    }

    fun disable() {
        txtValue.setTextColor(
            if(lowAlpha) context.resources.getColor(R.color.colorWhiteLowAlpha)
            else context.resources.getColor(R.color.colorGrayText)
        )
        rltvHorizontalButton.isClickable = false
        rltvHorizontalButton.isEnabled = false
    }

    fun additionalDetail(detail: String) {
        txtAdditionalDetail.visibility = View.VISIBLE
        txtAdditionalDetail.text = detail
    }

    fun getAdditionalDetail(): String {
        return txtAdditionalDetail.text.toString()
    }

    // Showing the loader disables the row; hiding it sets isEnabled back to true even after an
    // earlier disable(). isClickable is left unchanged.
    fun loader(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        rltvHorizontalButton.isEnabled = !visible
    }

    // Picks one of four colours from lowAlpha and isValueFilled: white or low-alpha white when
    // lowAlpha is set, otherwise primary or grey text.
    fun changeValueColor(isValueFilled: Boolean) {
        txtValue.setTextColor(
            if(lowAlpha) {
                if (isValueFilled) context.resources.getColor(R.color.colorWhiteText)
                else context.resources.getColor(R.color.colorWhiteLowAlpha)
            } else {
                if (isValueFilled) context.resources.getColor(R.color.colorPrimaryText)
                else context.resources.getColor(R.color.colorGrayText)
            }
        )
    }

    // A non-empty URL loads into the avatar image. A null or empty URL falls back to
    // U.setDefaultAvatar with the name.
    fun setAvatar(activity: Activity, image_url: String?, name: String) {
        if (image_url != null && image_url.isNotEmpty()) {
            Picasso.get().load(image_url).into(imgContactAvatar, object : Callback {
                override fun onSuccess() {
                    txtAvatarText.visibility = View.GONE
                }

                // On a failed load the avatar text stays visible over the image.
                override fun onError(e: Exception?) {
                }

            })
        } else {
            U.setDefaultAvatar(activity, name, imgContactAvatar, txtAvatarText)
        }

        // The avatar frame replaces both icon views; any later icon() call shows an icon again
        // without hiding the frame.
        frameAvatar.visibility = View.VISIBLE
        imgIconCircle.visibility = View.GONE
        imgIcon.visibility = View.GONE
    }

    fun onClick(l: () -> Unit) {
        listener = l
    }
}

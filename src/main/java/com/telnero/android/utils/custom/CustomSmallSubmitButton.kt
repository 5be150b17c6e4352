/*
 * Builds a compound submit button by inflating layout_custom_small_submit_button into this
 * LinearLayout and styling its inner CustomTextView and FrameLayout from the CustomSubmitButton
 * styleable attributes: label, color, text size, padding, background and starting disabled state.
 * Taps on the FrameLayout reach the listener lambda, which can be set directly or through onClick
 * at any time after construction. loader, enable and disable then move the same child views
 * between busy, active and greyed states. The label and color read in init stay in fields, so
 * loader(false) and enable can read them back.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.telnero.android.R
import com.telnero.android.utils.U

class CustomSmallSubmitButton @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Label from the text attribute, or null when it is absent. text() does not change this field,
     * so loader(false) shows this label again, not one set later.
     */
    private var text: String? = null
    /**
     * init always assigns true or false here, so the !! in toggleTextAndProgressbarColor does not
     * throw once construction is done.
     */
    private var light: Boolean? = null
    private var dark: Boolean? = null
    private var disable: Boolean = false
    /**
     * Null keeps the layout's own background, and enable() then uses bg_submit_button instead.
     */
    private var backgroundDrw: Drawable? = null

    /**
     * Paddings are in pixels because getDimension converts the XML unit. A zero left or right
     * value is replaced by 30 px.
     */
    private var textPaddingTop: Float = 0f
    private var textPaddingRight: Float = 0f
    private var textPaddingLeft: Float = 0f
    private var textPaddingBottom: Float = 0f
    /**
     * Read at click time, so assigning it after init still takes effect. When it is null, taps do
     * nothing.
     */
    var listener: (() -> Unit)? = null
    /**
     * init sets this to the attribute or Color.WHITE, so it is non-null afterwards, and enable()
     * restores it.
     */
    private var textColor: Int? = null
    /**
     * Zero means the layout's own text size is kept.
     */
    private var textSize: Float = 0f

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        // The defStyleRes argument is 0, so defaults come only from the XML and from defStyleAttr.
        // The array must be recycled before it is dropped.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSubmitButton, defStyleAttr, 0)

        text = typedArray.getString(R.styleable.CustomSubmitButton_text)
        light = typedArray.getBoolean(R.styleable.CustomSubmitButton_light, false)
        dark = typedArray.getBoolean(R.styleable.CustomSubmitButton_dark, false)
        textColor = typedArray.getColor(R.styleable.CustomSubmitButton_textColor, Color.WHITE)
        textSize = typedArray.getDimension(R.styleable.CustomSubmitButton_textSize, 0f)
        backgroundDrw = typedArray.getDrawable(R.styleable.CustomSubmitButton_backgroundDrw)
        disable = typedArray.getBoolean(R.styleable.CustomSubmitButton_disable, false)
        textPaddingTop = typedArray.getDimension(R.styleable.CustomSubmitButton_textPaddingTop, 0f)
        textPaddingRight = typedArray.getDimension(R.styleable.CustomSubmitButton_textPaddingRight, 0f)
        textPaddingLeft = typedArray.getDimension(R.styleable.CustomSubmitButton_textPaddingLeft, 0f)
        textPaddingBottom = typedArray.getDimension(R.styleable.CustomSubmitButton_textPaddingBottom, 0f)
        typedArray.recycle()

        // attachToRoot true places the inflated children under this view, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_small_submit_button, this, true)

        findViewById<CustomTextView>(R.id.txtButtonText).text = text
        findViewById<CustomTextView>(R.id.txtButtonText).setTextColor(textColor!!)

        if (textSize != 0f) {
            // COMPLEX_UNIT_PX is used because getDimension already returned pixels. For example,
            // 14dp at density 2 arrives as 28 and is set as 28 px without being scaled again.
            findViewById<CustomTextView>(R.id.txtButtonText).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // toInt truncates, so 12.7 px becomes 12. Left and right cannot be set to 0, because 0
        // selects the 30 px fallback.
        findViewById<CustomTextView>(R.id.txtButtonText).setPadding(
            if (textPaddingLeft != 0f) textPaddingLeft.toInt() else 30,
            textPaddingTop.toInt(),
            if (textPaddingRight == 0f.toFloat()) 30 else textPaddingRight.toInt(),
            textPaddingBottom.toInt())

        if (backgroundDrw != null) {
            findViewById<FrameLayout>(R.id.lnrSubmitButton).background = backgroundDrw
        }

        // This runs after the custom background is applied, so a button that starts disabled shows
        // bg_disable_submit_button rather than backgroundDrw.
        if (disable) {
            disable()
        }

        findViewById<ProgressBar>(R.id.progressBar).visibility = GONE

        // The handler sits on the inner frame, so when disable() or loader(true) clear its
        // isEnabled, taps no longer reach the listener.
        findViewById<FrameLayout>(R.id.lnrSubmitButton).setOnClickListener {
            listener?.invoke()
        }


    }

    fun text(text: String) {
        findViewById<CustomTextView>(R.id.txtButtonText).text = text
    }

    /**
     * Expects a color resource id, not a color value, because the id is resolved through
     * resources.getColor.
     */
    fun setTextColor(i: Int) {
        findViewById<CustomTextView>(R.id.txtButtonText).setTextColor(resources.getColor(i))
    }

    /**
     * loader(false) ends with bg_submit_button from toggleButtonBackground, so a backgroundDrw set
     * in XML is not restored until enable() runs.
     */
    fun loader(visible: Boolean) {
        if (visible) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.lnrSubmitButton).isEnabled = false
            findViewById<CustomTextView>(R.id.txtButtonText).text = U.getString(R.string.processing)

            toggleTextAndProgressbarColor(true)
            toggleButtonBackground(true)

        } else {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            findViewById<FrameLayout>(R.id.lnrSubmitButton).isEnabled = true
            findViewById<CustomTextView>(R.id.txtButtonText).text = text

            toggleTextAndProgressbarColor(false)
            toggleButtonBackground(false)
        }
    }

    /**
     * Does nothing when light is true. When light is false, either value of lowAlpha sets text and
     * spinner to colorWhiteText, and the SRC_IN filter recolors the spinner while keeping its
     * shape.
     */
    fun toggleTextAndProgressbarColor(lowAlpha: Boolean) {
        if (!light!!)
            if (lowAlpha) {
                findViewById<CustomTextView>(R.id.txtButtonText).setTextColor(context.resources.getColor(R.color.colorWhiteText))
                findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(context, R.color.colorWhiteText),
                    PorterDuff.Mode.SRC_IN)
            } else {
                findViewById<CustomTextView>(R.id.txtButtonText).setTextColor(context.resources.getColor(R.color.colorWhiteText))
                findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(context, R.color.colorWhiteText),
                    PorterDuff.Mode.SRC_IN)
            }
    }

    /**
     * setBackgroundResource replaces any backgroundDrw currently on the frame.
     */
    fun toggleButtonBackground(lowAlpha: Boolean) {
        if (lowAlpha)
            findViewById<FrameLayout>(R.id.lnrSubmitButton).setBackgroundResource(R.drawable.bg_disable_submit_button)
        else
            findViewById<FrameLayout>(R.id.lnrSubmitButton).setBackgroundResource(R.drawable.bg_submit_button)
    }

    /**
     * Restores the fields read in init, so a label color set later through setTextColor is
     * replaced by textColor.
     */
    fun enable() {
        if (backgroundDrw == null) {
            findViewById<FrameLayout>(R.id.lnrSubmitButton).background = resources.getDrawable(R.drawable.bg_submit_button)
        } else {
            findViewById<FrameLayout>(R.id.lnrSubmitButton).background = backgroundDrw
        }

        if (textColor == null) {
            findViewById<CustomTextView>(R.id.txtButtonText).setTextColor(resources.getColor(R.color.colorPrimaryText))

        } else {
            findViewById<CustomTextView>(R.id.txtButtonText).setTextColor(textColor!!)
        }

        findViewById<FrameLayout>(R.id.lnrSubmitButton).isEnabled = true


    }

    /**
     * Leaves the spinner and the label text alone, so calling it during loading keeps the spinner
     * visible.
     */
    fun disable() {
        findViewById<CustomTextView>(R.id.txtButtonText).setTextColor(resources.getColor(R.color.colorGrayText))
        findViewById<FrameLayout>(R.id.lnrSubmitButton).background = resources.getDrawable(R.drawable.bg_disable_submit_button)
        findViewById<FrameLayout>(R.id.lnrSubmitButton).isEnabled = false
    }

    fun onClick(l: () -> Unit) {
        listener = l
    }
}

/*
 * Builds the full-size submit button from layout_custom_submit_button using the same init flow as
 * the small variant. The flow reads attributes, styles the inner CustomTextView and FrameLayout,
 * applies the starting disabled state and routes frame taps to listener. This button has no text
 * size attribute, its text color defaults to the colorWhiteText resource, and its loading recolor
 * ignores the light flag. setBackgroundDrw and textColor change only the views, while enable() and
 * loader(false) read back the fields filled in init.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.telnero.android.R
import com.telnero.android.utils.U

class CustomSubmitButton @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the label from XML. text() does not update it, so loader(false) brings this label
     * back.
     */
    private var text: String? = null
    private var light: Boolean? = null
    private var dark: Boolean? = null
    private var disable: Boolean = false
    /**
     * setBackgroundDrw does not change this field, so enable() later reapplies the XML drawable,
     * or bg_submit_button when the field is null.
     */
    private var backgroundDrw: Drawable? = null

    private var textPaddingTop: Float = 0f
    private var textPaddingRight: Float = 0f
    private var textPaddingLeft: Float =0f
    private var textPaddingBottom: Float = 0f
    /**
     * Color value from the attribute or from colorWhiteText. It is resolved during init, so it is
     * non-null afterwards.
     */
    private var textColor: Int? = null
    /**
     * Invoked on each tap of the enabled frame, and looked up again at every click.
     */
    var listener: (() -> Unit)? = null

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        // The array has to be recycled once all attributes are read, which is done just below.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSubmitButton, defStyleAttr, 0)

        text = typedArray.getString(R.styleable.CustomSubmitButton_text)
        light = typedArray.getBoolean(R.styleable.CustomSubmitButton_light, false)
        dark = typedArray.getBoolean(R.styleable.CustomSubmitButton_dark, false)
        textColor = typedArray.getColor(R.styleable.CustomSubmitButton_textColor, context.resources.getColor(R.color.colorWhiteText))
        backgroundDrw = typedArray.getDrawable(R.styleable.CustomSubmitButton_backgroundDrw)
        disable = typedArray.getBoolean(R.styleable.CustomSubmitButton_disable, false)
        textPaddingTop = typedArray.getDimension(R.styleable.CustomSubmitButton_textPaddingTop, 0f)
        textPaddingRight = typedArray.getDimension(R.styleable.CustomSubmitButton_textPaddingRight, 0f)
        textPaddingLeft = typedArray.getDimension(R.styleable.CustomSubmitButton_textPaddingLeft, 0f)
        textPaddingBottom = typedArray.getDimension(R.styleable.CustomSubmitButton_textPaddingBottom, 0f)
        typedArray.recycle()

        // The children are attached to this view, so findViewById below searches the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_submit_button, this, true)

        findViewById<CustomTextView>(R.id.txtButtonText).text = text
        findViewById<CustomTextView>(R.id.txtButtonText).setTextColor(textColor!!)


        // Values arrive in pixels. For example, 8dp at density 3 gives 24 px, while an absent left
        // or right attribute gives 30 px.
        findViewById<CustomTextView>(R.id.txtButtonText).setPadding(
            if (textPaddingLeft != 0f) textPaddingLeft.toInt() else 30,
            textPaddingTop.toInt(),
            if (textPaddingRight == 0f.toFloat()) 30 else textPaddingRight.toInt(),
            textPaddingBottom.toInt())

        if (backgroundDrw != null) {
            findViewById<FrameLayout>(R.id.lnrSubmitButton).background = backgroundDrw
        }

        // Applied after the XML background so that the disabled drawable wins.
        if (disable) {
            disable()
        }

        findViewById<ProgressBar>(R.id.progressBar).visibility = GONE

//      Custom listener for setOnclickListener
        findViewById<FrameLayout>(R.id.lnrSubmitButton).setOnClickListener {
            listener?.invoke()
        }
    }

    fun text(text: String) {
        findViewById<CustomTextView>(R.id.txtButtonText).text = text
    }

    /**
     * Takes a color value, unlike the small button's setTextColor, which takes a resource id. The
     * field is not updated, so enable() puts the init color back.
     */
    fun textColor(textColor: Int) {
        findViewById<CustomTextView>(R.id.txtButtonText).setTextColor(textColor)
    }

    /**
     * Clearing isEnabled on the frame during loading blocks repeat taps. loader(false) sets
     * bg_submit_button, so backgroundDrw comes back only through enable().
     */
    fun loader(visible: Boolean) {
        if (visible) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = VISIBLE
            findViewById<FrameLayout>(R.id.lnrSubmitButton).isEnabled = false
            // Only the shown label changes, which keeps the text field free for the else branch to
            // restore.
            findViewById<CustomTextView>(R.id.txtButtonText).text = U.getString(R.string.processing)

            toggleTextAndProgressbarColor(true)
            toggleButtonBackground(true)
        } else {
            findViewById<ProgressBar>(R.id.progressBar).visibility = GONE
            findViewById<FrameLayout>(R.id.lnrSubmitButton).isEnabled = true

            findViewById<CustomTextView>(R.id.txtButtonText).text = text

            toggleTextAndProgressbarColor(false)
            toggleButtonBackground(false)
        }
    }

    /**
     * Both branches apply colorWhiteText to the label and, through an SRC_IN filter, to the
     * spinner. Any color from textColor() is therefore overwritten on every loader call.
     */
    fun toggleTextAndProgressbarColor(lowAlpha: Boolean) {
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
     * Loads a new drawable from the resource on each call, replacing any background set by
     * setBackgroundDrw.
     */
    fun toggleButtonBackground(lowAlpha: Boolean) {
        if (lowAlpha)
            findViewById<FrameLayout>(R.id.lnrSubmitButton).setBackgroundResource(R.drawable.bg_disable_submit_button)
        else
            findViewById<FrameLayout>(R.id.lnrSubmitButton).setBackgroundResource(R.drawable.bg_submit_button)
    }
    /**
     * Reverses disable() using the init values: backgroundDrw or bg_submit_button, then textColor.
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
     * The spinner and the label text are untouched, and the disabled frame ignores taps.
     */
    fun disable() {
        findViewById<CustomTextView>(R.id.txtButtonText).setTextColor(resources.getColor(R.color.colorGrayText))
        findViewById<FrameLayout>(R.id.lnrSubmitButton).background = resources.getDrawable(R.drawable.bg_disable_submit_button)
        findViewById<FrameLayout>(R.id.lnrSubmitButton).isEnabled = false
    }

    /**
     * Changes only the frame's current background, so loader, enable and disable can replace it
     * later.
     */
    fun setBackgroundDrw(background: Drawable) {
        findViewById<FrameLayout>(R.id.lnrSubmitButton).background = background
    }

    fun onClick(l: () -> Unit) {
        listener = l
    }
}

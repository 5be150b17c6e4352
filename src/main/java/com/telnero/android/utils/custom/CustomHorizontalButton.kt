/*
 * A compound row that inflates layout_custom_horizontal_button and shows a title, a value, an
 * optional icon or avatar, an extra detail line and a progress bar. It reads its initial state
 * from XML attributes once, and setter-style methods change it afterwards. With no value, the
 * title text is shown in the value slot and the small title row is hidden. Once a value is set,
 * the title row appears above it. A global-layout listener, registered only while the view is
 * attached, recolors the value whenever the title row's visibility changes. Clicks on the inner
 * row rltvHorizontalButton are forwarded to listener.
 */
package com.telnero.android.utils.custom

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.telnero.android.R
import com.telnero.android.utils.U
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

class CustomHorizontalButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called by the inner row's click handler; while null, clicks do nothing.
     */
    var listener: (() -> Unit)? = null
    private var value: String? = null
    private var icon: Drawable? = null
    private var iconTint: Int? = null
    private var title: String? = null
    private var additionalDetail: String? = null
    private var iconCircle: Boolean = false
    private var disable: Boolean = false
    private var lowAlpha: Boolean = false
    /**
     * Assigned during init by setTitleVisibilityListener, so it is always set before
     * onAttachedToWindow registers it.
     */
    private lateinit var titleLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * The property initializers above run before this block, so init's assignments are not
     * overwritten; a field with an initializer declared below this block would reset them.
     */
    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CustomHorizontalButton, defStyleAttr, 0
        )
        title = typedArray.getString(R.styleable.CustomHorizontalButton_title)
        value = typedArray.getString(R.styleable.CustomHorizontalButton_value)
        icon = typedArray.getDrawable(R.styleable.CustomHorizontalButton_icon)
        // -1 is the default and serves as the "no tint" marker checked further down.
        iconTint = typedArray.getColor(R.styleable.CustomHorizontalButton_iconTint, -1)
        iconCircle = typedArray.getBoolean(R.styleable.CustomHorizontalButton_iconCircle, false)
        disable = typedArray.getBoolean(R.styleable.CustomHorizontalButton_disable, false)
        lowAlpha = typedArray.getBoolean(R.styleable.CustomHorizontalButton_lowAlpha, false)
        additionalDetail =
            typedArray.getString(R.styleable.CustomHorizontalButton_additionalDetail)
        typedArray.recycle()
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_horizontal_button, this, true)
        // Example: value unset or "" hides rltvTitle, puts the title into txtValue and colors it
        // as unfilled (gray, or low-alpha white).
        if (value != "" && value != null) {
            findViewById<RelativeLayout>(R.id.rltvTitle).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.txtTitle).text = title
            findViewById<CustomTextView>(R.id.txtValue).text = value
            changeValueColor(true)
        } else {
            findViewById<RelativeLayout>(R.id.rltvTitle).visibility = View.GONE
            findViewById<CustomTextView>(R.id.txtTitle).text = title
            findViewById<CustomTextView>(R.id.txtValue).text = title
            changeValueColor(false)
        }
        // When no icon is given, only imgIcon is hidden; imgIconCircle keeps the visibility the
        // layout declares.
        if (icon != null) {
            findViewById<CircleImageView>(R.id.imgIconCircle).setImageDrawable(icon)
            findViewById<ImageView>(R.id.imgIcon).setImageDrawable(icon)
            if (iconCircle) {
                findViewById<CircleImageView>(R.id.imgIconCircle).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.imgIcon).visibility = View.GONE
            } else {
                findViewById<CircleImageView>(R.id.imgIconCircle).visibility = View.GONE
                findViewById<ImageView>(R.id.imgIcon).visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.imgIcon).visibility = View.GONE
        }
        // The tint is applied to imgIcon only, never to the circle view.
        if (iconTint != null && iconTint != -1) {
            findViewById<ImageView>(R.id.imgIcon).setColorFilter(iconTint!!)
        }

        // lowAlpha also switches the palette that enable, disable and changeValueColor pick from.
        if (lowAlpha) {
            findViewById<LinearLayout>(R.id.lnrButton).setBackgroundResource(R.drawable.bg_white_rectangle_radius_low_alpha)
            findViewById<CustomTextView>(R.id.txtTitle).setTextColor(context.resources.getColor(R.color.colorWhiteText))
            findViewById<View>(R.id.lineBehindTitle).visibility = View.GONE
            findViewById<CustomTextView>(R.id.txtValue).setTextColor(context.resources.getColor(R.color.colorWhiteText))
            findViewById<CustomTextView>(R.id.txtValue).setHintTextColor(context.resources.getColor(R.color.colorWhiteText))
        }

        // Only the text is set here; unlike additionalDetail(), visibility stays as the layout
        // declares it.
        if (additionalDetail != "" && additionalDetail != null) {
            findViewById<CustomTextView>(R.id.txtAdditionalDetail).text = additionalDetail
        }
        // This runs after changeValueColor, so the gray color wins. It uses colorGrayText even
        // when lowAlpha is set, whereas disable() uses colorWhiteLowAlpha in that case.
        if (disable) {
            findViewById<CustomTextView>(R.id.txtValue).setTextColor(context.resources.getColor(R.color.colorGrayText))
            findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isClickable = false
            findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isEnabled = false
        }
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // A disabled view does not run its click listener, so disable() and loader(true) stop
        // listener from firing.
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).setOnClickListener {
            if (listener != null) listener?.invoke()
        }
        // This must come last, so the tag records the title row's final initial visibility.
        setTitleVisibilityListener()

    }

    // Remembers the title's visibility in its tag and recolors the value whenever it changes.
    private fun setTitleVisibilityListener() {

        findViewById<RelativeLayout>(R.id.rltvTitle).tag =
            findViewById<RelativeLayout>(R.id.rltvTitle).visibility

        // Runs on every layout pass but only acts on a change. Example: value("x") makes rltvTitle
        // VISIBLE. The next pass finds tag GONE, stores VISIBLE and calls changeValueColor(true).
        // reset() later triggers the reverse.
        titleLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {

            val visibility = findViewById<RelativeLayout>(R.id.rltvTitle).visibility

            // The tag always holds an Int visibility written by this method, so the cast succeeds.
            if (findViewById<RelativeLayout>(R.id.rltvTitle).tag as Int
                != visibility
            ) {

                findViewById<RelativeLayout>(R.id.rltvTitle).tag =
                    findViewById<RelativeLayout>(R.id.rltvTitle).visibility

                changeValueColor(findViewById<RelativeLayout>(R.id.rltvTitle).visibility == View.VISIBLE)
            }
        }


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added on each attach and removed on each detach, so the listener is never registered
        // twice and stops running once the view leaves the window.
        viewTreeObserver.addOnGlobalLayoutListener(titleLayoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(titleLayoutListener)
        super.onDetachedFromWindow()
    }

    /**
     * Updates txtTitle only; while the value slot is showing the placeholder, it keeps the old
     * title until reset().
     */
    fun title(title: String) {
        findViewById<CustomTextView>(R.id.txtTitle).text = title
    }

    fun value(value: String) {
        // The value color does not change here; it follows on the next layout pass through
        // titleLayoutListener.
        findViewById<RelativeLayout>(R.id.rltvTitle).visibility = View.VISIBLE
        findViewById<CustomTextView>(R.id.txtValue).text = value
    }

    /**
     * While no value is set, this returns the title text shown as the placeholder.
     */
    fun getValue(): String {
        return findViewById<CustomTextView>(R.id.txtValue).text.toString()
    }

    /**
     * Restores the placeholder state: the title text goes into the value slot, and hiding
     * rltvTitle lets the layout listener recolor it as unfilled.
     */
    fun reset() {
        findViewById<CustomTextView>(R.id.txtValue).text =
            findViewById<CustomTextView>(R.id.txtTitle).text.toString()
        findViewById<RelativeLayout>(R.id.rltvTitle).visibility = View.GONE
    }

    /**
     * iconCircle picks the target view and the other one is left as it is; a null drawable clears
     * the image while the view stays visible.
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


    fun icon(iconUrl: String) {
        if (iconCircle) {
            // Picasso loads the image asynchronously, so the view becomes visible at once and the
            // image appears when the load finishes. CircleImageView is an ImageView, so it can be
            // passed here.
            Picasso.get().load(iconUrl).into(findViewById<ImageView>(R.id.imgIconCircle))

            findViewById<CircleImageView>(R.id.imgIconCircle).visibility = View.VISIBLE
        } else {
            Picasso.get().load(iconUrl).into(findViewById<ImageView>(R.id.imgIcon))

            findViewById<ImageView>(R.id.imgIcon).visibility = View.VISIBLE
        }
    }

    fun enable() {
        // Uses the filled-value color whatever the title row's state is.
        findViewById<CustomTextView>(R.id.txtValue).setTextColor(context.resources.getColor(if (lowAlpha) R.color.colorWhiteText else R.color.colorPrimaryText))
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isClickable = true
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isEnabled = true
    }

    fun disable() {

        findViewById<CustomTextView>(R.id.txtValue).setTextColor(context.resources.getColor(if (lowAlpha) R.color.colorWhiteLowAlpha else R.color.colorGrayText))
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isClickable = false
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isEnabled = false
    }

    fun additionalDetail(detail: String) {
        findViewById<CustomTextView>(R.id.txtAdditionalDetail).visibility = View.VISIBLE
        findViewById<CustomTextView>(R.id.txtAdditionalDetail).text = detail
    }

    fun getAdditionalDetail(): String {
        return findViewById<CustomTextView>(R.id.txtAdditionalDetail).text.toString()
    }

    fun loader(visible: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility =
            if (visible) View.VISIBLE else View.GONE
        // isClickable is left unchanged, and loader(false) sets isEnabled to true even after an
        // earlier disable().
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isEnabled = visible.not()
    }

    /**
     * Maps lowAlpha and filled to a color: lowAlpha gives colorWhiteText or colorWhiteLowAlpha;
     * otherwise it is colorPrimaryText or colorGrayText.
     */
    fun changeValueColor(isValueFilled: Boolean) {
        findViewById<CustomTextView>(R.id.txtValue).setTextColor(
            context.resources.getColor(
                if (lowAlpha) if (isValueFilled) R.color.colorWhiteText else R.color.colorWhiteLowAlpha
                else if (isValueFilled) R.color.colorPrimaryText else R.color.colorGrayText
            )
        )
    }

    fun setAvatar(activity: Activity, image_url: String?, name: String) {
        // A non-empty URL is loaded with Picasso. On success the text view txtAvatarText is
        // hidden. A load error, or a null or empty URL, passes name and both avatar views to
        // U.setDefaultAvatar instead.
        if (image_url.isNullOrEmpty().not()) {
            Picasso.get().load(image_url)
                .into(
                    (findViewById<ImageView>(R.id.imgContactAvatar)),
                    object :
                        Callback {
                        override fun onSuccess() {
                            findViewById<CustomTextView>(R.id.txtAvatarText).visibility = View.GONE
                        }

                        override fun onError(e: Exception?) {
                            U.setDefaultAvatar(
                                activity,
                                name,
                                findViewById<CircleImageView>(R.id.imgContactAvatar),
                                findViewById<TextView>(R.id.txtAvatarText)
                            )
                        }
                    })
        } else U.setDefaultAvatar(
            activity,
            name,
            findViewById<CircleImageView>(R.id.imgContactAvatar),
            findViewById<TextView>(R.id.txtAvatarText)
        )
        // These visibility changes run right away, before any Picasso load has finished, and they
        // replace any icon with the avatar frame.
        findViewById<FrameLayout>(R.id.frameAvatar).visibility = View.VISIBLE
        findViewById<CircleImageView>(R.id.imgIconCircle).visibility = View.GONE
        findViewById<ImageView>(R.id.imgIcon).visibility = View.GONE
    }

    /**
     * Replaces any earlier listener; only one click callback is kept.
     */
    fun onClick(l: () -> Unit) {
        listener = l
    }

}

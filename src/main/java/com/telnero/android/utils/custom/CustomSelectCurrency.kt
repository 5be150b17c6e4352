/*
 * Shows a tappable currency picker: a title row, a value text, an optional icon or avatar, and a
 * progress spinner, all inflated from one layout and set up from XML attributes in init. A tap
 * first runs the caller's click callback, then opens a searchable options dialog built from the
 * list passed to setCurrencies. Picking an option goes through setCurrency, which shows the code
 * and its icon and reports the lowercased code to the onCurrencySelect callback. The value text's
 * colour tracks whether the title row is visible, through a global-layout listener registered
 * while the view is attached.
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
import androidx.appcompat.app.AppCompatActivity
import com.telnero.android.R
import com.telnero.android.utils.U
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

class CustomSelectCurrency @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These fields hold the XML attribute values and are read again later: iconCircle picks the
     * target view for icon(), and lowAlpha picks the colour set in enable(), disable() and
     * changeValueColor().
     */
    private var title: String? = null
    private var value: String? = null
    private var icon: Drawable? = null
    private var currency: String? = null
    private var iconTint: Int? = null
    private var iconCircle: Boolean = false
    private var disable: Boolean = false
    private var lowAlpha: Boolean = false
    private var additionalDetail: String? = null
    /**
     * Built in setTitleVisibilityListener during init, so it is always set before
     * onAttachedToWindow registers it.
     */
    private lateinit var titleLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    var listener: (() -> Unit)? = null
    var currencies: ArrayList<String> = arrayListOf<String>()

    var activity: AppCompatActivity? = null
    /**
     * Gets the lowercased currency code whenever setCurrency runs.
     */
    private var onCurrencySelectlistener: ((String) -> Unit)? = null

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        // Reads the CustomHorizontalButton styleable, so this view accepts the same XML attributes
        // as the horizontal button.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomHorizontalButton, defStyleAttr, 0)

        title = typedArray.getString(R.styleable.CustomHorizontalButton_title)
        value = typedArray.getString(R.styleable.CustomHorizontalButton_value)
        icon = typedArray.getDrawable(R.styleable.CustomHorizontalButton_icon)
        currency = typedArray.getString(R.styleable.CustomHorizontalButton_currency)
        // -1 is the default meaning "no tint given"; the check further down applies a tint only
        // when the colour read differs from it.
        iconTint = typedArray.getColor(R.styleable.CustomHorizontalButton_iconTint, -1)
        iconCircle = typedArray.getBoolean(R.styleable.CustomHorizontalButton_iconCircle, false)
        disable = typedArray.getBoolean(R.styleable.CustomHorizontalButton_disable, false)
        lowAlpha = typedArray.getBoolean(R.styleable.CustomHorizontalButton_lowAlpha, false)
        additionalDetail = typedArray.getString(R.styleable.CustomHorizontalButton_additionalDetail)
        typedArray.recycle()

        LayoutInflater.from(context).inflate(R.layout.layout_custom_select_currency, this, true)

        // A null or empty value goes to the else branch. That branch hides the title row and puts
        // the title into txtValue as a placeholder, in the unfilled colour.
        if (!value.equals("") && value != null) {
            findViewById<RelativeLayout>(R.id.rltvTitle).visibility = VISIBLE
            findViewById<CustomTextView>(R.id.txtTitle).text = title
            findViewById<CustomTextView>(R.id.txtValue).text = value
            changeValueColor(true)
        } else {
            findViewById<RelativeLayout>(R.id.rltvTitle).visibility = GONE
            findViewById<CustomTextView>(R.id.txtTitle).text = title
            findViewById<CustomTextView>(R.id.txtValue).text = title
            changeValueColor(false)
        }

        // With no icon only imgIcon is hidden. imgIconCircle keeps whatever visibility the layout
        // gives it.
        if (icon != null) {

            findViewById<CircleImageView>(R.id.imgIconCircle).setImageDrawable(icon)
            findViewById<ImageView>(R.id.imgIcon).setImageDrawable(icon)

            if (iconCircle) {
                findViewById<CircleImageView>(R.id.imgIconCircle).visibility = VISIBLE
                findViewById<ImageView>(R.id.imgIcon).visibility = GONE
            } else {
                findViewById<CircleImageView>(R.id.imgIconCircle).visibility = GONE
                findViewById<ImageView>(R.id.imgIcon).visibility = VISIBLE
            }

        } else {
            findViewById<ImageView>(R.id.imgIcon).visibility = GONE
        }

        // The tint goes on the plain ImageView only, never on the circular one.
        if (iconTint != null && iconTint != -1) {
            findViewById<ImageView>(R.id.imgIcon).setColorFilter(iconTint!!)
        }

        // Low-alpha mode switches to a translucent background and white text and hides the line
        // behind the title.
        if (lowAlpha) {
            findViewById<LinearLayout>(R.id.lnrButton).setBackgroundResource(R.drawable.bg_white_rectangle_radius_low_alpha)
            findViewById<CustomTextView>(R.id.txtTitle).setTextColor(context.resources.getColor(R.color.colorWhiteText))
            findViewById<View>(R.id.lineBehindTitle).visibility = View.GONE
            findViewById<CustomTextView>(R.id.txtValue).setTextColor(context.resources.getColor(R.color.colorWhiteText))
            findViewById<CustomTextView>(R.id.txtValue).setHintTextColor(context.resources.getColor(R.color.colorWhiteText))
        }

        if (!additionalDetail.equals("") && additionalDetail != null) {
            findViewById<CustomTextView>(R.id.txtAdditionalDetail).text = additionalDetail
        }

        // This runs after changeValueColor, so a disabled view always starts with gray value text,
        // whatever value it holds.
        if (disable) {
            findViewById<CustomTextView>(R.id.txtValue).setTextColor(context.resources.getColor(R.color.colorGrayText))
            findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isClickable = false
            findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isEnabled = false
        }

        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // The external click callback runs before the dialog opens. The dialog then opens only if
        // setCurrencies has supplied an activity and a non-empty list.
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).setOnClickListener {
            if (listener != null)
                listener!!.invoke()
            showDialog()
        }
        // Must run after the title row's first visibility is set above, because it records that
        // state as the baseline.
        setTitleVisibilityListener()
    }

    /**
     * Does nothing until setCurrencies has been called with at least one entry.
     */
    private fun showDialog() {
        if(activity != null && currencies.isNotEmpty()) {
            var dialog = CustomOptionsDialog()
            dialog.setTitle(U.getString(R.string.selectYourCurrency))
            dialog.enableSearch(U.getString(R.string.searchInPersianOrEnglishCurrencyName))
            U.print("start0f2930fu23")
            // Each code gets an icon URL built from its lowercased form, and
            // U.getFaIsoCode(currency) as its label.
            for (currency in currencies) {
                val icon = "https://api.exchange.example/images/${currency.lowercase(Locale.getDefault())}-logo.png"
                U.print(icon, "0f2930fu23")
                dialog.addOptionIconUrl(U.getFaIsoCode(currency), null, null, currency, true, 0, icon, true, false)
            }
            U.print("finish0f2930fu23")

            // The selection listener is attached inside the show callback, where the dialog handle
            // `it` is available to dismiss it after a pick.
            dialog.show(activity!!) {
                dialog.onOptionSelectListener { option, _, _ ->
                    val currency = option.nameLeft?.lowercase(Locale.getDefault())!!
                    setCurrency(currency)
                    it.dismiss()
                }
            }
        }
    }

    /**
     * Updates the stored code at once but the views only after a delay: 200 ms when animating, 0
     * otherwise. The listener at the end therefore fires before the text and icon change.
     */
    fun setCurrency(currency:String,withAnimation:Boolean=true) {
        this.currency= U.getBeautifiedIsoCode(currency)
        U.doAfter(if(withAnimation) 200 else 0) {
            findViewById<CircleImageView>(R.id.imgIconCircle).let { U.setCryptoIcon(it, currency) }
            // The comparison is case-sensitive, so only lowercase "irt" gets U.getFaIsoCode text.
            // Any other code shows the beautified code.
            if (currency=="irt") {
                findViewById<CustomTextView>(R.id.txtValue).text = U.getFaIsoCode(currency)
            } else {
                findViewById<CustomTextView>(R.id.txtValue).text = this.currency
            }
            if(withAnimation)
                runAnimation()
        }
        onCurrencySelectlistener?.invoke(currency.lowercase(Locale.getDefault()))
    }

    /**
     * Both flips run at the same time for 1000 ms each, on the value text and the circular icon.
     */
    private fun runAnimation() {
        YoYo.with(Techniques.FlipInX).duration(1000).playOn(findViewById(R.id.txtValue))
        YoYo.with(Techniques.FlipInX).duration(1000).playOn(findViewById(R.id.imgIconCircle))
    }

    /**
     * The title row's tag caches its last seen visibility. On each layout pass, a change updates
     * the tag and recolours the value. For example, reset() sets the row to GONE, and on the next
     * pass the value turns gray, or low-alpha white in lowAlpha mode.
     */
    private fun setTitleVisibilityListener() {
        findViewById<RelativeLayout>(R.id.rltvTitle).tag = findViewById<RelativeLayout>(R.id.rltvTitle).visibility
        titleLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibility = findViewById<RelativeLayout>(R.id.rltvTitle).visibility
            if (findViewById<RelativeLayout>(R.id.rltvTitle).tag as Int != visibility) {
                findViewById<RelativeLayout>(R.id.rltvTitle).tag = findViewById<RelativeLayout>(R.id.rltvTitle).visibility
                changeValueColor(findViewById<RelativeLayout>(R.id.rltvTitle).visibility == VISIBLE)
            }
        }
    }

    /**
     * The listener is added here and removed on detach, so it exists only while the view is in a
     * window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(titleLayoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(titleLayoutListener)
        super.onDetachedFromWindow()
    }

    /**
     * Changes only the title text; a value already shown is left alone.
     */
    fun title(title: String) {
        findViewById<CustomTextView>(R.id.txtTitle).text = title
    }

    /**
     * Showing the title row makes the layout listener switch the value to the filled colour on the
     * next layout pass.
     */
    fun value(value: String) {
        findViewById<RelativeLayout>(R.id.rltvTitle).visibility = VISIBLE
        findViewById<CustomTextView>(R.id.txtValue).text = value
    }

    /**
     * Puts the title back as placeholder text. Hiding the title row makes the layout listener
     * recolour it as unfilled.
     */
    fun reset() {
        findViewById<CustomTextView>(R.id.txtValue).text = findViewById<CustomTextView>(R.id.txtTitle).text.toString()
        findViewById<RelativeLayout>(R.id.rltvTitle).visibility = View.GONE
    }

    /**
     * Returns the text on screen, which after reset() or with no value is the title placeholder,
     * not a currency code.
     */
    fun getValue(): String {
        return findViewById<CustomTextView>(R.id.txtValue).text.toString()
    }

    /**
     * The target view is picked by the iconCircle XML attribute; the other image view is left as
     * it is.
     */
    fun icon(icon: Drawable?) {

        if (iconCircle) {
            findViewById<CircleImageView>(R.id.imgIconCircle).setImageDrawable(icon)
            findViewById<CircleImageView>(R.id.imgIconCircle).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.imgIcon).setImageDrawable(icon)
            findViewById<ImageView>(R.id.imgIcon).visibility = VISIBLE
        }

    }

    fun icon(icon: Int) {

        if (iconCircle) {
            findViewById<CircleImageView>(R.id.imgIconCircle).setImageResource(icon)
            findViewById<CircleImageView>(R.id.imgIconCircle).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.imgIcon).setImageResource(icon)
            findViewById<ImageView>(R.id.imgIcon).visibility = VISIBLE
        }

    }

    /**
     * Picasso loads the image asynchronously, so the view is shown before the image arrives.
     */
    fun icon(iconUrl: String) {

        if (iconCircle) {
            Picasso.get().load(iconUrl).into(findViewById<CircleImageView>(R.id.imgIconCircle))
            findViewById<CircleImageView>(R.id.imgIconCircle).visibility = VISIBLE
        } else {
            Picasso.get().load(iconUrl).into(findViewById<ImageView>(R.id.imgIcon))
            findViewById<ImageView>(R.id.imgIcon).visibility = VISIBLE
        }

    }

    /**
     * Restores the filled colour, white in lowAlpha mode, and makes the row clickable again.
     */
    fun enable() {
        findViewById<CustomTextView>(R.id.txtValue).setTextColor(context.resources.getColor(if (lowAlpha) R.color.colorWhiteText else R.color.colorPrimaryText))
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isClickable = true
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isEnabled = true
    }

    /**
     * In lowAlpha mode the value uses translucent white instead of gray.
     */
    fun disable() {
        findViewById<CustomTextView>(R.id.txtValue).setTextColor(context.resources.getColor(if (lowAlpha) R.color.colorWhiteLowAlpha else R.color.colorGrayText))
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isClickable = false
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isEnabled = false
    }

    fun additionalDetail(detail: String) {
        findViewById<CustomTextView>(R.id.txtAdditionalDetail).visibility = VISIBLE
        findViewById<CustomTextView>(R.id.txtAdditionalDetail).text = detail
    }

    fun getAdditionalDetail(): String {
        return findViewById<CustomTextView>(R.id.txtAdditionalDetail).text.toString()
    }

    /**
     * Sets isEnabled to the opposite of the spinner's visibility, so loader(false) enables the row
     * regardless of an earlier disable(). isClickable is left unchanged.
     */
    fun loader(visible: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (visible) VISIBLE else GONE
        findViewById<RelativeLayout>(R.id.rltvHorizontalButton).isEnabled = !visible
    }

    /**
     * There are four combinations. In lowAlpha mode a filled value is white and an unfilled one
     * translucent white; otherwise primary text colour and gray.
     */
    fun changeValueColor(isValueFilled: Boolean) {
        findViewById<CustomTextView>(R.id.txtValue).setTextColor(context.resources.getColor(
                if (lowAlpha) (if (isValueFilled) R.color.colorWhiteText else R.color.colorWhiteLowAlpha)
                else (if (isValueFilled) R.color.colorPrimaryText else R.color.colorGrayText)
        ))
    }

    /**
     * Replaces any earlier callback. Only one click callback is kept.
     */
    fun onClick(l: () -> Unit) {
        listener = l
    }

    fun onCurrencySelect(l: (String) -> Unit) {
        onCurrencySelectlistener=l
    }

    /**
     * With no image URL, or if Picasso fails, U.setDefaultAvatar fills the avatar from the name.
     * The text view is hidden only after a successful load.
     */
    fun setAvatar(activity: Activity, image_url: String?, name: String) {
        if (image_url != null && image_url.isNotEmpty()) {
            Picasso.get().load(image_url).into(findViewById<CircleImageView>(R.id.imgContactAvatar), object : Callback {
                override fun onSuccess() {
                    findViewById<CustomTextView>(R.id.txtAvatarText).visibility = GONE
                }

                override fun onError(e: Exception) {
                    U.setDefaultAvatar(activity, name, findViewById(R.id.imgContactAvatar), findViewById(R.id.txtAvatarText))
                }
            })
        } else {
            U.setDefaultAvatar(activity, name, findViewById(R.id.imgContactAvatar), findViewById(R.id.txtAvatarText))
        }
        // The avatar frame replaces both icon views at once, without waiting for the image load.
        findViewById<FrameLayout>(R.id.frameAvatar).visibility = VISIBLE
        findViewById<CircleImageView>(R.id.imgIconCircle).visibility = GONE
        findViewById<ImageView>(R.id.imgIcon).visibility = GONE
    }

    /**
     * Copies the entries into the existing list, so later changes to the caller's list do not
     * affect the dialog options.
     */
    fun setCurrencies(activity: AppCompatActivity, currencyList:ArrayList<String>) {
        this.currencies.clear()
        this.currencies.addAll(currencyList)
        this.activity=activity
    }
}

/*
 * A LinearLayout that inflates an amount field with a currency label and icons, configures it once
 * from styled attributes in init, and keeps a text watcher that trims typed input to the allowed
 * decimal places. The currency changes through setCurrency, either called directly or reached from
 * the picker dialog, which only opens after setCurrencies has supplied an activity and a non-empty
 * list. setCurrency updates the label after a short delay but notifies the onCurrencySelect
 * callback at once. Amounts are read back through getAmount, which normalizes the text through a
 * double. clear marks the EditText with a tag so that the watcher ignores the programmatic reset.
 */
package com.telnero.android.utils.custom

import android.animation.Animator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.telnero.android.R
import com.telnero.android.utils.U
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import kotlinx.android.synthetic.main.layout_custom_amount_edittext.view.*

class CustomAmountEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // Copies of the XML attributes read in init; several later methods also read these copies, for
    // example setIcon reads iconCircle and getCurrency reads currency.
    private var hint: String? = null
    private var error: String? = null
    private var description: String? = null
    private var icon: Drawable? = null
    private var iconTint: Int? = null
    private var inputType: Int? = null
    private var maxLength: Int? = null
    private var iconCircle: Boolean = false
    private var lowAlpha: Boolean = false
    private var disable: Boolean = false
    private var currency: String? = null
    private var amountText: String? = null
    private var lowHeight: Boolean = false
    private var focus: Boolean = false
    private var selectableCurrency: Boolean = false
    private var light: Boolean = false
    var lastText: String = ""
    var activity: AppCompatActivity? = null
    var currencies: ArrayList<String> = arrayListOf()

    // Digits allowed after the decimal point, enforced by the watcher in setValidationChecks;
    // changed only through maxDecimal().
    var maxDecimal: Int = 5
        private set

    // Run by the click handler on rltvEdittext, after focus moves to the EditText.
    var listener: (() -> Unit)? = null
    // Receives the lowercased code passed to setCurrency, called before the delayed label update
    // happens.
    private var onCurrencySelectlistener: ((String) -> Unit)? = null

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Defaults below matter later: inputType -1 means "leave the EditText's own type", and
        // maxLength 10000 is applied even when the attribute is absent.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomAmountEditText, defStyleAttr, 0)

        hint = a.getString(R.styleable.CustomAmountEditText_hint)
        icon = a.getDrawable(R.styleable.CustomAmountEditText_icon)
        // getColor returns an Int, so iconTint is never null here; when unset it is -1, opaque
        // white, which MULTIPLY leaves unchanged in the filter further down.
        iconTint = a.getColor(R.styleable.CustomAmountEditText_iconTint, -1)
        error = a.getString(R.styleable.CustomAmountEditText_error)
        description = a.getString(R.styleable.CustomAmountEditText_description)
        inputType = a.getInt(R.styleable.CustomAmountEditText_inputType, -1)
        maxLength = a.getInt(R.styleable.CustomAmountEditText_maxLength, 10000)
        iconCircle = a.getBoolean(R.styleable.CustomAmountEditText_iconCircle, false)
        lowAlpha = a.getBoolean(R.styleable.CustomAmountEditText_lowAlpha, false)
        disable = a.getBoolean(R.styleable.CustomAmountEditText_disable, false)
        currency = a.getString(R.styleable.CustomAmountEditText_currency)
        amountText = a.getString(R.styleable.CustomAmountEditText_amount)
        focus = a.getBoolean(R.styleable.CustomAmountEditText_focus, false)
        light = a.getBoolean(R.styleable.CustomAmountEditText_light, false)
        selectableCurrency = a.getBoolean(R.styleable.CustomAmountEditText_selectableCurrency, false)
        lowHeight = a.getBoolean(R.styleable.CustomAmountEditText_lowHeight, false)
        a.recycle()

        LayoutInflater.from(context).inflate(R.layout.layout_custom_amount_edittext, this, true)

        // currency stays null if the attribute is missing, and getCurrency then throws until
        // setCurrency is called.
        txtCurrency.text = currency

        edittext.setText(amountText)
        val typeface = ResourcesCompat.getFont(context, R.font.iran_yekan_mobile_regular)
        edittext.typeface = typeface

        if (focus) {
            edittext.requestFocus()
        }

        // The currency label copies the EditText's hint colour while empty and its text colour
        // otherwise; setAmount and the watcher repeat this rule.
        txtCurrency.setTextColor(
                if (edittext.text?.isEmpty()!!) {
                    edittext.currentHintTextColor
                } else {
                    edittext.currentTextColor
                }
        )

        if (hint != null) {
            if ((hint ?: "").isNotEmpty()) {
                txtTitle.text = hint
            }
        }

        edittext.setText(amountText)
        txtHint.text = hint

        // The floating title starts visible only when an initial amount was given; toggleTitle
        // animates it afterwards.
        rltvTitle.visibility = if (edittext.text?.isEmpty()!!) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (inputType != null && inputType != -1) {
            edittext.inputType = inputType ?: 0
        }

        if (icon != null) {
            imgIconCircle.setImageDrawable(icon)
            imgIcon.setImageDrawable(icon)
            if (iconCircle) {
                imgIconCircle.visibility = View.VISIBLE
                imgIcon.visibility = View.GONE
            } else {
                imgIconCircle.visibility = View.GONE
                imgIcon.visibility = View.VISIBLE
            }
        } else {
            // With no icon, only imgIcon is hidden; imgIconCircle keeps whatever visibility the
            // layout gives it.
            imgIcon.visibility = View.GONE
        }

        if (iconTint != null) {
            imgIcon.setColorFilter(iconTint ?: 0, PorterDuff.Mode.MULTIPLY)
        }

        if (description != null) {
            if ((description ?: "").isNotEmpty()) {
                txtDescription.text = description
                txtDescription.visibility = View.VISIBLE
            }
        }

        if (error != null) {
            if ((error ?: "").isNotEmpty()) {
                setError(error ?: "")
            }
        }

        if (maxLength != null) {
            U.setMaxLength(edittext, maxLength ?: 0)
        }

        if (disable) {
            edittext.setTextColor(context.resources.getColor(R.color.colorGrayText))
            edittext.isEnabled = false
        }

        rltvEdittext.setOnClickListener {
            edittext.requestFocus()
            listener?.invoke()
        }

        if (selectableCurrency) {
            imgArrowDown.visibility = View.VISIBLE
        } else {
            imgArrowDown.visibility = View.GONE
        }

        // The picker opens only when selectableCurrency is set, activity is non-null and
        // currencies is non-empty, so setCurrencies must run first; otherwise the click does
        // nothing.
        lnrSelectCurrency.setOnClickListener {
            if (selectableCurrency && activity != null) {
                if (currencies.isNotEmpty()) {
                    CustomOptionsDialog().apply {
                        setTitle(U.getString(R.string.selectYourCurrency))
                        enableSearch(U.getString(R.string.searchInPersianOrEnglishCurrencyName))

                        U.print("start" + "0f2930fu23")
                        currencies.forEach {
                            val iconUrl = "https://api.wallet-app.example/images/${it.toLowerCase()}-logo.png"
                            U.print(iconUrl, "0f2930fu23")

                            // Each option shows the value from U.getFaIsoCode as its main name and
                            // keeps the raw code in nameLeft, which the selection handler reads
                            // back.
                            addOptionIconUrl(
                                    U.getFaIsoCode(it),
                                    nameLeft = it,
                                    icon = iconUrl
                            )
                        }
                        U.print("finish" + "0f2930fu23")

                        // The chosen option's nameLeft is lowercased and sent to setCurrency with
                        // animation, which also fires the onCurrencySelect callback.
                        show(this@CustomAmountEditText.activity!!) {
                            onOptionSelectListener { option, position, value ->
                                setCurrency(option.nameLeft!!.toLowerCase())
                                dismiss()
                            }
                        }
                    }
                }
            }
        }

        if (lowHeight) {
            val params = lnrEdittext.layoutParams
            // U.dpToPix converts 40 dp to pixels for this display; the result is truncated to an
            // Int for the layout height.
            params.height = U.dpToPix(context, 40).toInt()
            lnrEdittext.layoutParams = params
        }

        // Installs the watcher with a no-op callback so decimal trimming works even if
        // onTextChanged is never called.
        setValidationChecks {

        }
    }

    // Shows the drawable in whichever image view iconCircle selects; the other view's visibility
    // is left unchanged.
    fun setIcon(icon: Drawable?) {
        if (iconCircle) {
            imgIconCircle.setImageDrawable(icon)
            imgIconCircle.visibility = View.VISIBLE
        } else {
            imgIcon.setImageDrawable(icon)
            imgIcon.visibility = View.VISIBLE
        }
    }

    fun setIcon(icon: Int) {
        if (iconCircle) {
            imgIconCircle.setImageResource(icon)
            imgIconCircle.visibility = View.VISIBLE
        } else {
            imgIcon.setImageResource(icon)
            imgIcon.visibility = View.VISIBLE
        }
    }

    fun removeIcon() {
        imgIcon.visibility = View.GONE
        imgIconCircle.visibility = View.GONE
    }

    // Mirrors disable(): both the text colour and the enabled state switch together.
    fun enable() {
        edittext.setTextColor(context.resources.getColor(R.color.colorPrimaryText))
        edittext.isEnabled = true
    }

    fun disable() {
        edittext.setTextColor(context.resources.getColor(R.color.colorGrayText))
        edittext.isEnabled = false
    }

    // Shows the message and swaps the frame to the red-bordered background; clearError restores
    // the normal card background.
    fun setError(error: String) {
        txtError.text = error
        txtError.visibility = View.VISIBLE
        lnrEdittext.background = ContextCompat.getDrawable(context, R.drawable.bg_gray_dark_rectangle_radius_border_red)
    }

    fun clearError() {
        txtError.visibility = View.GONE
        lnrEdittext.background = ContextCompat.getDrawable(context, R.drawable.bg_cardview_mid_radius)
    }

    // Changes only the border, without showing or hiding the error text.
    fun setBorderRed() {
        lnrEdittext.background = ContextCompat.getDrawable(context, R.drawable.bg_gray_dark_rectangle_radius_border_red)
    }

    fun clearBorderRed() {
        lnrEdittext.background = ContextCompat.getDrawable(context, R.drawable.bg_cardview_mid_radius)
    }

    fun setHint(hint: String) {
        txtHint.text = hint
    }

    fun getEdittext(): EditText {
        return edittext
    }

    // Looked up by id on every access, so each call returns the inflated EditText found by
    // findViewById.
    val edittext: EditText @JvmName("edittext") get() = findViewById(R.id.edittext)

    // Delegates to getAmount and setAmount, so reading and writing back normalizes the text, e.g.
    // "2" reads as "2.0" and writes back as "2".
    var amount: String
        @JvmName("amount") get() = getAmount()
        @JvmName("amount") set(value) = setAmount(value)

    fun onClick(l: () -> Unit) {
        listener = l
    }

    // Fading in makes the title visible when the animation starts; fading out hides it only when
    // the animation ends, so it stays visible during the 300 ms fade.
    private fun toggleTitle(visible: Boolean) {
        if (visible) {
            YoYo.with(Techniques.FadeInUp)
                    .duration(300)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {

                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationStart(animation: Animator) {
                            rltvTitle.visibility = View.VISIBLE
                        }

                    })
                    .playOn(rltvTitle)
        } else {
            YoYo.with(Techniques.FadeOutDown)
                    .duration(300)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            rltvTitle.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {

                        }

                    })
                    .playOn(rltvTitle)
        }
    }

    fun showKeyboard() {
        // SHOW_IMPLICIT is a request that the system may ignore if the user has not explicitly
        // asked for the keyboard.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT)
    }

    // The field is updated at once with U.getBeautifiedIsoCode, but the icon and label change
    // after 200 ms with animation or on the next U.doAfter run without it, while the callback
    // below fires immediately with the lowercased input.
    fun setCurrency(currency: String, withAnimation: Boolean = true) {
        this.currency = U.getBeautifiedIsoCode(currency)
        U.doAfter(if (withAnimation) 200 else 0) {
            U.setCryptoIcon(imgIconCircle, currency)
            // For "irt" the label uses U.getFaIsoCode instead of the value stored in the field.
            if (currency == "irt") {
                txtCurrency.text = U.getFaIsoCode(currency)
            } else {
                txtCurrency.text = this.currency
            }
            if (withAnimation) {
                runAnimation()
            }
        }
        onCurrencySelectlistener?.invoke(currency.toLowerCase())
    }

    // Changes only the visible label; the currency field, the icon and the callback stay
    // untouched.
    fun setMiscellaneousCurrency(currency: String) {
        txtCurrency.text = currency
    }

    private fun runAnimation() {
        // Both views flip in together over 1000 ms, after the delayed label and icon update.
        YoYo.with(Techniques.FlipInX)
                .duration(1000)
                .playOn(txtCurrency)

        YoYo.with(Techniques.FlipInX)
                .duration(1000)
                .playOn(imgIconCircle)
    }

    fun getCurrency(): String {
        // Throws NullPointerException if no currency came from the attributes and setCurrency was
        // never called.
        return currency!!
    }

    fun setAmount(amount: String) {
        // A trailing ".0" is dropped, so "5.0" is shown as "5" while "5.05" stays as it is.
        this.amountText = if (amount.endsWith(".0")) amount.dropLast(2) else amount

        // This setText also passes through the text watchers unless the tag is set, as clear()
        // does.
        edittext.setText(this.amountText)
        txtCurrency.setTextColor(
                if (edittext.text?.isEmpty()!!) {
                    edittext.currentHintTextColor
                } else {
                    edittext.currentTextColor
                }
        )
    }

    fun getAmount(): String {
        U.print(U.stringToDouble(edittext.text.toString()).toString(), "fo283f203u")
        // The text goes through U.stringToDouble, then BigDecimal and toPlainString, so the result
        // never uses exponent notation and keeps the double's form, e.g. "3" becomes "3.0".
        return U.stringToDouble(edittext.text.toString()).toBigDecimal().toPlainString()
    }

    fun setFocusable() {
        edittext.isFocusable = true
    }

    fun setTextColor(color: Int) {
        edittext.setTextColor(resources.getColor(color))
    }

    // The non-null tag makes the watchers skip this change, so no onTextChanged callback runs for
    // the reset; the tag is cleared straight after.
    fun clear() {
        edittext.tag = "---"
        setAmount("")
        edittext.tag = null
    }

    fun setCursorVisible(boolean: Boolean) {
        edittext.isCursorVisible = boolean
    }

    fun maxDecimal(decimal: Int) {
        maxDecimal = decimal
    }

    fun onCurrencySelect(l: (String) -> Unit) {
        onCurrencySelectlistener = l
    }

    // Replaces the list contents in place and stores the activity the picker dialog needs.
    fun setCurrencies(activity: AppCompatActivity, currencyList: ArrayList<String>) {
        this.currencies.clear()
        this.currencies.addAll(currencyList)
        this.activity = activity
    }

    // Each call adds another watcher alongside the one added in init, so every watcher runs on
    // each change.
    fun onTextChanged(function: (String) -> Unit) {
        setValidationChecks {
            function.invoke(it)
        }
    }

    private fun setValidationChecks(onTextChanged: (String) -> Unit) {
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A tag on the field marks a programmatic change that must not be validated
                if (s != null && s.isNotEmpty() && edittext.tag == null) {
                    try {
                        // Gravity is reset on every accepted edit, and also in the empty branch
                        // below.
                        edittext.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL

                        // The count of dots decides whether any decimal checks are needed at all.
                        val index = U.getCountOfChar('.', s.toString())

                        if (index > 0) {
                            // With no decimals allowed, a typed dot is removed; this setText
                            // re-enters the watcher with the shorter text, and the early return
                            // skips the callback for the rejected text.
                            if (maxDecimal == 0) {
                                edittext.setText(s.dropLast(1))
                                edittext.setSelection(edittext.text.toString().length)
                                U.print("number:$s | maxDecimal:$maxDecimal", "f02u30fu2093uf0")
                                return
                            }

                            // Digits are counted after the last dot, e.g. with maxDecimal 2,
                            // "1.234" gives "234", three digits, so the final character is dropped
                            // to give "1.23".
                            val beforeDot = s.lastIndexOf(".")
                            val afterDot = s.subSequence(beforeDot + 1, s.length).toString()

                            U.print("$s | $maxDecimal", "f09230fj2309j")
                            if (afterDot.length > maxDecimal) {
                                edittext.setText(s.dropLast(1))
                                edittext.setSelection(edittext.text.toString().length)
                                return
                            } else if (U.getCountOfChar('.', s.toString()) > 1) {
                                edittext.setText(s.dropLast(1))
                                edittext.setSelection(edittext.text.toString().length)
                                return
                            }
                        }
                        txtCurrency.setTextColor(
                                if (edittext.text?.isEmpty()!!) {
                                    edittext.currentHintTextColor
                                } else {
                                    edittext.currentTextColor
                                }
                        )
                        // Only text that passed every check reaches the callback; any exception in
                        // this block is caught and ignored, which also skips the callback.
                        onTextChanged.invoke(s.toString())
                    } catch (e: Exception) {
                    }
                } else if (edittext.tag == null) {
                    // An emptied field, with no tag set, greys the currency label and reports an
                    // empty string.
                    txtCurrency.setTextColor(edittext.currentHintTextColor)
                    onTextChanged.invoke("")
                    edittext.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                }

                if (txtError.visibility == View.VISIBLE) {
                }
            }
        })
    }
}

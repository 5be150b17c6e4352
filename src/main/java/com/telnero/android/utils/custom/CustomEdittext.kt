/*
 * A LinearLayout composite that inflates layout_custom_edittext and wraps its EditText with a
 * floating title, right and left icons, a tag, a description line and an error line. The
 * constructor copies the XML attributes into private fields. A block posted to the main dispatcher
 * then applies those fields to the inflated views and installs the text watcher and focus
 * listener. Input is limited to the `digits` character set: onTextChanged filters each insertion
 * and afterTextChanged checks the last character. Public setters change the views directly. Click
 * callbacks are kept in nullable function fields that are read at click time.
 */
package com.telnero.android.utils.custom

import android.animation.Animator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.telnero.android.R
import com.telnero.android.utils.U
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import kotlinx.android.synthetic.main.layout_custom_edittext.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomEdittext @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var hint: String? = null
    private var textAttr: String? = null
    private var isPassword: Boolean = false
    private var toggleVisibility: Boolean = false
    private var icon: Drawable? = null
    /**
     * This is never null after init, because getColor returns -1 when the attribute is absent.
     */
    private var iconTint: Int? = null
    private var leftIcon: Drawable? = null
    private var leftIconTint: Int? = null
    private var description: String? = null
    private var error: String? = null
    /**
     * -1 means no inputType attribute was given; plain text is used then.
     */
    private var inputType: Int? = null
    /**
     * It defaults to 10000 when absent, so the max-length step in the posted block always runs.
     */
    private var maxLength: Int? = null
    private var tag: String? = null
    private var iconCircle: Boolean = false
    private var lowAlpha: Boolean = false
    private var disable: Boolean = false
    private var upperCase: Boolean = false
    private var justEnglish: Boolean = false
    private var justPersian: Boolean = false
    /**
     * This holds the state togglePasswordVisibility flips. Setting it directly changes which
     * branch the next toggle takes.
     */
    var isPasswordVisible:Boolean = false

    // Attributes must be read before the allowed characters are chosen
    init {
        init(context, attrs, defStyleAttr)
    }

    /**
     * justEnglish is tested first, so if both flags are set the justEnglish set wins. With neither
     * flag the set is the union of both sets. The watchers test membership one Char at a time with
     * String.contains.
     */
    val digits =
        if (justEnglish) "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ !@:#\$%^*?+-/\\.0123456789"
        else if (justPersian) "\u0627\u0628\u067e\u062a\u062b\u062c\u0686\u062d\u062e\u062f\u0630\u0631\u0632\u0698\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u06a9\u06af\u0644\u0645\u0646\u0648\u0647\u06cc "
        else "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ \u0627\u0628\u067e\u062a\u062b\u062c\u0686\u062d\u062e\u062f\u0630\u0631\u0632\u0698\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u06a9\u06af\u0644\u0645\u0646\u0648\u0647\u06cc !@:#\$%^*?+-/\\.0123456789"

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int){
        // Passing 0 as defStyleRes means only the theme and defStyleAttr supply fallback values.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CustomEdittext, defStyleAttr, 0
        )

        hint = typedArray.getString(R.styleable.CustomEdittext_hint)
        textAttr = typedArray.getString(R.styleable.CustomEdittext_text)
        icon = typedArray.getDrawable(R.styleable.CustomEdittext_icon)
        // -1 is opaque white as an ARGB int. Under the MULTIPLY tint applied later it leaves the
        // icon's colors unchanged.
        iconTint = typedArray.getColor(R.styleable.CustomEdittext_iconTint, -1)
        leftIcon = typedArray.getDrawable(R.styleable.CustomEdittext_leftIcon)
        leftIconTint = typedArray.getColor(R.styleable.CustomEdittext_leftIconTint, -1)
        error = typedArray.getString(R.styleable.CustomEdittext_error)
        description = typedArray.getString(R.styleable.CustomEdittext_description)
        inputType = typedArray.getInt(R.styleable.CustomEdittext_inputType, -1)
        maxLength = typedArray.getInt(R.styleable.CustomEdittext_maxLength, 10000)
        iconCircle = typedArray.getBoolean(R.styleable.CustomEdittext_iconCircle, false)
        lowAlpha = typedArray.getBoolean(R.styleable.CustomEdittext_lowAlpha, false)
        disable = typedArray.getBoolean(R.styleable.CustomEdittext_disable, false)
        upperCase = typedArray.getBoolean(R.styleable.CustomEdittext_upperCase, false)
        justEnglish = typedArray.getBoolean(R.styleable.CustomEdittext_justEnglish, false)
        justPersian = typedArray.getBoolean(R.styleable.CustomEdittext_justPersian, false)
        tag = typedArray.getString(R.styleable.CustomEdittext_tag)
        isPassword = typedArray.getBoolean(R.styleable.CustomEdittext_isPassword, false)
        toggleVisibility = typedArray.getBoolean(R.styleable.CustomEdittext_toggleVisibility, false)
        // Every attribute is copied into a field before recycle, because the TypedArray cannot be
        // read afterwards.
        typedArray.recycle()

        // attachToRoot is true, so the layout's views become children of this LinearLayout, and
        // the synthetic view references below resolve against it.
        LayoutInflater.from(context).inflate(
            R.layout.layout_custom_edittext,
            this,
            true
        )

        // Dispatchers.Main posts this block, so it runs after the constructor returns. Hint or
        // icons a caller sets in the meantime are replaced by the attribute values here; text and
        // the right icon only when the attribute gives one.
        CoroutineScope(Dispatchers.Main).launch {

            txtTitle.text = hint
            // The attribute text goes straight into the EditText without toggleTitle, and the
            // title's visibility is settled a few lines below. The text is set before
            // setTextChangeListener registers the watchers, so it is never filtered against
            // `digits`.
            textAttr?.let { edittext.setText(it) }
            edittext.hint = hint
            tag?.let {
                if (it.isNotEmpty()) {
                    setEditTextTag(it)
                }
            }

            // The title is visible only when the field already has text. An empty field shows the
            // hint instead.
            rltvTitle.visibility = if (edittext.text!!.isEmpty()) View.GONE else View.VISIBLE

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
                // With no icon attribute, imgIcon is hidden only if nothing has put a drawable on
                // it yet, for example a setIcon call made before this block ran.
                if (imgIcon.drawable == null) imgIcon.visibility = View.GONE
            }
            // The tint goes only on imgIcon. imgIconCircle is left untinted even when iconCircle
            // is set.
            iconTint?.let {
                imgIcon.setColorFilter(it, PorterDuff.Mode.MULTIPLY)
            }
            if (leftIcon != null) {
                imgLeftIcon.setImageDrawable(leftIcon)
                imgLeftIcon.visibility = View.VISIBLE
            } else {
                imgLeftIcon.visibility = View.GONE
            }
            leftIconTint?.let {
                imgLeftIcon.setColorFilter(it, PorterDuff.Mode.MULTIPLY)
            }
            description?.let {
                if (it.isNotEmpty()) {
                    txtDescription.text = it
                    txtDescription.visibility = View.VISIBLE
                }
            }
            error?.let {
                if (it.isNotEmpty()) {
                    setError(it)
                }
            }
            maxLength?.let {
                // U.setMaxLength receives the attribute value, or 10000 when none was given.
                U.setMaxLength(edittext, it)
            }
            if (lowAlpha) {
                // In lowAlpha mode, setError and clearError also choose the low-alpha backgrounds,
                // so the look stays consistent.
                lnrEdittext.setBackgroundResource(R.drawable.bg_white_rectangle_radius_low_alpha)
                txtTitle.setTextColor(
                    context.resources.getColor(R.color.colorWhiteText)
                )
                lineBehindTitle.visibility = View.GONE
                edittext.setTextColor(
                    context.resources.getColor(R.color.colorWhiteText)
                )
                edittext.setHintTextColor(
                    context.resources.getColor(R.color.colorWhiteText)
                )
            }
            if (disable) {
                edittext.setTextColor(
                    context.resources.getColor(R.color.colorGrayText)
                )
                edittext.isEnabled = false
            }
            if (upperCase) {
                // Assigning filters replaces the whole array on the field, so any filter added
                // before this line is dropped.
                edittext.filters = arrayOf(InputFilter.AllCaps())
            }
            // isPassword takes priority over the inputType attribute, which is ignored in this
            // branch.
            if (isPassword) {
                edittext.transformationMethod = PasswordTransformationMethod()
                edittext.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                if (inputType != -1) {
                    edittext.inputType = inputType!!
                } else {
                    edittext.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
            // The password toggle uses the left-icon slot. It replaces any leftIcon attribute and
            // any leftIconClickListener that was set earlier.
            if (toggleVisibility) {
                setLeftIcon(context.resources.getDrawable(R.drawable.ic_show_password))
                setLeftIconTint(context.resources.getColor(R.color.colorGrayDark))
                onLeftIconClick {
                    togglePasswordVisibility()
                }
            }
            // Each handler reads its listener field when the click happens. Callbacks set later
            // through onClick, onIconClick or onLeftIconClick still take effect.
            rltvEdittext.setOnClickListener {
                edittext.requestFocus()
                listener?.invoke()
            }
            imgIcon.setOnClickListener {
                iconClickListener?.invoke()
            }
            imgIconCircle.setOnClickListener {
                iconClickListener?.invoke()
            }
            imgLeftIcon.setOnClickListener {
                leftIconClickListener?.invoke()
            }
            // This is registered last, so the focus and text listeners exist only after the posted
            // block has run.
            setTextChangeListener()
        }
    }

    /**
     * Besides the title and hint, this updates the stored hint field, which the focus listener
     * restores when an empty field loses focus.
     */
    fun setHint(hint: String) {
        txtTitle.text = hint
        edittext.setHint(hint)
        this.hint = hint
        edittext.clearFocus()
    }

    /**
     * The text passes through the filtering watchers once they are registered. The title animates
     * in even when the text is empty.
     */
    fun setText(text: String) {
        edittext.setText(text)
        edittext.hint = ""
        toggleTitle(true)
    }

    fun getText(): Editable {
        return edittext.text
    }

    val text: Editable @JvmName("text") get() = edittext.text

    /**
     * Only the text is cleared here. The hint and title stay as they were until the field's focus
     * changes.
     */
    fun removeValue(){
        edittext.setText("")
    }

    /**
     * The target view depends on iconCircle, and the other icon view's visibility is left
     * untouched.
     */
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

    fun hideIcon() {
        if (iconCircle) {
            imgIconCircle.visibility = View.GONE
        } else {
            imgIcon.visibility = View.GONE
        }
    }

    fun showIcon() {
        if (iconCircle) {
            imgIconCircle.visibility = View.VISIBLE
        } else {
            imgIcon.visibility = View.VISIBLE
        }
    }

    fun setLeftIcon(icon: Drawable?) {
        imgLeftIcon.setImageDrawable(icon)
        imgLeftIcon.visibility = View.VISIBLE
    }

    fun setLeftIcon(icon: Int) {
        imgLeftIcon.setImageResource(icon)
        imgLeftIcon.visibility = View.VISIBLE
    }

    fun setLeftIconTint(tint: Int) {
        // setColorFilter(Int) uses SRC_ATOP. The init block's tint uses MULTIPLY instead.
        imgLeftIcon.setColorFilter(tint)
    }

    fun hideLeftIcon() {
        imgLeftIcon.visibility = View.GONE
    }

    fun showLeftIcon() {
        imgLeftIcon.visibility = View.VISIBLE
    }

    fun enable() {
        edittext.setTextColor(
            context.resources.getColor(R.color.colorPrimaryText)
        )
        edittext.isEnabled = true
    }

    /**
     * The field is greyed and disabled in the same way as the disable attribute.
     */
    fun disable() {
        edittext.setTextColor(
            context.resources.getColor(R.color.colorGrayText)
        )
        edittext.isEnabled = false
    }

    /*Adding and removing error to and from layout*/

    fun setError(error: String) {
        // The red-bordered background variant depends on lowAlpha, matching the background that
        // clearError restores.
        txtError.text = error
        txtError.visibility = View.VISIBLE
        lnrEdittext.background = ContextCompat.getDrawable(context, if (lowAlpha) {
            R.drawable.bg_white_rectangle_radius_low_alpha_border_red
        } else {
            R.drawable.bg_gray_dark_rectangle_radius_border_red
        })
    }

    fun clearError() {
        // txtError keeps its old text. afterTextChanged compares that text only while the view is
        // visible.
        txtError.visibility = View.GONE
        lnrEdittext.background = ContextCompat.getDrawable(context, if (lowAlpha) {
            R.drawable.bg_white_rectangle_radius_low_alpha
        } else {
            R.drawable.bg_cardview_mid_radius
        })
    }

    /*Edittext*/
    fun getEdittext(): EditText{
        return this.edittext
    }

    /**
     * Each access runs findViewById. A member property wins over the synthetic extension of the
     * same name, so every `edittext` reference in this class uses this getter.
     */
    val edittext: EditText @JvmName("edittext") get() = findViewById(R.id.edittext)

    /*Adding and removing tag to and from layout*/

    fun setEditTextTag(tag: String) {
        // This is called from the init block when the tag attribute is non-empty. Callers can also
        // use it later.
        lnrTag.visibility = View.VISIBLE
        txtTag.text = tag
    }

    fun removeEditTextTag() {
        lnrTag.visibility = View.GONE
        txtTag.text = ""
    }


    /*Toggle password visibility as user necessities*/

    internal fun togglePasswordVisibility(){
        // Trace from isPasswordVisible=false: the transformation becomes null and the text shows,
        // the icon becomes ic_hide_password, and the flag becomes true. The next call reverses all
        // three.
        if(isPasswordVisible) {
            edittext.transformationMethod = PasswordTransformationMethod()
        } else {
            edittext.transformationMethod = null
        }
        // Changing transformationMethod resets the cursor, so it is moved back to the end of the
        // text.
        edittext.setSelection(edittext.text.length)
        setLeftIcon(resources.getDrawable(
            if(isPasswordVisible) R.drawable.ic_show_password
            else R.drawable.ic_hide_password
        ))
        isPasswordVisible = !isPasswordVisible
    }



    /*Click Listeners*/

    var listener: (() -> Unit)? = null
    /**
     * These stay null until a caller sets them, and a null callback makes the click a no-op apart
     * from requestFocus.
     */
    var iconClickListener: (() -> Unit)? = null
    var leftIconClickListener: (() -> Unit)? = null
    fun onClick(l: () -> Unit) {
        listener = l
    }
    fun onIconClick(l: () -> Unit) {
        iconClickListener = l
    }
    fun onLeftIconClick(l: () -> Unit) {
        leftIconClickListener = l
    }


    /*Text change listener*/


    private fun setTextChangeListener() {
        edittext.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Only the last character is checked here. Insertions in the middle are handled by
                // onTextChanged below.
                if (s != null && s.isNotEmpty()) {
                    val c = s.last()
                    if (!digits.contains(c)) {
                        val withoutLast = (s as CharSequence).dropLast(1)
                        // setText re-enters this watcher with the shortened text. That pass ends
                        // once the last character is allowed.
                        edittext.setText(withoutLast)
                        edittext.setSelection(edittext.text.toString().length)
                        // Any set other than justEnglish reports the onlyPersianCharacters string,
                        // including the mixed default set.
                        CoroutineScope(Dispatchers.Main).launch {
                            setError(
                            if (justEnglish) {
                                U.getString(R.string.onlyEnglishCharacters)
                            } else {
                                U.getString(R.string.onlyPersianCharacters)
                            })
                        }
                        // Returning skips the error-clearing step below, so the error just raised
                        // is not cleared by this pass.
                        return
                    } else {
                        // Gravity follows U.isProbablyArabic on the whole text: RIGHT when it
                        // returns true, LEFT otherwise.
                        if (U.isProbablyArabic(s.toString())) {
                            edittext.gravity = Gravity.RIGHT
                        } else {
                            edittext.gravity = Gravity.LEFT
                        }
                    }
                }
                // Only the three automatic messages are cleared on edit. An error set by a caller
                // with different text stays until clearError is called.
                if (txtError.visibility == View.VISIBLE) {
                    val error = txtError.text.toString()
                    CoroutineScope(Dispatchers.Main).launch {
                        if (error == U.getString(R.string.requiredField)
                            || error == U.getString(R.string.onlyEnglishCharacters)
                            || error == U.getString(R.string.onlyPersianCharacters)
                        ) {
                            clearError()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Checks the characters inserted at start, and drops those that are not allowed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // For a pure deletion, count is 0, so the slice is empty and no filtering
                    // happens.
                    val inserted = s?.subSequence(start, start + count) ?: return
                    if (inserted.any { !digits.contains(it) }) {
                        val newString = StringBuilder(s.toString())
                        // Example with the justEnglish set: pasting "ab~" at start=2 yields
                        // inserted="ab~". Because '~' is not in the set, that range is replaced by
                        // "ab".
                        newString.replace(start, start + count, inserted.filter { digits.contains(it) }.toString())
                        // setText re-enters this watcher. The second pass finds only allowed
                        // characters and stops.
                        edittext.setText(newString)
                        edittext.setSelection(edittext.text.toString().length)
                    }
                } catch (e: Exception) {
                }
            }

        })

        // This replaces any focus listener set on the EditText before the posted init block ran.
        edittext.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Both branches act only when the field is empty. A field with text keeps its
                // title and gravity on focus changes.
                if (edittext.text != null && edittext.text!!.isEmpty()) {
                    if (hasFocus) {
                        showKeyboard()
                        edittext.hint = ""
                        toggleTitle(true)
                    } else {
                        edittext.hint = hint
                        toggleTitle(false)
                        // An empty field loses focus with right gravity, whatever gravity
                        // afterTextChanged last chose.
                        edittext.gravity = Gravity.RIGHT
                    }
                }
            }
        })
    }

    /**
     * The title is made visible when the fade-in starts and hidden when the fade-out ends, so it
     * is on screen for the whole 300 ms animation.
     */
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

    fun showKeyboard(){
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it. The system may decline the
        // request.
        inputMethodManager.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Each call adds another watcher and none is ever removed, so repeated calls deliver every
     * change to every registered callback.
     */
    fun onTextChanged(onTextChanged: (String) -> Unit) {
        this.addTextChangeListener {
            onTextChanged.invoke(it)
        }
    }

    private fun addTextChangeListener(onTextChanged: (String) -> Unit) {
        edittext.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The callback receives the full text, including the intermediate states produced
                // when the filtering watcher rewrites the field.
                onTextChanged.invoke(s.toString())
            }

            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }
}

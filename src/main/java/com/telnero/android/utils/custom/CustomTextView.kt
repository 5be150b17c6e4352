/*
 * Text view that reads three boolean attributes, then soon after construction swaps asterisk runs
 * for U values and runs the text through U's Persian or English number conversion. The regular
 * font is always applied, and the bold one replaces it when bold is set. With autoSize, the size
 * drops after layout while the text spans several lines. A watcher keeps later text Persian when
 * persianNumbers is set, using the tag as a re-entry guard.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.telnero.android.R
import com.telnero.android.utils.U
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.chrisjenx.calligraphy.CalligraphyUtils

class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var persianNumbers = false
    private var bold = false
    private var autoSize = false

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, defStyleAttr, 0)

        persianNumbers = styledAttrs.getBoolean(R.styleable.CustomTextView_persianNumbers, false)
        bold = styledAttrs.getBoolean(R.styleable.CustomTextView_bold, false)
        autoSize = styledAttrs.getBoolean(R.styleable.CustomTextView_autoSize, false)
        styledAttrs.recycle()

        // Dispatchers.Main runs this block later, on the text as it stands after the constructor
        // returns. "*****" must be replaced before "****", or the shorter run would match inside
        // the longer one.
        CoroutineScope(Dispatchers.Main).launch {

            setText(text.toString().replace("*****", U.appName))
            setText(text.toString().replace("****", U.usernameType))

            if (persianNumbers) {
                setText(U.toPersianNumber(text.toString()))
            } else {
                setText(U.toEnglishNumber(text.toString()))
            }
        }

        CalligraphyUtils.applyFontToTextView(context, this, "fonts/IRANYekanMobileRegular.ttf")
        if (bold) {
            CalligraphyUtils.applyFontToTextView(context, this, "fonts/IRANYekanMobileBold.ttf")
        }

        if (autoSize) {
            // Posted so that lineCount is read after layout; each pass lowers the size by 5 px,
            // for example from 40 px to 35 px.
            post {
                while (lineCount > 1) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 5)
                }
            }
        }

        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The setText below fires this callback again, and the temporary tag makes that
                // nested call skip. Any tag set elsewhere also turns the conversion off.
                if (tag == null && persianNumbers) {
                    tag = ""
                    setText(U.toPersianNumber(s.toString()))
                    tag = null
                }
            }

        })
    }

    var listener: (() -> Unit)? = null

    fun onClick(l: (() -> Unit)) {
        listener = l
    }

}

/*
 * Rewrites an EditText after each edit into a plain parsed number and keeps the digits typed after
 * a '.'. Input that cannot be parsed from its start is replaced by the last accepted text.
 */
package com.telnero.android.utils.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.ParseException
import java.text.ParsePosition

class NumberTextWatcher(private val editText: EditText) : TextWatcher {
    private val decimalFormat = DecimalFormat("#,##0.##")
    private var lastValue: String? = null
    private var hasDecimal = false

    init {
        decimalFormat.isDecimalSeparatorAlwaysShown = true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return

        // Detached during the rewrite, since setText would otherwise re-enter afterTextChanged; it
        // is reattached at the end.
        editText.removeTextChangedListener(this)

        val value = s.toString()
        hasDecimal = value.contains('.')

        try {
            val position = ParsePosition(0)
            val parsed = decimalFormat.parse(value, position)
                ?: throw ParseException(value, position.errorIndex)
            // Parsing stops at the first unusable character, at position.index. With the '.' and
            // ',' separators, "1,234.50x" keeps its raw prefix as "1234.50" and so keeps the
            // trailing zero, while "1,234x" becomes 1234.
            val textToSet = if (hasDecimal) {
                value.substring(0, position.index).replace(",", "")
            } else {
                parsed.toString()
            }
            if (textToSet != lastValue) {
                editText.setText(textToSet)
                editText.setSelection(textToSet.length)
            }
            lastValue = textToSet
        } catch (e: ParseException) {
            // An empty field also fails to parse, so it falls back to lastValue, or stays empty if
            // nothing has been accepted yet.
            val previousValue = lastValue ?: ""
            editText.setText(previousValue)
            editText.setSelection(previousValue.length)
        }

        editText.addTextChangedListener(this)
    }
}

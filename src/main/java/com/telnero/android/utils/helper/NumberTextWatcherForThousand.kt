package com.telnero.android.utils.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.telnero.android.utils.U

/**
 * Groups the integer part of the typed number in threes ("1234567.5" shows as "1,234,567.5"),
 * keeping the cursor at the same distance from the end.
 */
class NumberTextWatcherForThousand(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        val typed = s.toString()
        // Only the integer part goes through separateNumber, so a typed "1.0" keeps its ".0".
        val integer = typed.substringBefore(".")
        val grouped = U.separateNumber(integer) + typed.removePrefix(integer)
        if (grouped == typed) return

        // Detached while the text is rewritten, so setText does not re-enter this method.
        editText.removeTextChangedListener(this)
        val fromEnd = typed.length - editText.selectionEnd.coerceAtLeast(0)
        editText.setText(grouped)
        editText.setSelection((grouped.length - fromEnd).coerceIn(0, grouped.length))
        editText.addTextChangedListener(this)
    }
}

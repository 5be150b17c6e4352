/*
 * A RadioGroup whose buttons are built in code, each full width with a start margin taken from the
 * largeMargin dimension. Each button gets 50 px of vertical padding, and its check mark is
 * replaced by a transparent color.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import com.telnero.android.R

open class CustomRadioGroup(context: Context?, attrs: AttributeSet?) : RadioGroup
    (

    context,
    attrs
) {

    fun addRadioButton(text: String) {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        params.setMargins(context.resources.getDimension(R.dimen.largeMargin).toInt(), 0, 0, 0)
        val button = RadioButton(context)
        button.text = text
        button.layoutParams = params
        button.setPadding(0, 50, 0, 50)
        button.buttonDrawable = context.getDrawable(android.R.color.transparent)
        addView(button)
    }

    // Expects at least one button to exist; on an empty group the cast of the null child throws.
    fun selectFirst() {
        (getChildAt(0) as RadioButton).isChecked = true
    }
}

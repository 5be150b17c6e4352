/*
 * Inflates a keypad layout into this LinearLayout and connects its buttons to the InputConnection
 * that the host supplies. Every listener goes through the nullable field, so key presses do
 * nothing until setInputConnection has been called.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import com.telnero.android.R

/**
 * On-screen numeric keypad. Each key types into the InputConnection of the field that was last
 * handed over with setInputConnection; the delete key removes the selection or the character
 * before the cursor.
 */
class CustomKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setInputConnection is called, and the ?. calls below drop any key press
     * made before then.
     */
    private var inputConnection: InputConnection? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_keyboard_view, this, true)
        // Maps each digit button and the dot button to the text it commits. commitText with 1
        // leaves the cursor just after the inserted character.
        val keys = mapOf(
            R.id.button_0 to "0", R.id.button_1 to "1", R.id.button_2 to "2", R.id.button_3 to "3",
            R.id.button_4 to "4", R.id.button_5 to "5", R.id.button_6 to "6", R.id.button_7 to "7",
            R.id.button_8 to "8", R.id.button_9 to "9", R.id.button_dot to "."
        )
        keys.forEach { (id, text) ->
            findViewById<View>(id).setOnClickListener { inputConnection?.commitText(text, 1) }
        }
        findViewById<View>(R.id.button_delete).setOnClickListener {
            inputConnection?.let {
                // With no selection, getSelectedText(0) gives null or empty and one character
                // before the cursor is deleted. Otherwise committing "" replaces the selected text
                // with nothing.
                if (it.getSelectedText(0).isNullOrEmpty()) it.deleteSurroundingText(1, 0)
                else it.commitText("", 1)
            }
        }
    }

    fun setInputConnection(ic: InputConnection) {
        inputConnection = ic
    }

    /**
     * INVISIBLE rather than GONE keeps the key's space in the layout, so the other keys stay where
     * they are.
     */
    fun hideDotKey() {
        findViewById<View>(R.id.button_dot).visibility = View.INVISIBLE
    }
}

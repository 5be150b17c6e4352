/*
 * Wraps an amount edit text and a currency label from an inflated layout, setting their starting
 * currency, amount, focus, colors and enabled state from XML attributes. A text watcher keeps
 * input to one dot and two decimals and rejects a lone "0" or a leading dot. It also tints the
 * label to match the field and passes each accepted value to a callback. While the edit text's tag
 * is non-null, the watcher skips all of this, which clear() uses for resets made in code.
 */
package com.telnero.android.utils.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.telnero.android.R
import com.telnero.android.utils.U
import kotlinx.android.synthetic.main.layout_custom_amount_edittext_one.view.*

class CustomAmountEditText1 : LinearLayout {
  private var currency: String? = null
  private var amount: String? = null
  private var focus: Boolean = false
  private var light: Boolean = false
  private var disable: Boolean = false

  constructor(context: Context) : this(context, null)

  constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

  constructor(context: Context, set: AttributeSet?, defStyleAtt: Int) : super(context, set, defStyleAtt) {
    init(context, set, defStyleAtt)
  }

  private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {

    val attributesArray = context.obtainStyledAttributes(attrs, R.styleable.CustomAmountEditText, defStyle, 0)
    currency = attributesArray.getString(R.styleable.CustomAmountEditText_currency)
    amount = attributesArray.getString(R.styleable.CustomAmountEditText_amount)
    focus = attributesArray.getBoolean(R.styleable.CustomAmountEditText_focus, false)
    light = attributesArray.getBoolean(R.styleable.CustomAmountEditText_light, false)
    disable = attributesArray.getBoolean(R.styleable.CustomAmountEditText_disable, false)
    attributesArray.recycle()

    LayoutInflater.from(context).inflate(R.layout.layout_custom_amount_edittext_one, this, true)
    txtCurrency.setText(currency)
    edittext.setText(amount)

    if (focus) {
      edittext.requestFocus()
    }

    if (light) {
      edittext.setPrimaryColor(resources.getColor(R.color.colorGrayLight))
      edittext.setBaseColor(resources.getColor(R.color.colorGrayLight))
      edittext.setTextColor(resources.getColor(R.color.colorWhiteText))
    }

    if (disable) {
      edittext.setTextColor(context.resources.getColor(R.color.colorGrayText))
      edittext.setEnabled(false)
    }

    // The label takes the hint color while the amount is empty and the text color otherwise, so it
    // looks like part of the placeholder until a value exists.
    txtCurrency.setTextColor(if (edittext.text?.isEmpty()!!) edittext.currentHintTextColor else edittext.currentTextColor)
    // Registers validation with a no-op callback so input is checked even when no listener is set;
    // each later onTextChanged call adds a further watcher alongside this one.
    setValidationChecks { }

  }

  fun setCurrency(currency: String) {
    // The label holds the converted code, and getCurrency reads the label, so it returns that
    // converted form rather than the raw argument.
    this.currency = U.getBeautifiedIsoCode(currency)
    txtCurrency.setText(this.currency)
  }

  fun getCurrency(): String = txtCurrency.text.toString()

  fun setAmount(amount: String) {
    this.amount = amount
    edittext.setText(amount)
    // setText already ran the watcher with a null tag, so the amount was validated; for example
    // "0" is cleared before this tint is applied.
    txtCurrency.setTextColor(if (edittext.text?.isEmpty()!!) edittext.currentHintTextColor else edittext.currentTextColor)
  }

  fun getAmount(): String{
    return "${edittext.text}"
  }

  fun setError(error: String) {
    edittext.error = error
  }

  fun setFocusable() {
    edittext.isFocusable = true
  }

  fun setTextColor(color: Int) {
    edittext.setTextColor(this.resources.getColor(color))
  }

  fun getEdittext(): EditText {
    return edittext
  }

  fun clear() {
    // A non-null tag makes the watcher skip validation and the callback during the reset;
    // resetting it to null afterwards restores checking for user input.
    edittext.setTag("---")
    setAmount("")
    edittext.setTag(null)
  }

  fun setCursorVisible(visibility: Boolean) {
    edittext.isCursorVisible = visibility
  }

  fun enable() {
    edittext.setTextColor(context.resources.getColor(R.color.colorPrimaryText))
    txtCurrency.setTextColor(context.resources.getColor(R.color.colorPrimaryText))
    edittext.setEnabled(true)
  }

  fun disable() {
    edittext.setTextColor(context.resources.getColor(R.color.colorGrayText))
    txtCurrency.setTextColor(context.resources.getColor(R.color.colorGrayText))
    edittext.setEnabled(false)
  }

  fun onTextChanged(onTextChanged:(value: String)->Unit){
    setValidationChecks { onTextChanged(it) }
  }

  /*
   * Function to call validation check for Amount EditText
   */
  private fun setValidationChecks(callback:(value: String)->Unit){
    edittext.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(p0: Editable?) {

      }

      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

      }

      override fun onTextChanged(amount: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {

        //checking for valid length
        if (amount != null && amount.length > 0) {
          //checking that user is not manually changing amount using code. Skipping validations in this case...
          if (edittext.getTag() == null) {
            // Any exception is swallowed, leaving the text unchanged and skipping the callback for
            // that change.
            try {

              // checking if more than two decimal places or more than one dot...removing last char in that case.
              if (U.getCountOfChar('.', amount.toString()) > 0) {
                // With "12.345", the last dot is at index 2, so the suffix "345" has three digits
                // and the text becomes "12.34"; that setText re-enters this watcher, and only the
                // corrected text reaches the callback.
                if (amount.subSequence(amount.lastIndexOf(".") + 1, amount.length).toString().length > 2) {
                  edittext.setText(amount.dropLast(1))
                  // setText puts the cursor at the start, so it is moved back to the end for
                  // continued typing.
                  edittext.setSelection("${edittext.text}".length)
                  return
                } else if (U.getCountOfChar('.', amount.toString()) > 1) {
                  edittext.setText(amount.dropLast(1))
                  edittext.setSelection("${edittext.text}".length)
                  return
                }
              }

              //amount should not be a single '0' or start with '.'
              if ((amount.length == 1 && amount.first() == '0') || (amount.first() == '.') ) {
                // The cleared text re-enters the watcher through the empty branch, which applies
                // the hint tint and reports "".
                edittext.setText("")
                return
              }

              //Setting the text color for currency
              txtCurrency.setTextColor(if (edittext.text?.isEmpty()!!) edittext.currentHintTextColor else edittext.currentTextColor)


              callback(amount.toString())
            } catch (e: Exception) {
            }
          }
        } else {
          //if there is no amount and no tag exist then this function will take itself back to its original state.
          if (edittext.getTag() == null) {
            txtCurrency.setTextColor(edittext.currentHintTextColor)
            // Listeners receive "" whenever the field becomes empty through user input.
            callback("")
          }
        }
      }
    })
  }

}

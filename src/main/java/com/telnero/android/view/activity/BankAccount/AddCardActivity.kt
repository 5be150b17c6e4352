/*
 * Lets the user type a card number and live-previews the card, choosing its gradient, logos and
 * bank name by matching the first six digits against U.getBanksData and showing a masked, spaced
 * copy of the number. onCreate attaches the view model and lifecycle owner to the binding before
 * init sets up the views, the listeners and the observer. Submitting posts type "card" through the
 * view model. The observer clears the loader and, on success, returns response.data as JSON under
 * "data" with RESULT_OK and finishes.
 */
package com.telnero.android.view.activity.BankAccount

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.telnero.android.R
import com.telnero.android.databinding.ActivityAddCardBinding
import com.telnero.android.model.data.BankCardColor
import com.telnero.android.model.data.post.AddBankAccountPost
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.AddCardActivityViewModel
import kotlinx.android.synthetic.main.activity_add_card.*

class AddCardActivity : BaseActivity() {

    // The layout is set only on first access of binding, which happens in onCreate before the
    // synthetic views are used.
    private val binding: ActivityAddCardBinding by lazy{
        DataBindingUtil.setContentView(this, R.layout.activity_add_card)
    }

    private val viewModel: AddCardActivityViewModel = AddCardActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        run {
            displayTitle(this, U.getString(ToolbarTitle.addCard))
            displayBack(this)
        }
        // The preview card shows the signed-in user's name and starts with the default card color.
        txtUserName.text = userInfo.user.name
        frameBankCard.setBackgroundColor(this.resources.getColor(R.color.colorDefaultBankCard))
        setupTextChangeListeners()
        btnSubmit.onClick {
            addBankAccount("card", edtCardNumber.text.toString())
        }
    }

    private fun setupTextChangeListeners() {
        edtCardNumber.onTextChanged {
            // Any exception thrown while redrawing the preview, such as toInt on a non-digit
            // prefix or a malformed RGB string, is caught and shown as an error on the input.
            try {
                // A bank matches only when there are at least six characters and an entry whose
                // firstSixNumber equals the first six characters parsed as an Int.
                if(it.length >= 6 && U.getBanksData(this).any{ bankCard -> bankCard.firstSixNumber == it.take(6).toInt()}) {
                    val bankColorList = U.getBanksData(this)
                    // first() cannot fail here because the condition above already checked that a
                    // matching entry exists.
                    lateinit var bankColor: BankCardColor

                    //Getting the Card Color according to first 6 digits of Card Number - START

                    bankColor = bankColorList.filter{ bankCard -> bankCard.firstSixNumber == it.take(6).toInt()}.first()

                    //Getting the Card Color according to first 6 digits of Card Number - END

                    val firstColorRGBArray = bankColor.firstColorRGB.split(",").toTypedArray()
                    // The color is stored as a comma-separated "r,g,b" string, e.g. "255,0,16"
                    // becomes "#ff0010", and fewer than three parts throws, which the catch
                    // handles.
                    val firstColorHex = String.format(
                        "#%02x%02x%02x",
                        firstColorRGBArray[0].toInt(), firstColorRGBArray[1].toInt(), firstColorRGBArray[2].toInt()
                    )

                    val secondColorRGBArray = bankColor.secondColorRGB.split(",").toTypedArray()
                    val secondColorHex = String.format(
                        "#%02x%02x%02x",
                        secondColorRGBArray[0].toInt(), secondColorRGBArray[1].toInt(), secondColorRGBArray[2].toInt()
                    )

                    // The two bank colors form a left-to-right gradient that replaces the solid
                    // default background.
                    val gradientColors = intArrayOf(
                        Color.parseColor(firstColorHex),
                        Color.parseColor(secondColorHex)
                    )
                    val gradientDrawable =
                        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
                    frameBankCard.background = gradientDrawable
                    // Both logo views are given the full typed text.
                    U.setBankLogo(
                        this,
                        imgBackgroundBankLogo,
                        it
                    )
                    U.setBankLogo(
                        this,
                        imgBankLogo,
                        it
                    )
                    txtBankName.text = bankColor.bankName
                }
                else{
                    // When there is no match, the preview goes back to the default color, with no
                    // logos and an empty bank name.
                    frameBankCard.setBackgroundColor(this.resources.getColor(R.color.colorDefaultBankCard))
                    imgBankLogo.setImageDrawable(null)
                    imgBackgroundBankLogo.setImageDrawable(null)
                    txtBankName.text = ""
                }

                if(it.length >= 1) {
                    // The typed digits are padded with '*' to 16 characters, and spaces are
                    // inserted at 4, 9 and 14, e.g. "1234" becomes "1234************" and then
                    // "1234 **** **** ****".
                    txtCardNumber.text = (it + "*".repeat(16 - it.length))
                    txtCardNumber.text = txtCardNumber.text.replaceRange(4, 4, " ")
                    txtCardNumber.text = txtCardNumber.text.replaceRange(9, 9, " ")
                    txtCardNumber.text = txtCardNumber.text.replaceRange(14, 14, " ")
                }
                else{
                    txtCardNumber.text = "**** **** **** ****"
                }
            }
            catch (ex: Exception) {
                edtCardNumber.setError(U.getString(R.string.cardNumberIsNotValid))
            }
        }
    }

    private fun addBankAccount(type: String, cardNumber: String) {
        btnSubmit.loader(true)
        // The card number fills the second argument and the sheba slot is null, the reverse of the
        // sheba screen.
        val post = AddBankAccountPost(type, cardNumber, null)
        viewModel.addBankAccount(this,post)
    }

    private fun setupObservers() {
        // The loader is cleared on every emission, but the activity only finishes for a non-null
        // response that isSuccessful accepts.
        viewModel.addBankAccountsResponse.observe(this) {
            btnSubmit.loader(false)

            it?.let { response ->
                if(isSuccessful(response)) {
                    val intent = Intent()
                    intent.putExtra("data",U.toJson(response.data))
                    setResult(RESULT_OK, intent);
                    finish()
                }
            }
        }
    }
}

/*
 * Lets the user change their password. While the new password is typed, two rule labels turn green
 * or red. Pressing submit validates the form, starts the button loader and sends the three entered
 * values through the view model. The view model's response LiveData is observed once at creation.
 * On a response the loader stops and, if the base class judges it successful, the inherited
 * userPassword becomes the new one and a snackbar confirms. The currentPassword, newPassword and
 * repeatPassword fields are filled by isFormValid and read by changePassword, so validation must
 * run first.
 */
package com.telnero.android.view.activity.Authentication

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityChangePasswordBinding
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.ChangePasswordPost
import com.telnero.android.utils.U
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.custom.CustomEdittext
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.ChangePasswordActivityViewModel

class ChangePasswordActivity : BaseActivity() {
	/**
	 * Lazy inflation means the first access, in onCreate, sets the content view; every
	 * findViewById call afterwards depends on that having happened.
	 */
	private val binding: ActivityChangePasswordBinding by lazy { DataBindingUtil.setContentView<ActivityChangePasswordBinding>(this, R.layout.activity_change_password) }
	private val viewModel = ChangePasswordActivityViewModel()

	var currentPassword = ""
	var newPassword = ""
	var repeatPassword = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.viewModel = viewModel
		binding.lifecycleOwner = this
		init()
	}

	//--------------------------------------------	Logic -----------------------------------------------
	//-----------------------------------------	Init and SetUp -----------------------------------------

	private fun init() {
		setupViews()
		setupObservers()
	}

	private fun setupObservers() {

		// Observing with this activity as lifecycle owner delivers responses only while the
		// activity is at least started.
		viewModel.changePasswordResponse.observe(this) { response: Response<Any>? ->
			findViewById<CustomSubmitButton>(R.id.btnSubmit).loader(false)
			response?.let {
				if (isSuccessful(it)){
					// newPassword still holds the value validated before the request, so the
					// stored password matches what was sent.
					userPassword = newPassword
					U.snack(this@ChangePasswordActivity, R.string.passwordChangedSuccessfully, 4)
				}
			}
		}
	}

	// Views --------------------------------------
	private fun setupViews() {
		//setup header
		displayTitle(this@ChangePasswordActivity, U.getString(ToolbarTitle.changePassword))
		displayBack(this@ChangePasswordActivity)
		setupPasswordRules()

		findViewById<CustomSubmitButton>(R.id.btnSubmit).onClick {
			if (isFormValid()) {
				changePassword()
			}
		}
	}

	private fun setupPasswordRules() {
		findViewById<CustomEdittext>(R.id.edtNewPassword).onTextChanged {
			findViewById<LinearLayout>(R.id.lnrPasswordRules).setVisibility(View.VISIBLE)
			// Each asterisk in the rule text is replaced with the current length, so typing five
			// characters shows 5.
			val rule1 = U.getString(R.string.passwordRule1).replace("*", "${it.length}")
			findViewById<CustomTextView>(R.id.passwordRule1).text = rule1
			// The 8-character threshold matches the one isFormValid enforces.
			if (it.length >= 8)
				findViewById<CustomTextView>(R.id.passwordRule1).setTextColor(resources.getColor(R.color.colorGreenText));
			else
				findViewById<CustomTextView>(R.id.passwordRule1).setTextColor(resources.getColor(R.color.colorRedText));

			// Rule 2 turns green when the value U.extractNumber returns for the text is non-empty,
			// the same test isFormValid applies.
			val rule2 = U.extractNumber(it)
			if (rule2!!.isNotEmpty())
				findViewById<CustomTextView>(R.id.passwordRule2).setTextColor(resources.getColor(R.color.colorGreenText));
			else
				findViewById<CustomTextView>(R.id.passwordRule2).setTextColor(resources.getColor(R.color.colorRedText));
		}

	}
	//--------------------------------------------	 Actions ------------------------------------------


	private fun isFormValid(): Boolean {
		currentPassword = findViewById<CustomEdittext>(R.id.edtCurrentPassword).text.toString()

		// The typed current password is compared with the stored userPassword before anything is
		// sent; a mismatch flags that field and stops.
		if (userPassword != currentPassword) {
			findViewById<CustomEdittext>(R.id.edtCurrentPassword).setError(U.getString(R.string.currentPasswordIsWrong))
			return false
		}


		// If U.isEmpty reports the three fields as empty, validation ends without submitting.
		if (U.isEmpty(arrayListOf(
						findViewById<CustomEdittext>(R.id.edtCurrentPassword),
						findViewById<CustomEdittext>(R.id.edtNewPassword),
						findViewById<CustomEdittext>(R.id.edtRepeatPassword)
				)))
			return false
		newPassword = findViewById<CustomEdittext>(R.id.edtNewPassword).text.toString()
		repeatPassword = findViewById<CustomEdittext>(R.id.edtRepeatPassword).text.toString()

		// A new password failing either rule returns false without setting an error, so only the
		// coloured rule labels show why; a 7-character value fails regardless of its content.
		if (newPassword.length < 8 || U.extractNumber(newPassword)!!.isEmpty()) {
			return false
		} else {
			if (newPassword != repeatPassword) {
				findViewById<CustomEdittext>(R.id.edtRepeatPassword).setError(U.getString(R.string.passwordConfirmationDoesNotMatch))
				return false
			} else
				return true
		}

	}
	//-----------------------------------------	Services -----------------------------------------


	private fun changePassword() {
		// The loader started here is turned off only in the response observer, so it stays on
		// until the view model posts a response.
		findViewById<CustomSubmitButton>(R.id.btnSubmit).loader(true)
		val post = ChangePasswordPost(currentPassword, newPassword, repeatPassword)
		viewModel.changePassword(this@ChangePasswordActivity, post)
	}

}

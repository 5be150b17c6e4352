/*
 * Registration form for a username entered on an earlier screen, read from the "username" intent
 * extra. onCreate binds the layout, then init reads the extra before the views and the response
 * observer are set up. While the user types, the password field shows live feedback for two rules:
 * at least 8 characters and something found by U.extractNumber. isFormValid applies the same two
 * rules before register builds a RegisterPost. A successful response stores user_id and opens
 * ActivationActivity, and result codes from child screens close this screen the same way
 * PasswordActivity handles them.
 */
package com.telnero.android.view.activity.Authentication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityRegisterBinding
import com.telnero.android.model.data.Register
import com.telnero.android.model.data.post.RegisterPost
import com.telnero.android.utils.LoginType
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.RegisterActivityViewModel
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {
    private val binding: ActivityRegisterBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_register) }
    private val viewModel = RegisterActivityViewModel()

    var username = ""
    val editMobileNumberResultCode = 121

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        getIntentData()
        setupObservers()
    }

    private fun getIntentData() {
        intent.getStringExtra("username")?.let { username = it }
        setupViews()
    }

    private fun setupViews() {
        U.bringThePageUnderStatusBar(this)
        // This layout uses "#" as the username placeholder in the title.
        val title = txtPageTitle.text.toString().replace("#", username)
        txtPageTitle.text = title

        btnEditUsername.setOnClickListener {
            finish()
        }
        btnClose.setOnClickListener {
            setResult(5555)
            finish()
        }

        // Masks both password fields.
        edtPassword.edittext.setTransformationMethod(PasswordTransformationMethod())
        edtConfirmPassword.edittext.setTransformationMethod(PasswordTransformationMethod())
        setupPasswordRules()

        // The referral field is visible only while the switch is on, and register reads it under
        // the same condition.
        switchRefererCode.setOnCheckedChangeListener { compoundButton, b ->
            edtRefererCode.setVisibility(if (b) View.VISIBLE else View.GONE)
        }

        txtTerms.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://dev.exchange.example/terms")
            startActivity(intent)
        }

        btnRegister.onClick {
            if (isFormValid()) register()
        }
    }

    private fun register() {
        btnRegister.loader(true)
        val registerPost = RegisterPost(
            edtFirstName.text.toString(),
            edtLastName.text.toString(),
            if (LoginType.isUserEnteredMobile) username else null,
            if (LoginType.isUserEnteredMobile) null else username,
            edtPassword.text.toString(),
            edtConfirmPassword.text.toString(),
            if (switchRefererCode.isChecked) edtRefererCode.text.toString() else "",
            LoginType.userLoginTypeEntered
        )
        viewModel.register(this, registerPost)

    }

    private fun setupPasswordRules() {
        edtPassword.onTextChanged {
            lnrPasswordRules.setVisibility(View.VISIBLE)
            // Rule 1 text shows the current length in place of "*". It turns green at 8 characters
            // or more, so 7 characters is red and 8 is green.
            val ruleText1 = U.getString(R.string.passwordRule1).replace("*", it.length.toString())
            passwordRule1.text = ruleText1
            if (it.length >= 8)
                passwordRule1.setTextColor(resources.getColor(R.color.colorGreenText))
            else
                passwordRule1.setTextColor(resources.getColor(R.color.colorRedText))

            // Rule 2 turns green as soon as extractNumber returns a non-empty result for the
            // current text.
            val numbers = U.extractNumber(it)
            if (numbers!!.isNotEmpty())
                passwordRule2.setTextColor(resources.getColor(R.color.colorGreenText))
            else
                passwordRule2.setTextColor(resources.getColor(R.color.colorRedText))
        }
    }

    private fun isFormValid(): Boolean {
        val firstName = edtFirstName
        val lastName = edtLastName
        val password = edtPassword

        // An empty first name, last name or password fails before the rules are checked, and the
        // confirm field is not checked here.
        if (U.isEmpty(arrayListOf(firstName, lastName, password)))
            return false

        val passwordText = edtPassword.text.toString()
        var passRules = false
        // Mirrors the live rules, so "abcdefg1" passes, "abcdefgh" fails for lacking a number and
        // "abc1" fails on length.
        if (passwordText.length >= 8) {
            val numbers = U.extractNumber(passwordText)
            if (numbers!!.isNotEmpty())
                passRules = true
        }

        return passRules
    }

    private fun setupObservers() {
        viewModel.registerResponse.observe(this, {
            // The loader is cleared on every emission, including a null one.
            btnRegister.loader(false)
            it?.let { response ->
                if (isSuccessful(response)) {
                    with(response.data as Register) {
                        // Copies the user_id from the Register response into the activity's own
                        // user_id.
                        this@RegisterActivity.user_id = user_id
                        goToActivationActivity()
                    }
                }
            }
        })
    }

    private fun goToActivationActivity() {
        val intent = Intent(this, ActivationActivity::class.java)
        intent.putExtra("username", username)
        // The activation screen gets the username and the password typed here.
        intent.putExtra("password", edtPassword.text.toString())
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles child results the same way as the password screen: 121 closes only this screen,
        // and 5555 is passed upward.
        if (resultCode == editMobileNumberResultCode) {
            finish()
        }
        if (resultCode == 5555) {
            setResult(5555)
            finish()
        }
    }
}

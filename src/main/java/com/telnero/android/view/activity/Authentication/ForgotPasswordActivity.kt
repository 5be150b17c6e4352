/*
 * Starts password recovery: shows either the mobile or the email field, following
 * LoginType.isUserEnteredMobile, prefilled with the username from the intent. It then sends a
 * forgot-password request through the view model. On success it opens ResetPasswordActivity for a
 * result. An OK result shows a snackbar and closes this screen 2 seconds later, and result 5555 is
 * passed up to the caller. setupViews runs from inside getIntentData, so username is set before
 * the field is filled.
 */
package com.telnero.android.view.activity.Authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityForgotPasswordBinding
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.SendForgotPassPost
import com.telnero.android.utils.LoginType
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomEdittext
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.ForgotPasswordActivityViewModel

class ForgotPasswordActivity : BaseActivity() {
    private val binding: ActivityForgotPasswordBinding by lazy {
        DataBindingUtil.setContentView<ActivityForgotPasswordBinding>(this, R.layout.activity_forgot_password)
    }

    private val viewModel = ForgotPasswordActivityViewModel()
    var username = ""
    /**
     * The request code that onActivityResult matches against the ResetPasswordActivity launch.
     */
    val resetPasswordRequestCode = 54542

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        getIntentData()
        setupObservers()
    }

    private fun getIntentData() {
        if (intent.getStringExtra("username") != null) {
            username = intent.getStringExtra("username")!!
        }
        // This must run after username is read, because setupEdittext copies it into the field.
        setupViews()
    }

    private fun setupViews() {
        U.bringThePageUnderStatusBar(this)
        setupEdittext()

        findViewById<CustomTextView>(R.id.btnBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            setResult(5555)
            finish()
        }


        findViewById<CustomSubmitButton>(R.id.btnNext).onClick {
            if (isFormValid()) {
                sendCode()
            }
        }


    }

    /**
     * Assigned in setupEdittext; isFormValid, sendCode and goToResetPasswordActivity all read it
     * afterwards.
     */
    lateinit var edittext: CustomEdittext

    private fun setupEdittext() {
        toggleLoginType(LoginType.isUserEnteredMobile)


        // The same flag drives both the visibility toggle and the field choice, so the chosen
        // field is always the visible one.
        if (LoginType.isUserEnteredMobile) {
            edittext = findViewById(R.id.edtMobileNumber)
        } else {
            edittext = findViewById(R.id.edtEmail)
        }
        edittext.setText(username)


    }

    private fun toggleLoginType(switchToMobile: Boolean) {
        findViewById<CustomEdittext>(R.id.edtMobileNumber).visibility = if (switchToMobile) View.VISIBLE else View.GONE
        findViewById<CustomEdittext>(R.id.edtEmail).visibility = if (switchToMobile) View.GONE else View.VISIBLE
    }

    private fun sendCode() {

        findViewById<CustomSubmitButton>(R.id.btnNext).loader(true)

        // The identifier sent is the visible field's text, whether that is a mobile number or an
        // email.
        val post = SendForgotPassPost(edittext.text.toString(), "mobile")
        viewModel.sendForgotPass(this, post)
    }

    private fun isFormValid(): Boolean {
        // Blocks the request whenever U.isEmpty reports the chosen field empty.
        if (U.isEmpty(edittext))
            return false
        return true
    }


    private fun goToResetPasswordActivity() {
        // This holds whatever the visible field contains, an email included.
        val phoneNumber = edittext.text.toString()
        val intent = Intent(this, ResetPasswordActivity::class.java)
        intent.putExtra("username", phoneNumber)
        startActivityForResult(intent, resetPasswordRequestCode)
    }


    private fun setupObservers() {
        viewModel.sendForgotPassResponse.observe(this, Observer {
            findViewById<CustomSubmitButton>(R.id.btnNext).loader(false)
            if (it != null && isSuccessful(it)) {
                goToResetPasswordActivity()
            }
        })
    }


    /**
     * The two checks are independent. An OK from the reset request shows success and then
     * finishes, while 5555 from any child is forwarded so that the whole chain closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == resetPasswordRequestCode && resultCode == Activity.RESULT_OK) {
            U.snack(this, R.string.passwordChangedSuccessfully, 4)
            U.doAfter(2000) {
                finish()
            }
        }
        if (resultCode == 5555) {
            setResult(5555)
            finish()
        }
    }
}

/*
 * Takes the password for a username handed over by the previous screen, sends a login request
 * through the view model and routes the user once it succeeds. onCreate binds the layout and view
 * model, then init reads the "username" extra before setupViews uses it for the title, and
 * attaches the response observer last. On success the observer writes the username and password
 * onto the returned user data. It then keeps that data aside for a two-factor check, or stores it
 * as the signed-in user and opens pin setup. Result code 5555, from the close button or from a
 * child screen, is passed back up so that the whole chain of auth screens closes together.
 */
package com.telnero.android.view.activity.Authentication

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityPasswordBinding
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.LoginPost
import com.telnero.android.utils.LoginType
import com.telnero.android.utils.U
import com.telnero.android.view.activity.Authentication.PinCode.ChoosePinCodeActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.PasswordActivityViewModel
import kotlinx.android.synthetic.main.activity_password.*

class PasswordActivity : BaseActivity() {
    // Lazy, so setContentView runs on first access in onCreate, and the synthetic view ids used
    // later depend on that call having happened.
    private val binding: ActivityPasswordBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_password) }
    private val viewModel = PasswordActivityViewModel()

    var username = ""
    var temporaryUserInfo: UserInfo? = null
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
        // A missing extra leaves username empty, so the title placeholder is simply removed.
        intent.getStringExtra("username")?.let { username = it }
        setupViews()
    }

    private fun setupViews() {
        U.bringThePageUnderStatusBar(this)
        // The layout title holds "*" as a placeholder, so a title "Hi *" with username "user1"
        // becomes "Hi user1".
        val title = txtPageTitle.text.toString().replace("*", username)
        txtPageTitle.text = title

        btnClose.setOnClickListener {
            // 5555 tells the caller to close as well, and onActivityResult forwards the same code
            // when it comes back from a child.
            setResult(5555)
            finish()
        }

        btnForgotPassword.setOnClickListener {
            goToForgotPasswordActivity()
        }

        btnEditUsername.setOnClickListener {
            finish()
        }

        btnLogin.onClick {
            // The request is sent only when isFormValid passes.
            if (isFormValid()) login()
        }
    }

    private fun goToForgotPasswordActivity() {
        val intent = Intent(this, ForgotPasswordActivity::class.java)
        intent.putExtra("username", username)
        startActivityForResult(intent, 1)
    }

    private fun isFormValid(): Boolean {
        val password = edtPassword
        return !U.isEmpty(password)
    }

    private fun login() {
        // The loader stays on until the response observer fires.
        btnLogin.loader(true)
        val loginPost = LoginPost(username, edtPassword.text.toString(), LoginType.userLoginTypeEntered)
        viewModel.login(this, loginPost)
    }

    private fun setupObservers() {
        viewModel.loginResponse.observe(this, {
            // The loader is turned off before the null check, so the button is re-enabled even
            // when no response is delivered.
            btnLogin.loader(false)
            it?.let { response ->
                if (isSuccessful(response)) {
                    with(response.data as UserInfo) {

                        // The typed username and password are written onto the response object
                        // before it is stored either way.
                        this.user.username = this@PasswordActivity.username
                        userPassword = edtPassword.text.toString()
                        user_id = user.id
                        val two_step_verification = user.two_step_verification
                        // A non-empty two_step_verification routes to the 2FA screen and a null
                        // or empty one to pin setup.
                        two_step_verification?.takeIf { it.isNotEmpty() }?.let {
                            if (it.isNotEmpty()) {
                                // Held only on this screen and not as userInfo until the
                                // two-factor step; goToCheck2faActivity serialises it into the
                                // intent.
                                temporaryUserInfo = response.data as UserInfo
                                goToCheck2faActivity()
                            }

                        } ?: run {
                            userInfo = response.data as UserInfo
                            // Only the no-2FA path sets userInfo and reports the login event.
                            U.metrixLoginNewEvent(userInfo)
                            goToChoosePinCodeActivity()
                        }

                    }
                }
            }
        })
    }

    private fun goToChoosePinCodeActivity() {
        U.changeActivity(this, ChoosePinCodeActivity())
    }

    private fun goToCheck2faActivity() {
        val intent = Intent(this, Check2faActivity::class.java)
        intent.putExtra("username", username)
        intent.putExtra("password", edtPassword.text.toString())
        // The pending user data travels as JSON, with its token sent separately.
        intent.putExtra("userInfo", U.toJson(this.temporaryUserInfo))
        intent.putExtra("token", this.temporaryUserInfo?.token)
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child returning 121 just closes this screen, going back to the username step.
        if (resultCode == editMobileNumberResultCode) {
            finish()
        }
        if (resultCode == 5555) {
            setResult(5555)
            finish()
        }
    }
}

/*
 * Lets a user reset their password by entering a verification code and a new password twice, for
 * the username passed in the launching intent. onCreate binds the view model, reads the username,
 * wires up the views, then observes the two response LiveData objects. Pressing Next validates the
 * form, stores both passwords in fields and sends the reset request; its observer finishes with
 * RESULT_OK on success. Resend sends a forgot-password request, and on success its observer
 * restarts the 60-second timer that keeps the resend button disabled.
 */
package com.telnero.android.view.activity.Authentication

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityResetPasswordBinding
import com.telnero.android.model.data.post.ResetPasswordPost
import com.telnero.android.model.data.post.SendForgotPassPost
import com.telnero.android.utils.LoginType
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.ResetPasswordActivityViewModel
import kotlinx.android.synthetic.main.activity_reset_password.*

/* 重置密码页 */
class ResetPasswordActivity : BaseActivity() {

    // Lazy, so the layout is inflated and set as content the first time binding is read, which
    // happens in onCreate before init runs.
    private val binding: ActivityResetPasswordBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_reset_password)
    }
    private val viewModel = ResetPasswordActivityViewModel()

    var username = ""
    // Filled only by isFormValid and read by resetPassword, so a request always carries the values
    // that were just compared.
    var newPassword = ""
    var repeatPassword = ""

    // Kept so onDestroy can cancel a running countdown, stopping its callbacks from touching views
    // after the activity is destroyed.
    private var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    override fun onDestroy() {
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }

    private fun init() {
        getIntentData()
        setupViews()
        setupObservers()
    }

    private fun getIntentData() {
        // This username fills the description text and is sent in both the resend and reset
        // requests.
        username = intent.getStringExtra("username").toString()
    }

    private fun setupViews() {
        // 下面的界面填满屏幕（这里是状态栏）
        U.bringThePageUnderStatusBar(this)

        // X => 关闭
        btnClose.setOnClickListener {
            // Finishes with result code 5555, distinct from the RESULT_OK set after a successful
            // reset.
            setResult(5555)
            finish()
        }

        // Description
        val mess = U.getString(R.string.checkTwoFADescription)
        // Every "#" in the string resource is replaced with the username.
        txtDescription.text = mess.replace("#", username)

        // Edit Username
        btnEditUsername.setOnClickListener { onBackPressed() }

        // Resend Button 倒计时，60s
        setupResendCodeViews()

        // Password
        edtNewPassword.edittext.transformationMethod = PasswordTransformationMethod()
        edtRepeatPassword.edittext.transformationMethod = PasswordTransformationMethod()

        // The request is sent only when validation passes, and the button loader stays on until
        // the reset observer turns it off.
        btnNext.onClick {
            if (isFormValid()) {
                resetPassword()
            }
        }
    }


    // 发送验证码【在 setupResendCodeViews()】
    private fun sendCode() {
        // 调用接口
        val post = SendForgotPassPost(username, LoginType.userLoginTypeEntered)
        viewModel.sendForgotPass(this, post)
    }

    // 发送验证码（Resend） 60s 倒计时
    private fun setupResendCodeViews() {
        // 倒计时
        startResendButtonTimer()
        // 点击发送验证码
        btnResendCode.setOnClickListener {
            // 开始转圈
            progressResendCode.visibility = View.VISIBLE
            // 调用接口
            sendCode()
        }
    }

    // Runs once during setup and again after each successful resend, disabling the button for 60
    // seconds each time.
    private fun startResendButtonTimer() {
        // 显示初倒数计时
        txtCounterDown.visibility = View.VISIBLE
        // 发送按钮不可点击
        btnResendCode.isEnabled = false
        // 发送按钮字体灰色
        btnResendCode.setTextColor(resources.getColor(R.color.colorGrayText))
        // 60s倒计时
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, truncated, so 59500 ms displays "0 : 59".
                this@ResetPasswordActivity.txtCounterDown.text = "0 : ${millisUntilFinished / 1000}"
            }

            override fun onFinish() {
                // 隐藏倒数计时
                txtCounterDown.visibility = View.GONE
                // 发送按钮可点击
                btnResendCode.isEnabled = true
                // 发送按钮字体恢复链接色
                btnResendCode.setTextColor(resources.getColor(R.color.colorLink))
            }
        }.start()
    }

    private fun resetPassword() {
        btnNext.loader(true)
        // Arguments are username, code, new password, then repeat password.
        val post = ResetPasswordPost(username, edtActivationCode.text.toString(), newPassword, repeatPassword)
        viewModel.resetPassword(this, post)
    }

    private fun isFormValid(): Boolean {
        // 密码
        val edittexts = arrayListOf(edtNewPassword, edtRepeatPassword)
        // The password fields are checked first, and validation stops here when U.isEmpty returns
        // true.
        if (U.isEmpty(edittexts)) {
            return false
        }
        // 4位验证码
        if (edtActivationCode.text.toString().length < 4) {
            // Codes shorter than 4 characters are rejected, while longer ones pass this check.
            U.snack(this, R.string.pleaseCompleteVerificationCode, 1)
            return false
        }
        newPassword = edtNewPassword.text.toString()
        repeatPassword = edtRepeatPassword.text.toString()
        if (newPassword != repeatPassword) {
            edtRepeatPassword.setError(U.getString(R.string.passwordConfirmationDoesNotMatch))
            return false
        }
        return true
    }


    private fun setupObservers() {
        // 重置密码接口
        viewModel.resetPasswordResponse.observe(this, Observer {
            // 下一步按钮
            btnNext.loader(false)
            // A null response counts as a failure and shows the failure snack.
            if (it != null && isSuccessful(it)) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                U.snack(this, R.string.failedToResetPassword, 1)
            }
        })
        // 发送验证码接口
        viewModel.sendForgotPassResponse.observe(this, Observer {
            // 隐藏转动的菊花
            progressResendCode.visibility = View.GONE
            // On failure only the spinner is hidden, so the timer does not restart and the button
            // stays enabled.
            if (it != null && isSuccessful(it)) {
                startResendButtonTimer()
                U.snack(this, R.string.codeSent, 4)
            }
        })
    }
}

/*
 * Runs the two-step login check: reads the username, password, token and a JSON user record from
 * the launching intent, then shows an OTP field that submits through Check2faActivityViewModel.
 * The check2faResponse observer either promotes the temporary user to userInfo and opens PIN
 * setup, or clears the field for another try. Resending is locked behind a 60-second countdown,
 * which restarts after each successful resend. The lazy binding must be touched in onCreate before
 * init, because every findViewById lookup depends on the layout it sets.
 */
package com.telnero.android.view.activity.Authentication

import android.Manifest
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityCheckTwoFaBinding
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.Check2faPost
import com.telnero.android.model.data.post.ResendTwoFACodePost
import com.telnero.android.model.data.post.TwoFAMethodType
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.activity.Authentication.PinCode.ChoosePinCodeActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.Check2faActivityViewModel
import com.google.gson.Gson
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.mukesh.OtpView

@Suppress("DEPRECATION")
class Check2faActivity : BaseActivity() {

    /**
     * The first access inflates the layout and makes it the content view, so it must happen before
     * any findViewById call.
     */
    private val binding: ActivityCheckTwoFaBinding by lazy {
        DataBindingUtil.setContentView<ActivityCheckTwoFaBinding>(this, R.layout.activity_check_two_fa)
    }

    private val viewModel = Check2faActivityViewModel()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Parsed from the intent and kept apart from userInfo until the server accepts the code.
     */
    var temporaryUserInfo: UserInfo? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy property forces setContentView, so init finds the views.
        binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        init()
    }

    /**
     * The intent must be read first, since setupViews uses username and temporaryUserInfo.
     */
    private fun init() {
        getIntentData()
        setupViews()
        setupObservers()
    }

    var username = ""
    var password = ""
    var token = ""

    /**
     * A missing username leaves "" and a missing userInfo leaves null. password and token call
     * toString() on a nullable String, so an absent extra becomes the text "null".
     */
    private fun getIntentData() {
        if (intent.getStringExtra("username") != null) {
            username = intent.getStringExtra("username")!!
        }
        if (intent.getStringExtra("userInfo") != null) {
            temporaryUserInfo = Gson().fromJson(intent.getStringExtra("userInfo"), UserInfo::class.java)
        }
        password = intent.getStringExtra("password").toString()
        token = intent.getStringExtra("token").toString()
    }


    private fun setupViews() {
        U.bringThePageUnderStatusBar(this)


        setupResendCodeViews()
        val otpText = U.getString(R.string.enterTheCodeReceivedByTheGoogleAuthenticatorSoftware)

        findViewById<OtpView>(R.id.edtActivationCode).requestFocus()
        findViewById<OtpView>(R.id.edtActivationCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The length needed is 6 for the Google method and 4 otherwise, including when
            // temporaryUserInfo is null. For example, with Google the sixth digit triggers
            // activateUser.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Submit automatically once the whole code has been typed
                if (s.toString().length == if (temporaryUserInfo?.user?.two_step_verification == TwoFAMethodType.Google) 6 else 4) {
                    activateUser()
                }
            }

        })

        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            setResult(5555)
            finish()
        }
        findViewById<CustomTextView>(R.id.btnEditMobileNumber).setOnClickListener {
            setResult(121)
            finish()
        }

        // For the Google method the title becomes the authenticator prompt. Otherwise every "#" in
        // the layout's title text is replaced with the username.
        if (temporaryUserInfo?.user?.two_step_verification.equals(TwoFAMethodType.Google)) {
            findViewById<CustomTextView>(R.id.txtPageTitle).text = otpText
        } else {
            findViewById<CustomTextView>(R.id.txtPageTitle).text =
                    findViewById<CustomTextView>(R.id.txtPageTitle).text.toString().replace("#", username)
        }
        // Manual submit sends whatever has been typed, even a partial code.
        findViewById<CustomSubmitButton>(R.id.btnNext).onClick {
            activateUser()
        }
    }


    private fun setupResendCodeViews() {
        startResendButtonTimer()

        findViewById<CustomTextView>(R.id.btnResendCode).setOnClickListener {
            findViewById<ProgressBar>(R.id.progressResendCode).visibility = View.VISIBLE
            // The !! throws if the intent carried no userInfo or it has no user id.
            val post = ResendTwoFACodePost(
                    temporaryUserInfo?.user?.id!!,
                    username
            )
            viewModel.resendTwoFACode(this, post)
        }
    }

    private fun setupObservers() {
        // The loader stops on every response. On success the typed credentials are copied into the
        // temporary user before it is promoted. Its !! requires userInfo to have come from the
        // intent.
        viewModel.check2faResponse.observe(this, Observer {
            findViewById<CustomSubmitButton>(R.id.btnNext).loader(false)
            if (it != null && this.isSuccessful(it)) {
                temporaryUserInfo?.user?.username = username
                temporaryUserInfo?.user?.current_password = password

                userInfo = temporaryUserInfo!!
                U.metrixLoginNewEvent(userInfo)
                goToChoosePinCodeActivity()
            } else {
                // Clearing gives length 0, so the watcher does not auto-submit again.
                findViewById<OtpView>(R.id.edtActivationCode).setText("")
            }
        })

        // The spinner hides on every response, but only a successful resend restarts the lockout.
        viewModel.resendTwoFaCodeResponse.observe(this, Observer {
            findViewById<ProgressBar>(R.id.progressResendCode).visibility = View.GONE
            if (it != null && this.isSuccessful(it)) {
                startResendButtonTimer()
                U.snack(this, R.string.codeSent, 4)
            }
        })
    }

    private fun goToChoosePinCodeActivity() {
        U.changeActivity(this, ChoosePinCodeActivity())
    }

    /**
     * The code typed in the OTP field goes out with the token from the intent.
     */
    private fun activateUser() {
        findViewById<CustomSubmitButton>(R.id.btnNext).loader(true)
        val post = Check2faPost(findViewById<OtpView>(R.id.edtActivationCode).text.toString())
        viewModel.check2fa(this, post, token)
    }

    /**
     * TedPermission calls this after checkPermissions asks for RECEIVE_SMS. A grant runs
     * setupAutoFillOtpCode, and a denial does nothing.
     */
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
            setupAutoFillOtpCode()
        }

        override fun onPermissionDenied(deniedPermissions: List<String>) {}
    }

    private fun setupAutoFillOtpCode() {
    }

    private fun checkPermissions() {
        TedPermission.create().setPermissionListener(permissionlistener).setPermissions(Manifest.permission.RECEIVE_SMS).check()
    }

    /**
     * Disables and greys the resend button, and cancels any earlier timer so only one countdown
     * ticks.
     */
    private fun startResendButtonTimer() {
        findViewById<CustomTextView>(R.id.txtCounterDown).visibility = View.VISIBLE
        findViewById<CustomTextView>(R.id.btnResendCode).isEnabled = false
        findViewById<CustomTextView>(R.id.btnResendCode).setTextColor(resources.getColor(R.color.colorGrayText))
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Seconds are not zero-padded: 45000 ms left shows "0 : 45", and 5000 ms shows "0
                // : 5".
                findViewById<CustomTextView>(R.id.txtCounterDown).text = "0 : ${millisUntilFinished / 1000}"
            }

            override fun onFinish() {
                findViewById<CustomTextView>(R.id.txtCounterDown).visibility = View.GONE
                findViewById<CustomTextView>(R.id.btnResendCode).isEnabled = true
                findViewById<CustomTextView>(R.id.btnResendCode).setTextColor(resources.getColor(R.color.colorLink))
            }
        }
        countDownTimer?.start()
    }

    /**
     * Stopping the timer keeps onTick and onFinish from touching views after the activity is gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

}

/*
 * Runs the account activation screen, where the user enters a four-character code for the username
 * passed in the launching intent. onCreate binds the layout to ActivationActivityViewModel and
 * then calls init, which reads the intent extras, wires the views and attaches LiveData observers.
 * Typing the fourth character or tapping next posts the code. A successful response stores the
 * user and password and opens the PIN choice screen, while a failure clears the field. The resend
 * button stays disabled behind a two-minute countdown that restarts after each resend.
 */
package com.telnero.android.view.activity.Authentication

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityActivationBinding
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.ResendActivationEmailPost
import com.telnero.android.model.data.post.ResendActivationSMSPost
import com.telnero.android.utils.LoginType
import com.telnero.android.utils.U
import com.telnero.android.view.activity.Authentication.PinCode.ChoosePinCodeActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.ActivationActivityViewModel
import kotlinx.android.synthetic.main.activity_activation.*

class ActivationActivity : BaseActivity() {
    // setContentView runs lazily on first access, which onCreate forces before assigning the view
    // model and lifecycle owner.
    private val binding: ActivityActivationBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_activation)
    }
    private val viewModel = ActivationActivityViewModel()
    var username = ""
    var password = ""
    // This is the minute digit shown in the countdown. onFinish flips it from 1 to 0, then resets
    // it to 1 when the countdown ends.
    var minut = 1
    // The timer is kept so that onDestroy can cancel it. Each restart overwrites the reference
    // with the newest timer.
    private var resendTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    override fun onDestroy() {
        resendTimer?.cancel()
        super.onDestroy()
    }

    // getIntentData must run first, because setupViews writes the username into the page title.
    private fun init() {
        getIntentData()
        setupViews()
        setupObservers()
    }


    private fun getIntentData() {
        if (intent.getStringExtra("username") != null)
            username = intent.getStringExtra("username")!!
        // The string template yields the text "null" when the password extra is absent.
        password = "${intent.getStringExtra("password")}"
    }

    private fun setupViews() {
        U.bringThePageUnderStatusBar(this)
        txtPageTitle.text = txtPageTitle.text.toString().replace("#", username)
        edtActivationCode.requestFocus()
        edtActivationCode.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only a length of exactly 4 triggers activation. Clearing the field after a
                // failure fires this with length 0, so it does not trigger again.
                if (s.toString().length == 4){
                    activateUser()
                }
            }

        })
        startResendButtonTimer()

        btnEditUsername.setOnClickListener {
            // Result code 121 tells the launching screen that the user wants to change the
            // username.
            setResult(121)
            finish()
        }
        btnNext.onClick {
            activateUser()
        }

        btnResendCode.setOnClickListener {
            resendCode()
            startResendButtonTimer()
        }
    }

    private fun setupObservers() {
        // Every response turns the loader off. On success, the user's username is overwritten with
        // the one entered here before the data is stored in userInfo and userPassword.
        viewModel.activateUserResponse.observe(this, Observer { response ->
            btnNext.loader(false)
            if (response != null && isSuccessful(response)) {
                (response.data as UserInfo).user.username = username
                userInfo = response.data as UserInfo
                userPassword = password
                U.metrixRegisterNewEvent(userInfo)
                goToChoosePinCodeActivity()
            } else {
                edtActivationCode.setText("")
            }
        })
        // Only successful resends show a snackbar, and failures produce no message here.
        viewModel.resendActivationSMSResponse.observe(this, Observer { response ->
            if (response != null && isSuccessful(response)) {
                U.snack(this, R.string.codeSentToYourMobile, 4)
            }
        })

        viewModel.resendActivationEmailResponse.observe(this, Observer { response ->
            if (response != null && isSuccessful(response)) {
                U.snack(this, R.string.codeSentToYourEmail, 4)
            }
        })
    }

    private fun goToChoosePinCodeActivity() {
        U.changeActivity(this, ChoosePinCodeActivity())
    }

    private fun activateUser() {
        // The loader stays on until the activateUserResponse observer receives a result.
        btnNext.loader(true)
        viewModel.activateUser(
            this, ActivateUserPost(
                username,
                edtActivationCode.text.toString(),
                "$user_id"
            )
        )
    }

    // Runs two 60-second passes (minute 1, then minute 0) before re-enabling the resend button
    private fun startResendButtonTimer() {
        txtCounterDown.visibility = View.VISIBLE
        btnResendCode.isEnabled = false
        btnResendCode.setTextColor(resources.getColor(R.color.colorGrayText))
        // Each pass lasts 60000 ms with 1000 ms ticks. With minut 1 and 45000 ms left, the text
        // reads "01:45", and at 5000 ms it reads "01:5" because seconds are not padded.
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                var temp: String
                temp = (millisUntilFinished / 1000).toString()
                txtCounterDown.text = "0" + "${minut}" + ":" + temp
            }

            override fun onFinish() {
                // The first pass restarts the timer with minute 0, so the button re-enables only
                // after about 120 seconds.
                if (minut == 1) {
                    minut = 0
                    startResendButtonTimer()
                } else {
                    minut = 1
                    txtCounterDown.visibility = View.GONE
                    btnResendCode.isEnabled = true
                    btnResendCode.setTextColor(resources.getColor(R.color.colorLink))
                }
            }
        }.start()
    }

    private fun resendCode() {
        // LoginType.isUserEnteredMobile decides whether the code is resent by SMS or by email.
        if (LoginType.isUserEnteredMobile)
            viewModel.resendActivationSMS(
                this, ResendActivationSMSPost(
                    username,
                    user_id
                )
            )
        else
            viewModel.resendActivationEmail(
                this, ResendActivationEmailPost(
                    username,
                    user_id
                )
            )
    }
}

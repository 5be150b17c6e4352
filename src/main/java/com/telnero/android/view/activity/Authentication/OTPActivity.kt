/*
 * Confirms a new account with an activation code for the user held in userInfo. Submitting sends
 * the code, mobile number and user id. A successful reply returns RESULT_OK to the caller and
 * closes the screen. Resending the code is locked behind a 60-second countdown, which starts when
 * the screen opens and again after each resend. The current timer is cancelled in onDestroy.
 */
package com.telnero.android.view.activity.Authentication

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityOtpBinding
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.ResendActivationSMSPost
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.OTPActivityViewModel
import kotlinx.android.synthetic.main.activity_otp.*

class OTPActivity : BaseActivity() {

    private val binding: ActivityOtpBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_otp)
    }
    private val viewModel = OTPActivityViewModel()
    private var resendTimer: CountDownTimer? = null

    // These are read from userInfo when the activity is constructed, before onCreate runs.
    val registeredWithMobile = !userInfo.user.mobile_number.isNullOrEmpty()
    val mobile = userInfo.user.mobile_number
    val id = userInfo.user.id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.also {
            it.viewModel = viewModel
            it.lifecycleOwner = this
        }

        init()
    }

    override fun onDestroy() {
        // Cancelling stops onTick/onFinish from touching views after the screen is gone.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews() {

        startResendButtonTimer()

        btnSubmit.onClick {
            if (!isFormValid()) return@onClick
            activateUser()
        }

        btnResendCode.setOnClickListener {
            resendCode()
            // The button is relocked right away, without waiting for the resend reply.
            startResendButtonTimer()
        }
    }

    private fun setupObservers() {
        viewModel.activateUserResponse.observe(this, Observer {
            // Any emission stops the loader. A failed activation leaves the screen open for
            // another attempt.
            btnSubmit.loader(false)
            if (it != null && isSuccessful(it)) {
                //return to login activity with successful result
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        viewModel.resendActivationSMSResponse.observe(this, Observer {
            if (it != null && isSuccessful(it))
                // Confirmation appears only on success; failures show nothing here.
                U.snack(this, R.string.codeSent, 4)
        })

    }

    private fun isFormValid() = !U.isEmpty(edtActivationCode)

    private fun activateUser() {
        btnSubmit.loader(true)
        viewModel.activateUser(this, ActivateUserPost(
            username = mobile,
            activation_code = edtActivationCode.text.toString(),
            user_id = id.toString()
        ))
    }

    private fun startResendButtonTimer() {
        txtCounterDown.visibility = View.VISIBLE
        btnResendCode.isEnabled = false
        btnResendCode.setTextColor(resources.getColor(R.color.colorGrayText))
        // The countdown runs for 60 seconds and ticks every second. Whole seconds come from
        // integer division: 45300 ms left shows "0 : 45".
        val timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                txtCounterDown.text = "0 : " + (millisUntilFinished / 1000)
            }

            override fun onFinish() {
                txtCounterDown.visibility = View.GONE
                btnResendCode.isEnabled = true
                btnResendCode.setTextColor(resources.getColor(R.color.colorLink))
            }
        }
        // The reference is kept so onDestroy can cancel the running countdown.
        resendTimer = timer
        timer.start()
    }

    private fun resendCode() = viewModel.resendActivationSMS(this, ResendActivationSMSPost(mobile, id))
}

/*
 * Shows which two-step verification method the user has (email, SMS or Google authenticator) and
 * lets them change it. Data flows from `userInfo`, reloaded through `refreshUserInfo`, into
 * `setupViews`, which sets the three switches and rewires their listeners. Toggling a switch posts
 * a `Switch2FAMethodPost` through the view model. A successful response triggers another refresh
 * and redraw. Google can only be turned on through `GoogleAuthActivationActivity`, and an OK
 * result from it also triggers a refresh.
 */
package com.telnero.android.view.activity.Authentication

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityTwoStepAuthenticationBinding
import com.telnero.android.model.data.post.Switch2FAMethodPost
import com.telnero.android.model.data.post.TwoFAMethodType
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.TwoStepAuthenticationActivityViewModel

class TwoStepAuthenticationActivity : BaseActivity() {

    /**
     * The first access, in `onCreate`, inflates the layout and sets it as the content view. The
     * `findViewById` calls in `setupViews` depend on that having happened.
     */
    private val binding: ActivityTwoStepAuthenticationBinding by lazy {
        DataBindingUtil.setContentView<ActivityTwoStepAuthenticationBinding>(this, R.layout.activity_two_step_authentication)
    }

    private val viewModel = TwoStepAuthenticationActivityViewModel()
    /**
     * Matched against the request code in `onActivityResult` to tell the Google activation result
     * apart from other results.
     */
    val switchGoogleAuthRequestCode = 9385


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        init()
    }

    private fun init() {
        // The views are built only after user info is reloaded, so the switches reflect current
        // account data rather than whatever was held before.
        refreshUserInfo { setupViews() }

        setupObservers()
    }

    private fun setupObservers() {
        viewModel.switch2faMethodResponse.observe(this, { switch2faMethodResponse ->
            switch2faMethodResponse?.let {
                if (isSuccessful(it)) {
                    // The method change already succeeded at this point. The snack reports failure
                    // if the follow-up user refresh fails, and the redraw runs 1000 ms later
                    // either way.
                    refreshUserInfo { userResponse ->
                        U.doAfter(1000L) { setupViews() }

                        if (userResponse != null && isSuccessful(userResponse)) {
                            U.snack(this, R.string.twoStepAuthenticationMethodChangedSuccessfully, 4)
                        } else {
                            U.snack(this, R.string.failedToChangeTwoStepAuthenticationMethod, 1)
                        }
                    }
                }
            }
        })
    }

    fun setupViews() {
        displayTitle(this, U.getString(ToolbarTitle.twoStepAuthentication))
        displayBack(this)


        val twoStepVerification = userInfo.user.two_step_verification

        val emailIsActive = twoStepVerification == TwoFAMethodType.Email
        val smsIsActive = twoStepVerification == TwoFAMethodType.Sms
        val googleIsActive = twoStepVerification == TwoFAMethodType.Google

        // If `two_step_verification` matches none of the three types, no branch runs and the
        // switches keep their previous checked state.
        if (emailIsActive) {
            findViewById<Switch>(R.id.switchEmailTwoFAActivation).isChecked = true
            findViewById<Switch>(R.id.switchSMSTwoFAActivation).isChecked = false
            findViewById<Switch>(R.id.switchGoogleTwoFAActivation).isChecked = false
        } else if (smsIsActive) {
            findViewById<Switch>(R.id.switchEmailTwoFAActivation).isChecked = false
            findViewById<Switch>(R.id.switchSMSTwoFAActivation).isChecked = true
            findViewById<Switch>(R.id.switchGoogleTwoFAActivation).isChecked = false
        } else if (googleIsActive) {
            findViewById<Switch>(R.id.switchEmailTwoFAActivation).isChecked = false
            findViewById<Switch>(R.id.switchSMSTwoFAActivation).isChecked = false
            findViewById<Switch>(R.id.switchGoogleTwoFAActivation).isChecked = true
        }

        // This runs on every redraw, so each listener is replaced by one that captures the current
        // `googleIsActive` value.
        setupSwitches(googleIsActive)

    }

    private fun setupSwitches(googleIsActive: Boolean) {
        findViewById<Switch>(R.id.switchEmailTwoFAActivation).setOnCheckedChangeListener { buttonView, enable ->
            if (buttonView.isPressed) {
                if (userInfo.user.email.isNullOrEmpty()) {
                    U.snack(this, R.string.pleaseRegisterYourEmailFirst, 1)
                } else
                    switch2faMethod(TwoFAMethodType.Email, enable)
            }
        }

        findViewById<Switch>(R.id.switchSMSTwoFAActivation).setOnCheckedChangeListener { buttonView, enable ->
            if (buttonView.isPressed) {
                if (userInfo.user.mobile_number.isNullOrEmpty()) {
                    U.snack(this, R.string.pleaseRegisterYourMobileFirst, 1)
                } else
                    switch2faMethod(TwoFAMethodType.Sms, enable)
            }
        }

        // When Google is inactive, the switch ignores taps and the surrounding row opens the
        // activation screen instead. When Google is active, the row is inert and the switch itself
        // can turn it off through the API.
        findViewById<Switch>(R.id.switchGoogleTwoFAActivation).isClickable = googleIsActive
        findViewById<LinearLayout>(R.id.lnrGoogleAuth).isClickable = !googleIsActive
        findViewById<LinearLayout>(R.id.lnrGoogleAuth).setOnClickListener {
            if (!googleIsActive) {
                if (userInfo.user.email.isNullOrEmpty()) {
                    U.snack(this, R.string.pleaseRegisterYourEmailFirst, 1)
                } else
                    goToGoogleAuthActivationActivity()
            }
        }

        findViewById<Switch>(R.id.switchGoogleTwoFAActivation).setOnCheckedChangeListener { buttonView, enable ->
            if (buttonView.isPressed && googleIsActive) {
                switch2faMethod(TwoFAMethodType.Google, enable)
            }

        }
    }

    private fun goToGoogleAuthActivationActivity() {
        startActivityForResult(
            Intent(
                this,
                GoogleAuthActivationActivity::class.java
            ), switchGoogleAuthRequestCode
        )
    }


    private fun switch2faMethod(type: String, enable: Boolean) {
        // The boolean is sent as 1 for enable and 0 for disable.
        val post = Switch2FAMethodPost(
            type,
            if (enable) 1 else 0
        )

        viewModel.switch2FAMethod(this, post)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the activation request refreshes. A cancelled activation leaves
        // the screen as it was.
        if (resultCode == RESULT_OK && requestCode == switchGoogleAuthRequestCode) {
            refreshUserInfo { setupViews() }
        }
    }

}

/*
 * Lets the user see their profile and, when no email is on record, attach one in three server
 * steps: submit the email, have a code sent to it, then activate with that code. onCreate binds
 * the view model, setupViews refreshes the user info and locks the name and mobile fields, and
 * setupObservers chains the view model's LiveData responses so that each successful step starts
 * the next. The send-code spinner stays on across the first two requests and goes off only when
 * one fails or the code-sending response arrives. The submit button appears only after a code has
 * been sent.
 */
package com.telnero.android.view.activity.Preferences

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityEditProfileBinding
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.ResendActivationEmailPost
import com.telnero.android.model.data.post.TemporarySubmitEmail
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.EditProfileActivityViewModel
import kotlinx.android.synthetic.main.activity_edit_profile.*

class EditProfileActivity : BaseActivity() {

    // The first read of binding calls setContentView. The read in onCreate is what inflates the
    // layout that the synthetic view references below depend on.
    private val binding: ActivityEditProfileBinding by lazy { DataBindingUtil.setContentView<ActivityEditProfileBinding>(this@EditProfileActivity, R.layout.activity_edit_profile) }

    // This is created as a plain field, so a new view model comes with each new activity instance
    // and no pending response survives a recreation.
    private val viewModel = EditProfileActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        U.print("${userInfo.user.id} | ${3}", "f23oifijoieijfoweijf")
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        displayTitle(this, U.getString(ToolbarTitle.editPersonalInfo))
        displayBack(this)
        // The callback fills the fields from userInfo after the refresh and does not use the
        // response itself.
        this@EditProfileActivity.refreshUserInfo { response ->
            disableFields()
            edtFirstName.setText(userInfo.user.first_name)
            edtLastName.setText(userInfo.user.last_name)
            edtMobileNumber.setText(userInfo.user.mobile_number)
            edtEmail.setText(userInfo.user.email)
        }
    }

    private fun disableFields() {
        edtFirstName.disable()
        edtLastName.disable()
        edtMobileNumber.disable()
        // The only editable case is a null or empty email. It shows the verification row and wires
        // the send-code button. Otherwise the email is shown read-only.
        if (userInfo.user.email.isNullOrEmpty()) {
            lnrVerificationCode.visibility = View.VISIBLE
            btnSendCode.onClick {
                if (isSendCodeFormValid()) {
                    // The spinner is turned off in the observers, by either the temporary-submit
                    // failure branch or the resend response.
                    btnSendCode.loader(true)
                    temporarySubmitEmail()
                }
            }
        } else {
            edtEmail.setText(userInfo.user.email)
            edtEmail.disable()
        }
    }

    private fun isSendCodeFormValid(): Boolean {
        // An empty field stops here without the format message. A non-empty but malformed address
        // shows the incorrect-email snack.
        if (U.isEmpty(edtEmail)) return false
        if (!U.isEmailValid(edtEmail.text.toString())) {
            U.snack(this, R.string.incorrectEmail, 1)
            return false
        }
        return true
    }

    private fun temporarySubmitEmail() {
        val temporarySubmitEmail = TemporarySubmitEmail(edtEmail.text.toString())
        viewModel.temporarySubmitEmail(this@EditProfileActivity, temporarySubmitEmail)
    }

    // This runs only from the temporary-submit observer after that call succeeds. It reuses the
    // current email text along with the user id.
    private fun sendCode() {
        val resendActivationEmailPost = ResendActivationEmailPost(edtEmail.text.toString(), userInfo.user.id)
        viewModel.resendActivationEmail(this@EditProfileActivity, resendActivationEmailPost)
    }

    private fun setupObservers() {

        // On success the spinner stays on while sendCode runs. A null or failed response ends the
        // flow and stops the spinner.
        viewModel.temporarySubmitEmailResponse.observe(this, Observer { response ->
            if (response != null && isSuccessful(response)) {
                sendCode()
            } else {
                btnSendCode.loader(false)
            }
        })

        viewModel.resendActivationEmailResponse.observe(this, Observer { response ->
            btnSendCode.loader(false)
            if (response != null && isSuccessful(response)) {
                U.snack(this, R.string.codeSent, 4)
                // The submit button stays hidden until a code has actually been sent. The click
                // handler is registered again each time this branch runs.
                btnSubmit.visibility = View.VISIBLE
                btnSubmit.onClick {
                    if (isVerifyMobileOrEmailFormValid()) {
                        btnSubmit.loader(true)
                        activateUser()
                    }
                }
            } else {
                U.snack(this, R.string.failedToSendCode, 4)
            }
        })

        viewModel.activateUserResponse.observe(this, Observer { response ->
            btnSubmit.loader(false)
            if (response != null && isSuccessful(response)) {
                U.snack(this, R.string.emailUpdatedSuccessfully, 4)
                // The screen closes 1000 ms after the success snack is shown.
                U.doAfter(1000) {
                    finish()
                }
            } else {
                U.snack(this, R.string.failedToUpdateEmail, 4)
            }
        })

    }

    // This gates activateUser on the submit click and returns false when the activation code field
    // is empty.
    internal fun isVerifyMobileOrEmailFormValid(): Boolean {
        isSendCodeFormValid()
        if (U.isEmpty(edtActivationCode)) return false
        return true
    }

    internal fun activateUser() {
        // The activation post carries the email field, the typed code and the user id converted to
        // a string.
        val activateUserPost = ActivateUserPost(edtEmail.text.toString(), edtActivationCode.text.toString(),
                userInfo.user.id.toString())
        viewModel.activateUser(this@EditProfileActivity, activateUserPost)
    }

}

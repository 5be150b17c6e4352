/*
 * Builds a six-step verification checklist from the current user record and the user's list of
 * bank cards. refreshSteps reloads both sources, and each answer calls setupSteps, so the step
 * states are recomputed once per source and the later answer decides the final picture. The
 * contact step is a chain: submitContact posts the contact, its observer requests an activation
 * code, onCodeSent reveals the code field, and activateUser then refreshes the steps. Screens
 * opened for a step return through onActivityResult, and that also triggers a refresh.
 */
package com.telnero.android.view.activity.Authentication

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.telnero.android.R
import com.telnero.android.databinding.ActivityAuthenticationBinding
import com.telnero.android.model.data.BankAccount
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.ResendActivationEmailPost
import com.telnero.android.model.data.post.ResendActivationSMSPost
import com.telnero.android.model.data.post.TemporarySubmitEmail
import com.telnero.android.model.data.post.TemporarySubmitMobile
import com.telnero.android.model.data.post.UpdateNationalCodePost
import com.telnero.android.utils.U
import com.telnero.android.view.activity.BankAccount.AddCardActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.AuthenticationActivityViewModel
import kotlinx.android.synthetic.main.activity_authentication.*
import kotlinx.android.synthetic.main.item_authentication_bank_account.view.*
import kotlinx.android.synthetic.main.layout_authentication_step_five.*
import kotlinx.android.synthetic.main.layout_authentication_step_four.*
import kotlinx.android.synthetic.main.layout_authentication_step_one.*
import kotlinx.android.synthetic.main.layout_authentication_step_three.*
import kotlinx.android.synthetic.main.layout_authentication_step_two.*

/**
 * Identity verification in steps: national code, the missing contact (mobile or email), a bank card,
 * the national card image, the selfie and the address. A step opens once every step before it is
 * done; the image steps and the address are done on their own screens.
 */
class AuthenticationActivity : BaseActivity() {

    private val binding: ActivityAuthenticationBinding by binding(R.layout.activity_authentication)
    private val viewModel = AuthenticationActivityViewModel()
    // Filled only by the bankAccountsResponse observer. Step three counts as done when this list
    // is non-empty, so it reads as not done until the first response arrives.
    private val bankCards = ArrayList<BankAccount>()
    // Written by setupSteps and read when the step six header is tapped. It is true only when
    // steps one to five are all done.
    private var stepSixOpen = false

    /**
     * Every screen opened from a step comes back with this code, and the steps are then reloaded.
     */
    private val stepRequestCode = 7310

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
        // The observers are registered before the first refresh starts its requests.
        refreshSteps()
    }

    private fun refreshSteps() {
        // The callback gets the freshly loaded user. The bank cards arrive separately, and their
        // observer calls setupSteps as well.
        refreshUserInfo { setupSteps() }
        viewModel.getBankAccounts(this, "card")
    }

    private fun setupViews() {
        displayTitle(this, U.getString(R.string.authentication))
        displayBack(this)

        btnNextStepTwo.onClick {
            // The national code is sent only when the field has text. The loader stays on until
            // the response observer turns it off.
            if (!U.isEmpty(edtNationalCode)) {
                btnNextStepTwo.loader(true)
                viewModel.updateNationalCode(this, UpdateNationalCodePost(edtNationalCode.text.toString()))
            }
        }
        btnSendCode.onClick { submitContact() }
        btnVerifyMobileOrEmail.onClick {
            if (!U.isEmpty(edtActivationCode)) {
                btnVerifyMobileOrEmail.loader(true)
                // Sends the contact being verified, which is the field chosen by contactField,
                // together with the typed code and the user id as a string.
                val post = ActivateUserPost(contactField().text.toString(), edtActivationCode.text.toString(), userInfo.user.id.toString())
                viewModel.activateUser(this, post)
            }
        }
        btnAddCard.onClick { openStep(AddCardActivity::class.java) }
        btnPickNationalCardImage.onClick { openStep(IDCardActivity::class.java) }
        btnTakeSelfie.onClick { openStep(SelfieActivity::class.java) }
        // Step six has no disabler overlay, so it is locked here through stepSixOpen instead.
        lnrStepSixHeader.setOnClickListener {
            if (stepSixOpen) openStep(AddressActivity::class.java)
            else U.snack(this, R.string.pleaseCompletePreviousSteps, 1)
        }

        // These overlays cover locked steps and catch taps on them. setupSteps hides each one once
        // all the steps before it are done.
        listOf(viewStepTwoDisabler, viewStepThreeDisabler, viewStepFourDisabler, viewStepFiveDisabler).forEach {
            it.setOnClickListener { U.snack(this, R.string.pleaseCompletePreviousSteps, 1) }
        }
    }

    private fun openStep(activity: Class<*>) {
        // All step screens share one request code, so onActivityResult cannot tell them apart and
        // simply reloads every step.
        startActivityForResult(Intent(this, activity), stepRequestCode)
    }

    /**
     * Marks each step done or not, hides the content of the done ones and covers every step whose
     * previous steps are not all done.
     */
    private fun setupSteps() {
        val user = userInfo.user
        // Index 0 to 5 stands for step one to six. Step two needs both a mobile number and an
        // email, not just one of them.
        val done = listOf(
            !user.national_number.isNullOrEmpty(),
            !user.mobile_number.isNullOrEmpty() && !user.email.isNullOrEmpty(),
            bankCards.isNotEmpty(),
            !user.id_card_image.isNullOrEmpty(),
            !user.selfie_image.isNullOrEmpty(),
            !user.address_id.isNullOrEmpty()
        )
        val icons = listOf(imgStepOneCompletedOrNot, imgStepTwoCompletedOrNot, imgStepThreeCompletedOrNot,
            imgStepFourCompletedOrNot, imgStepFiveCompletedOrNot, imgStepSixCompletedOrNot)
        val frames = listOf(frameStepOne, frameStepTwo, frameStepThree, frameStepFour, frameStepFive)
        // Index 0 is null because step one is never locked.
        val disablers = listOf(null, viewStepTwoDisabler, viewStepThreeDisabler, viewStepFourDisabler, viewStepFiveDisabler)
        stepSixOpen = done.take(5).all { it }

        // Example: done = [true, true, false, false, true, false]. Step three's frame shows and
        // its disabler hides, because steps one and two are done. Step four is covered, because
        // take(3) contains a false. Step five's frame hides because that step is done, but it
        // stays covered. Index 5 only sets the icon, because frames has five entries.
        done.forEachIndexed { i, isDone ->
            icons[i].setImageResource(if (isDone) R.drawable.ic_done_green else R.drawable.ic_done_bordered)
            if (i < frames.size) {
                frames[i].visibility = if (isDone) View.GONE else View.VISIBLE
                // For i = 0, take(0) is empty and all on an empty list is true, but the null
                // disabler makes that case do nothing.
                disablers[i]?.visibility = if (done.take(i).all { it }) View.GONE else View.VISIBLE
            }
        }

        // Only the contact the user lacks is asked for.
        edtMobile.visibility = if (user.mobile_number.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The email field shows exactly when the mobile field is hidden, that is, when a mobile
        // number is already stored.
        edtEmail.visibility = if (edtMobile.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    // Reads userInfo on every call, so after a refresh the chosen contact field can change.
    private fun isMobileMissing() = userInfo.user.mobile_number.isNullOrEmpty()

    // Submitting, resending and verifying all pick the same field as long as userInfo stays
    // unchanged between those calls.
    private fun contactField() = if (isMobileMissing()) edtMobile else edtEmail

    private fun submitContact() {
        if (U.isEmpty(contactField())) return
        btnSendCode.loader(true)
        val contact = contactField().text.toString()
        if (isMobileMissing())
            viewModel.temporarySubmitMobile(this, TemporarySubmitMobile(contact))
        else
            viewModel.temporarySubmitEmail(this, TemporarySubmitEmail(contact))
    }

    private fun setupObservers() {
        viewModel.updateNationalCodeResponse.observe(this) { response ->
            btnNextStepTwo.loader(false)
            if (response != null && isSuccessful(response)) {
                // A successful HTTP response can still carry succeeded == false. In that case the
                // API's own error is shown, or the meta message when api_error is null.
                if (response.data?.succeeded == false) {
                    U.snack(this, response.data?.api_error ?: response.meta.message, 1)
                } else {
                    U.snack(this, R.string.yourNationalCodeSubmitedAndWillBeChecked, 4)
                    refreshSteps()
                }
            }
        }

        // Submitting the contact is followed by sending its activation code.
        viewModel.temporarySubmitMobileResponse.observe(this) { response ->
            if (response != null && isSuccessful(response))
                // The field is read again when the response arrives. btnSendCode's loader stays on
                // until onCodeSent runs.
                viewModel.resendActivationSMS(this, ResendActivationSMSPost(contactField().text.toString(), userInfo.user.id))
            else
                btnSendCode.loader(false)
        }
        viewModel.temporarySubmitEmailResponse.observe(this) { response ->
            if (response != null && isSuccessful(response))
                viewModel.resendActivationEmail(this, ResendActivationEmailPost(contactField().text.toString(), userInfo.user.id))
            else
                btnSendCode.loader(false)
        }
        viewModel.resendActivationSMSResponse.observe(this) { response ->
            onCodeSent(response != null && isSuccessful(response), R.string.codeSentToYourMobile)
        }
        viewModel.resendActivationEmailResponse.observe(this) { response ->
            onCodeSent(response != null && isSuccessful(response), R.string.codeSentToYourEmail)
        }
        viewModel.activateUserResponse.observe(this) { response ->
            btnVerifyMobileOrEmail.loader(false)
            if (response != null && isSuccessful(response)) {
                // The code entry is hidden once activation succeeds. The refresh then marks step
                // two done if both contacts are now present.
                lnrVerificationCode.visibility = View.GONE
                refreshSteps()
            }
        }

        viewModel.bankAccountsResponse.observe(this) { response ->
            if (response != null && isSuccessful(response)) {
                // The list is cleared and the views removed first, so repeated refreshes do not
                // duplicate the cards.
                bankCards.clear()
                bankCards.addAll(response.data.data)
                lnrBankCards.removeAllViews()
                bankCards.forEach { card ->
                    val item = LayoutInflater.from(this).inflate(R.layout.item_authentication_bank_account, lnrBankCards, false)
                    item.txtCardNumber.text = card.card_number
                    // verify_status 2 shows confirmed and 3 shows rejected. Any other value,
                    // including unknown ones, shows pending.
                    item.txtBankCardStatus.text = U.getString(when (card.verify_status) {
                        2 -> R.string.confirmed
                        3 -> R.string.rejected
                        else -> R.string.pending
                    })
                    lnrBankCards.addView(item)
                }
                // Called here because step three's state depends on bankCards, which has just
                // changed.
                setupSteps()
            }
        }
    }

    // Ends the send-code chain. It turns off the loader in every case and reveals the code entry
    // only when the code was sent.
    private fun onCodeSent(sent: Boolean, message: Int) {
        btnSendCode.loader(false)
        if (sent) {
            U.snack(this, message, 4)
            lnrVerificationCode.visibility = View.VISIBLE
        } else {
            U.snack(this, R.string.failedToSendCode, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so even a cancelled screen triggers a reload.
        if (requestCode == stepRequestCode) refreshSteps()
    }
}

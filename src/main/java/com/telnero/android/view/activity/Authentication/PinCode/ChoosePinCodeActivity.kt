/*
 * Lets the user choose a four-character PIN by entering it twice on an on-screen keypad, then
 * offers fingerprint login before moving on to MainActivity. Characters flow from the custom
 * keyboard into edtChoosePinCode. Each time the text reaches four characters, compareCodes either
 * stores the first entry or checks the new one against it, and changeStep updates the icons,
 * feedback and field. An empty pinCode marks that the first entry is still pending. A matching
 * pair is saved, then canUseTheTouchId chooses between the fingerprint dialog and going straight
 * on. The skip button leaves without saving anything.
 */
package com.telnero.android.view.activity.Authentication.PinCode

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.telnero.android.R
import com.telnero.android.databinding.ActivityChoosePinCodeBinding
import com.telnero.android.utils.G
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.view.activity.MainActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.ChoosePinCodeActivityViewModel
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import kotlinx.android.synthetic.main.activity_choose_pin_code.*

class ChoosePinCodeActivity : BaseActivity() {


    // Step codes passed to changeStep. STEP_ONE restarts entry after a mismatch, STEP_TWO means
    // the first entry was accepted, and DONE means both entries matched.
    var STEP_ONE = 0
        private set
    val STEP_TWO = 1

    val DONE = 2

    // Created on first access, which in onCreate also sets the layout as content, so binding must
    // be touched before any view in it is used.
    private val binding: ActivityChoosePinCodeBinding by lazy {
        DataBindingUtil.setContentView<ActivityChoosePinCodeBinding>(this@ChoosePinCodeActivity, R.layout.activity_choose_pin_code)

    }
    private val viewModel = ChoosePinCodeActivityViewModel()
    // Holds the first entry. Empty means the first entry has not been taken yet, which is how
    // compareCodes tells the two passes apart.
    var pinCode = ""
    var confirmPinCode = ""


    // Assigned in setupOtpAndKeyboard; vibrate does nothing while it is null.
    var vibrator: Vibrator? = null
        private set
    private var keyguardManager: KeyguardManager? = null
    private var fingerprintManager: FingerprintManager? = null
    var dialog: CustomMessageDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.also {
            it.viewModel = this.viewModel
            it.lifecycleOwner = this

        }
        init()

    }

    private fun init() {
        setupViews()
    }

    private fun setupViews() {
        U.bringThePageUnderStatusBar(this@ChoosePinCodeActivity)
        setupOtpAndKeyboard()

        btnSkip.setOnClickListener {
            goToMainActivity()

        }
    }


    private fun setupOtpAndKeyboard() {

        edtChoosePinCode.apply {
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setTextIsSelectable(true)
            // The input connection is taken from the field before it is disabled, so the custom
            // keyboard can still write into it.
            val ic = onCreateInputConnection(EditorInfo())
            keyboard.setInputConnection(ic)
            keyboard.hideDotKey()
            // Input comes only from the custom keyboard
            disableEditTextKeyboard(this)

        }
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        edtChoosePinCode.apply {
            requestFocus()
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {


                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {


                }

                // Fires on every edit, including the clears done by clearPinCode. Only a length of
                // exactly 4 triggers a comparison, so emptying the field does nothing.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    text.toString().also {
                        if (it.length == 4) {
                            compareCodes(it)
                        }
                    }
                }
            })
        }
    }


    // Turns off enabling, focus and clicks so that taps on the field do not bring up the system
    // keyboard.
    fun disableEditTextKeyboard(editText: EditText) {
        editText.isEnabled = false
        editText.isFocusable = false
        editText.isClickable = false

    }

    // Example: a first entry of 1234 sets pinCode and moves to step two. A second entry of 1234
    // then reaches DONE and saveData, while 1243 empties both codes and restarts from step one.
    private fun compareCodes(it: String) {

        if (pinCode.isEmpty()) {
            pinCode = it
            changeStep(STEP_TWO)
        } else {
            confirmPinCode = it
            if (pinCode == it) {
                changeStep(DONE)
                saveData()
            } else {
                changeStep(STEP_ONE)
            }
        }

    }

    // Only these three values have an effect; any other step is ignored.
    private fun changeStep(step: Int) {
        if (step == STEP_ONE) {
            pinCode = ""
            confirmPinCode = ""
            // Clearing the field and resetting the step-one icon run in the block passed to
            // U.doAfter. The codes above are emptied right away, so the next four characters count
            // as a first entry.
            U.doAfter(1000) {
                clearPinCode()
                activeStepOneIcon(false)
            }


            U.snack(
                    this@ChoosePinCodeActivity,
                    R.string.pleaseEnterThePinCodeRepeataionCorrectly,
                    1
            )
            YoYo.with(Techniques.Shake)
                    .duration(1000)
                    .playOn(lnrStepTwo)
            vibrate(false)

        } else if (step == STEP_TWO) {
            // Clearing here fires onTextChanged with length 0, which never reaches compareCodes.
            clearPinCode()
            activeStepOneIcon(true)
        } else if (step == DONE) {
            activeStepTwoIcon(true)
            vibrate(true)

        }

    }

    private fun clearPinCode() {
        edtChoosePinCode.setText("")
    }

    private fun vibrate(success: Boolean) {
        val successPattern = longArrayOf(
                100
        )
        // Vibrator pattern: start at once, buzz 100 ms, pause 100 ms, buzz 100 ms. The -1 below
        // makes it play once without repeating.
        val failed = longArrayOf(
                0, 100, 100, 100
        )

        vibrator?.vibrate(
                if (!success) {
                    failed
                } else {
                    successPattern
                }, -1
        )
    }

    // Tints the icon green when status is true and white otherwise. SRC_IN keeps the icon's shape
    // and replaces its colour.
    private fun activeStepOneIcon(status: Boolean) {

        imgStepOneIcon.setColorFilter(
                ContextCompat.getColor(
                        this@ChoosePinCodeActivity,

                        if (status) {
                            R.color.colorGreenLight
                        } else {
                            R.color.colorWhite

                        }
                ),
                android.graphics.PorterDuff.Mode.SRC_IN
        )
    }

    // Same tinting as activeStepOneIcon for the second-step icon, which is only set to true on
    // DONE.
    private fun activeStepTwoIcon(status: Boolean) {

        imgStepTwoIcon.setColorFilter(
                ContextCompat.getColor(
                        this@ChoosePinCodeActivity,

                        if (status) {
                            R.color.colorGreenLight
                        } else {
                            R.color.colorWhite

                        }
                ),

                android.graphics.PorterDuff.Mode.SRC_IN
        )
    }


    private fun saveData() {
        // The PIN is written under the key "pinConde" with commit before the fingerprint check.
        // Anything reading it must use the same key spelling.
        G.app.prefEdit?.putString("pinConde", pinCode)?.commit()
        if (canUseTheTouchId()) {
            showTouchIdDialog()
        } else {
            goToMainActivity()
        }


    }

    private fun showTouchIdDialog() {
        dialog = CustomMessageDialog()

        dialog?.also {
            it.apply {
                setIcon(R.drawable.ic_touch_id)
                setTitle(U.getString(R.string.yourPincodeConfirmed))
                setDescription(U.getString(R.string.yourMobilePhoneIsAbleToUseTheFingerPrintSecurityProtocolDoYouUseToLogin))
                setPositiveButtonText(U.getString(R.string.yes))
                setNegativeButtonText(U.getString(R.string.no))
                // The positive path shows the button loader, then enables fingerprint login in the
                // block passed to U.doAfter. The negative path stores false immediately.
                onPositiveButtonClick {

                    this@ChoosePinCodeActivity.dialog?.positiveButtonLoader(true)
                    U.doAfter(1000) {
                        toggleTouchID(true)

                    }

                }
                onNegativeButtonClick {
                    toggleTouchID(false)

                }
                // Not cancelable, so one of the two button handlers is what leaves this screen.
                setCancelable(false)

                show(this@ChoosePinCodeActivity)
            }
        }

    }

    private fun toggleTouchID(active: Boolean) {
        // Stores the choice under "touchId", clears the loader and dismisses the dialog before
        // navigating.
        G.app.prefEdit?.putBoolean("touchId", active)?.commit()
        dialog?.apply {
            positiveButtonLoader(false)
            dismiss()
        }
        goToMainActivity()

    }


    // Checks run in order: service present, hardware detected, permission granted, fingerprints
    // enrolled, lock screen secure. The first failing check passes its reason to U.print and
    // returns false.
    private fun canUseTheTouchId(): Boolean {

        keyguardManager =
                getSystemService(KEYGUARD_SERVICE) as? KeyguardManager

        fingerprintManager = getSystemService(FINGERPRINT_SERVICE) as? FingerprintManager

        if (fingerprintManager == null) {
            U.print("Your device doesn't support fingerprint authentication")
            return false
        }
        if (!fingerprintManager!!.isHardwareDetected) {
            U.print("Your device doesn't support fingerprint authentication")
            return false
        }
        if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.USE_FINGERPRINT
                )
                != PackageManager.PERMISSION_GRANTED
        ) {
            U.print("Please enable the fingerprint permission")
            return false
        }
        if (!fingerprintManager!!.hasEnrolledFingerprints()) {
            U.print("No fingerprint configured. Please register at least one fingerprint in your device's Settings")
            return false
        }

        // A null keyguardManager compares unequal to true, so it counts as not secure.
        if (keyguardManager?.isKeyguardSecure != true) {

            U.print("Please enable lockscreen security in your device's Settings")

            return false
        } else {
            return true
        }
    }

    // Reached from the skip button, from either dialog button, or straight after saving when
    // fingerprint login is unavailable.
    private fun goToMainActivity() {
        U.finishAllPreviousActivities(this@ChoosePinCodeActivity)
        U.changeActivity(this@ChoosePinCodeActivity, MainActivity())

    }

}

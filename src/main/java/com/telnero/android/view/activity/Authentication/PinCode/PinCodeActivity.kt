/*
 * Lock screen that opens MainActivity when four digits typed on the custom keyboard match the
 * "pinConde" preference, or when a fingerprint is accepted if the "touchId" preference is true.
 * The pin field cannot be focused or typed into directly. The keyboard writes into it through an
 * InputConnection created from the field itself, and the text watcher checks the pin at four
 * characters. A wrong pin shakes the field and clears it.
 */
package com.telnero.android.view.activity.Authentication.PinCode

import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.telnero.android.R
import com.telnero.android.databinding.ActivityPinCodeBinding
import com.telnero.android.utils.G
import com.telnero.android.utils.U
import com.telnero.android.view.activity.MainActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.PinCodeActivityViewModel
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import kotlinx.android.synthetic.main.activity_pin_code.*

class PinCodeActivity : BaseActivity() {

    // Lazy, so setContentView runs on the first access in onCreate, after super.onCreate.
    private val binding: ActivityPinCodeBinding by lazy {
        DataBindingUtil.setContentView<ActivityPinCodeBinding>(this@PinCodeActivity, R.layout.activity_pin_code)
    }
    private val viewModel = PinCodeActivityViewModel()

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
        U.bringThePageUnderStatusBar(this@PinCodeActivity)

        edtChoosePinCode.apply {
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setTextIsSelectable(true)
            // The connection comes from the field itself, so the keypad's commits land in its text
            // even though the field is disabled below.
            keyboard.setInputConnection(onCreateInputConnection(EditorInfo()))
            keyboard.hideDotKey()
            // Input comes only from the custom keyboard
            isEnabled = false
            isFocusable = false
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // The check runs at exactly four characters. Clearing the field after a wrong
                    // pin fires this again with length 0, so it does not check again.
                    if (text.toString().length == 4) checkPinCode(text.toString())
                }
            })
        }

        // A forgotten pin code can only be replaced by logging in again; logging out also clears
        // the stored pin code.
        btnForgotPinCode.setOnClickListener {
            U.logout(this@PinCodeActivity)
        }

        // The fingerprint is offered only when the user opted in on ChoosePinCodeActivity
        if (G.app.pref?.getBoolean("touchId", false) == true) {
            findViewById<View>(R.id.button_touch_id).apply {
                visibility = View.VISIBLE
                setOnClickListener { showTouchIdDialog() }
            }
            showTouchIdDialog()
        }
    }

    private fun checkPinCode(pinCode: String) {
        // An unset preference reads as "", which a four-digit entry can never equal, so no pin is
        // accepted until one has been stored.
        if (pinCode == G.app.pref?.getString("pinConde", "")) {
            goToMainActivity()
        } else {
            U.snack(this@PinCodeActivity, R.string.thePincodeIsWrong, 1)
            YoYo.with(Techniques.Shake).duration(1000).playOn(edtChoosePinCode)
            edtChoosePinCode.setText("")
        }
    }

    private fun showTouchIdDialog() {
        // Returns without showing anything when the fingerprint service is not available.
        val fingerprintManager = getSystemService(FINGERPRINT_SERVICE) as? FingerprintManager ?: return
        val signal = CancellationSignal()
        // Both the cancel button and dismissing the dialog cancel the signal, which stops the
        // fingerprint listening.
        val dialog = AlertDialog.Builder(this)
                .setView(R.layout.dialog_touch_id)
                .setNegativeButton(R.string.cancel) { _, _ -> signal.cancel() }
                .setOnCancelListener { signal.cancel() }
                .show()
        // No CryptoObject is passed, so success only means a finger was recognised. The callback
        // then unlocks the same way a correct pin does.
        fingerprintManager.authenticate(null, signal, 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                dialog.dismiss()
                goToMainActivity()
            }

            // Called for a finger that is not recognised. The dialog stays open so the user can
            // try again.
            override fun onAuthenticationFailed() {
                YoYo.with(Techniques.Shake).duration(1000).playOn(dialog.findViewById(R.id.imgTouchID))
            }
        }, null)
    }

    private fun goToMainActivity() {
        U.finishAllPreviousActivities(this@PinCodeActivity)
        U.changeActivity(this@PinCodeActivity, MainActivity())
    }
}

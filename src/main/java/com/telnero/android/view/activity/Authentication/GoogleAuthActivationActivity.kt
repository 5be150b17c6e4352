/*
 * Sets up a two-factor authenticator screen. It requests setup data, shows the QR image it
 * contains and keeps its secret key. It then sends the code the user types, along with that key,
 * to switch the feature. The binding must be created in onCreate before any synthetic view is
 * touched. Its observers handle both the setup data and the switch result, and the screen closes
 * with RESULT_OK only when the switch succeeds.
 */
package com.telnero.android.view.activity.Authentication

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.telnero.android.R
import com.telnero.android.databinding.ActivityGoogleAuthActivationBinding
import com.telnero.android.model.data.post.SwitchGoogleAuthPost
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.GoogleAuthActivationActivityViewModel
import kotlinx.android.synthetic.main.activity_google_auth_activation.*

class GoogleAuthActivationActivity : BaseActivity() {
    private val binding: ActivityGoogleAuthActivationBinding by lazy {
        DataBindingUtil.setContentView<ActivityGoogleAuthActivationBinding>(this, R.layout.activity_google_auth_activation)
    }

    private val viewModel = GoogleAuthActivationActivityViewModel()
    // Filled from the setup-data response and sent with the typed code in switchGoogleAuth.
    var secretKey = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy property runs setContentView, so the layout exists before the view
        // model and views are used.
        binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        displayTitle(this, U.getString(ToolbarTitle.googleAuth))
        displayBack(this)
        // The result is not returned here; it arrives through the googleAuthDataResponse observer
        // set up in setupObservers.
        viewModel.getGoogleAuthData(this)
        btnSubmit.onClick {
            if (isFormValid()) {
                switchGoogleAuth()
            }
        }
    }

    private fun isFormValid(): Boolean {

        return !U.isEmpty(edtActivationCode)
    }

    private fun setupObservers() {
        viewModel.googleAuthDataResponse.observe(this, Observer {
            if (it != null){
                if (isSuccessful(it)){
                    if (!it.data?.qr_image.isNullOrEmpty()){
                        // The QR image arrives as a data URI; only the part after the comma is Base64
                        val data = it.data?.qr_image!!.substringAfter(',')
                        // If the bytes are not a valid image, decodeByteArray returns null and the
                        // ImageView is cleared.
                        val encodeByte = Base64.decode(data, Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
                        imgQrCode.setImageBitmap(bitmap)
                    }

                    secretKey = it.data!!.secret_key
                    // The button is enabled only after secretKey has been stored, so a submit
                    // carries the key from this response.
                    btnSubmit.enable()
                }
            }

        })

        viewModel.switchGoogleAuthResponse.observe(this, Observer { response->
            btnSubmit.loader(false)
            if (response != null){
                if (isSuccessful(response)){
                    // A successful response can still report status "failed"; its message is shown
                    // and the screen stays open for another attempt.
                    if (response.data?.status == "failed"){
                        U.snack(this@GoogleAuthActivationActivity,response.data!!.message,1)
                    }else{
                        U.snack(this@GoogleAuthActivationActivity,response.data!!.message,4)
                        U.doAfter(2000){
                            // RESULT_OK tells the calling screen that the switch went through.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }

                }
            }
        })
    }

    private fun switchGoogleAuth(){
        btnSubmit.loader(true)
        val map = SwitchGoogleAuthPost(edtActivationCode.text.toString(),secretKey)
        viewModel.switchGoogleAuth(this, map)
    }

}

/*
 * Lets the user fill in and submit a postal address and confirm a phone number with a call code.
 * onCreate attaches the view model to the layout binding. setupViews then starts loading the
 * stored addresses and user info and wires the three buttons. setupObservers turns each of the
 * view model's four responses into filled-in fields or a snackbar. Each request is built from the
 * current text of the form fields and passed to the view model along with this activity.
 */
package com.telnero.android.view.activity.Authentication

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityAddressBinding
import com.telnero.android.model.data.post.AddressPost
import com.telnero.android.model.data.post.MakeCallPost
import com.telnero.android.model.data.post.VerifyCallCodePost
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.AddressActivityViewModel
import kotlinx.android.synthetic.main.activity_address.*

class AddressActivity : BaseActivity() {

    // Lazy, so setContentView runs on first access in onCreate, after super.onCreate, and not when
    // the field is initialised.
    private val binding: ActivityAddressBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_address) }
    // Created directly with each activity instance and shared by the binding and the observers.
    private val viewModel: AddressActivityViewModel = AddressActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // Lets the layout's bindings follow this activity's lifecycle.
        binding.lifecycleOwner = this
        init()

    }

    private fun init() {
        setupViews()
        setupObservers()

    }

    private fun setupViews() {
        displayTitle(this, U.getString(R.string.address))
        displayBack(this)
        viewModel.getAddresses(this)
        refreshUserInfo {
            // A null or empty phone number shows the call button and the code row so the user can
            // confirm a number.
            if (it?.data?.phone_number.isNullOrEmpty()){
                btnMakeCall.visibility = View.VISIBLE
                lnrOtp.visibility = View.VISIBLE
            }else{
                // In this branch the number is known to be non-empty, so the !! cannot fail here;
                // the number is shown, locked, and the call controls are hidden.
                edtPhoneNumber.setText(it?.data?.phone_number!!)
                btnMakeCall.visibility = View.GONE
                lnrOtp.visibility = View.GONE
                edtPhoneNumber.disable()
            }
        }
        btnSubmit.onClick {
            if (isFormValid()) {
                changeAddress()
            }
        }
        btnMakeCall.setOnClickListener {
                makeCall()
        }
        btnVerifyCode.setOnClickListener {
                verifyCallCode()
        }
    }

    private fun makeCall(){
        // Returns early when U.isEmpty reports the phone field, so no call request is built from a
        // blank number.
        if (U.isEmpty(edtPhoneNumber)) return
        val makeCallPost = MakeCallPost(edtPhoneNumber.text.toString())
        viewModel.makeCall(this,makeCallPost)
    }
    private fun verifyCallCode(){
        // Both the phone number and the code must pass the U.isEmpty check before the pair is
        // sent.
        if (U.isEmpty(arrayListOf(edtPhoneNumber,edtOtp))) return
        val verifyCallCodePost = VerifyCallCodePost(edtPhoneNumber.text.toString(),edtOtp.text.toString())
        viewModel.verifyCallCode(this,verifyCallCodePost)
    }

    private fun changeAddress() {
        val addressPost = AddressPost(
            edtAddress.text.toString(),
            edtCity.text.toString(),
            edtPostCode.text.toString(),
            edtProvince.text.toString()
        )
        viewModel.changeAddress(this, addressPost)
    }

    // Returns false when U.isEmpty reports the four address fields as a group, and true otherwise.
    private fun isFormValid(): Boolean {
        if (U.isEmpty(
                arrayListOf(
                    edtProvince,
                    edtCity,
                    edtPostCode,
                    edtAddress
                )
            )
        ) return false
        return true
    }

    private fun setupObservers() {
        viewModel.addressesResponse.observe(this) {
            if (it != null && isSuccessful(it)) {
                // Only the first entry of the structure list is used, and only its non-empty
                // values are copied in.
                if (!it.data.structure.isNullOrEmpty()) {
                    // Fields already stored on the server are shown and locked
                    val response = it.data.structure.first()
                    if (!response.province.isNullOrEmpty()) {
                        edtProvince.setText(response.province)
                        edtProvince.disable()
                    }
                    if (!response.city.isNullOrEmpty()) {
                        edtCity.setText(response.city)
                        edtCity.disable()
                    }
                    if (!response.postal_code.isNullOrEmpty()) {
                        edtPostCode.setText(response.postal_code)
                        edtPostCode.disable()
                    }
                    if (!response.address.isNullOrEmpty()) {
                        edtAddress.setText(response.address)
                        edtAddress.disable()
                    }
                }
            }
        }
        viewModel.changeAddressResponse.observe(this) {
            if (it != null && isSuccessful(it)) {
                U.snack(this, R.string.addressChangedSuccessfully, 4)
            }
        }
        viewModel.makeCallResponse.observe(this) {
            if (it != null && isSuccessful(it)) {
                U.snack(this, R.string.contactRequestSentSuccessfully, 4)
            }
        }
        viewModel.verifyCallCodeResponse.observe(this) {
            if (it != null && isSuccessful(it)) {
                // A successful response can still carry a failed check; in that case the message
                // from the response data is shown instead.
                if (it.data.success){
                    U.snack(this, R.string.yourNumberSubmitedSuccessfully, 4)
                }else{
                    U.snack(this, it.data.message, 4)
                }
            }
        }
    }
}

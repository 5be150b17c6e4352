/*
 * Lets the user switch an anti-phishing code on and submit it. setupViews installs the switch
 * listener, then the refreshUserInfo callback sets the switch and text field from the user's
 * stored code, and the listener shows or hides the field and enables or disables submit.
 * Submitting a non-empty code starts the button loader and sends an AntiPhishingPost through the
 * view model. The observer from setupObservers then stops the loader and, on success, refreshes
 * user info and closes the screen.
 */
package com.telnero.android.view.activity.Preferences

import android.os.Bundle
import android.view.View
import com.telnero.android.R
import com.telnero.android.databinding.ActivityAntiPhishingCodeBinding
import com.telnero.android.model.data.post.AntiPhishingPost
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.AntiPhishingCodeActivityViewModel
import androidx.databinding.DataBindingUtil
import kotlinx.android.synthetic.main.activity_anti_phishing_code.*

//مربوط به کد ضد فیشینگ
class AntiPhishingCodeActivity : BaseActivity() {

    //------ View ------
    private val binding: ActivityAntiPhishingCodeBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_anti_phishing_code)
    }

    //------ ViewModel ------
    private val viewModel = AntiPhishingCodeActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //instantiating binding
        binding

        //binding viewModel object to xml
        binding.viewModel = viewModel

        //set the lifecycle owner of the binding
        binding.lifecycleOwner = this

        init()

    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        //toolbar
        displayTitle(this@AntiPhishingCodeActivity,U.getString(ToolbarTitle.antiPhishingCode))
        displayBack(this@AntiPhishingCodeActivity)

        //switchActivation
        setupSwitch()

        //آپدیت کردن اطلاعات کاربر
        refreshUserInfo {
            val anti_phishing_code = userInfo.user.anti_phishing_code
            //اگر کد ضد فیشینگ داشته باشد یعنی فعال بوده است و وضعیت آن چک شود
            if (anti_phishing_code.isNotEmpty()){
                // Changing the switch here fires the listener from setupSwitch, showing the field
                // and enabling submit; when the code is empty and the switch is already off,
                // setting isChecked to false fires nothing, so the field and button keep their
                // layout state.
                switchActivation.isChecked = true
                edtAntiPhishingCode.setText(anti_phishing_code)
            }else{
                //غیر فعال کردن سوئیچ
                switchActivation.isChecked = false
            }
        }

        //submit button
        btnSubmit.onClick {
            if(isFormValid()){
                setAntiPhishingCode()

            }
        }
    }

    private fun setAntiPhishingCode() {
        btnSubmit.loader(true)

        val antiPhishingPost = AntiPhishingPost(
            edtAntiPhishingCode.text.toString()
        )
        //ارسال درخواست
        viewModel.setAntiPhishingCode(this,antiPhishingPost)
    }

    private fun isFormValid(): Boolean {
        // Only checks that the field is non-empty; the switch is not consulted here, because
        // setupSwitch calls btnSubmit.disable() while it is off.
        return (!U.isEmpty(edtAntiPhishingCode))
    }

    private fun setupObservers() {
        //setAntiPhishingCodeResponse
        viewModel.setAntiPhishingCodeResponse.observe(this){ response ->
            btnSubmit.loader(false)

            // A null or unsuccessful response leaves the screen open with the loader already
            // stopped, so the user can submit again.
            if (response != null && isSuccessful(response)){
                U.snack(this, R.string.antiPhishingCodeSubmitedSuccessfully, 4)

                //آپدیت کردن اطلاعات کاربر
                refreshUserInfo()

                // The one-second delay keeps the screen up so the success snack can be seen before
                // finish.
                U.doAfter(1000) {
                    finish()
                }
            }
        }
    }


    private fun setupSwitch() {
        switchActivation.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                edtAntiPhishingCode.visibility = View.VISIBLE
                btnSubmit.enable()
            }else{
                edtAntiPhishingCode.visibility = View.GONE
                btnSubmit.disable()
            }
        }
    }

}

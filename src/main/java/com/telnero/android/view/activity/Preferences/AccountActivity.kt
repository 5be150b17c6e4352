/*
 * Builds the account settings screen: onCreate inflates the data-binding layout, attaches the view
 * model and this activity as lifecycle owner, then init runs setupViews once to fill the toolbar
 * and version label and attach a click handler to each row. Most rows pass this activity and a new
 * activity instance to U.changeActivity. The user-levels and terms rows open an address through an
 * ACTION_VIEW intent, and the support row opens the dialer. Verification status is read only
 * during setup, so the authentication row and the personal-info type stay as set until the
 * activity is created again.
 */
package com.telnero.android.view.activity.Preferences

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityAccountBinding
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.view.activity.Authentication.AuthenticationActivity
import com.telnero.android.view.activity.Authentication.ChangePasswordActivity
import com.telnero.android.view.activity.Authentication.TwoStepAuthenticationActivity
import com.telnero.android.view.activity.BankAccount.BankAccountsActivity
import com.telnero.android.view.activity.BankAccount.CardsActivity
import com.telnero.android.view.activity.Verification.CryptoCurrenciesActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.AccountActivityViewModel
import kotlinx.android.synthetic.main.activity_account.*

//مربوط به تنظیمات حساب کاربری
class AccountActivity : BaseActivity() {

    //------ View ------
    private val binding: ActivityAccountBinding by lazy {
        // setContentView runs only when binding is first read, which is why onCreate reads it
        // before init; the synthetic view lookups in setupViews depend on this content view
        // already being set.
        DataBindingUtil.setContentView(this, R.layout.activity_account)
    }

    //------ ViewModel ------
    private val viewModel = AccountActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //instantiating binding
        binding

        //binding viewModel object to xml
        binding.viewModel = viewModel

        //set the lifecycle owner of the binding
        binding.lifecycleOwner = this

        // Must stay after the binding lines, since setupViews reads views from the inflated
        // layout.
        init()

    }

    private fun init() {
        setupViews()
    }

    private fun setupViews() {
        //toolbar
        displayTitle(this@AccountActivity,U.getString(ToolbarTitle.settings))
        displayBack(this@AccountActivity)

        val appVersion = U.getVersionName(this@AccountActivity)
        // A version name of 2.4.1 is shown as v2.4.1.
        txtAppVersion.text = "v$appVersion"
        //بخش احراز هویت بستگی به وضعیت احراز هویت کاربر دارد
        if(U.isUserVerified()){
            // Verified users lose the authentication row and the personal-info row gets type 1;
            // unverified users see the row and get type 3.
            btnAuthentication.visibility = View.GONE
            btnPersonalInfo.setType(1)
        }else{
            btnAuthentication.visibility = View.VISIBLE
            btnPersonalInfo.setType(3)
        }

        //btnPersonalInfo
        btnPersonalInfo.onClick {
            U.changeActivity(this, EditProfileActivity())
        }

        //btnBankAccountsManagement
        btnBankAccountsManagement.onClick {
            U.changeActivity(this, BankAccountsActivity())
        }

        //btnBankCardsManagement
        btnBankCardsManagement.onClick {
            U.changeActivity(this, CardsActivity())
        }

        //btnOrderHistory
        btnOrderHistory.onClick {
            U.changeActivity(this, OrdersActivity())
        }

        //btnChangePassword
        btnChangePassword.onClick {
            U.changeActivity(this, ChangePasswordActivity())
        }

        //btnAntiPhishingCode
        btnAntiPhishingCode.onClick {
            U.changeActivity(this, AntiPhishingCodeActivity())
        }

        //btnTwoStepAuthentication
        btnTwoStepAuthentication.onClick {
            U.changeActivity(this, TwoStepAuthenticationActivity())
        }

        //btnCryptoCurrencies
        btnCryptoCurrencies.onClick {
            U.changeActivity(this, CryptoCurrenciesActivity())
        }

        //btnUserLevels
        btnUserLevels.onClick {
            val url = "https://exchange.example/user-levels"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        //btnInviteFriends
        btnInviteFriends.onClick {
            U.changeActivity(this, InviteFriendsActivity())
        }

        //btnAuthentication
        btnAuthentication.onClick {
            U.changeActivity(this, AuthenticationActivity())
        }

        //btnContactSupport
        btnContactSupport.onClick {
            goToCallPhone()
        }

        //btnTermsAndConditions
        btnTermsAndConditions.onClick {
            // The address is read from configs on each click rather than once at setup.
            val url = configs.terms_url
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        //btnLogout
        btnLogout.setOnClickListener {
            U.logout(this@AccountActivity)
        }
    }

    private fun goToCallPhone() {
        // run hands back the same Intent after its data is set, so callIntent carries the number;
        // a tel value of 5550100 becomes tel:5550100. ACTION_DIAL opens the dialer with the number
        // filled in and places no call.
        val callIntent = Intent(Intent.ACTION_DIAL).run {
            data = Uri.parse("tel:" + configs.tel)
            this
        }
        startActivity(callIntent)
    }


}

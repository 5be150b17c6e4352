/*
 * Runs the first login step. The user enters a mobile number or an email, and the server is asked
 * whether that user exists. LoginType.projectLoginType fixes which field is shown; any other value
 * shows a mobile/email tab bar instead. A login tap records the visible field in LoginType and
 * stores it in edittext. It checks that the field is not empty, then calls viewModel.isUser. The
 * isUserResponse observer passes the reply back into checkIsUserExist, which opens
 * PasswordActivity or RegisterActivity. The close and guest buttons either go back or restart
 * MainActivity.
 */
package com.telnero.android.view.activity.Authentication

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityLoginBinding
import com.telnero.android.model.data.IsUser
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.IsUserPost
import com.telnero.android.utils.LoginType
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomEdittext
import com.telnero.android.view.activity.MainActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.LoginActivityViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity() {

    // The layout is inflated and set as content view on first access. onCreate makes that access
    // before init(), so the synthetic view references resolve.
    private val binding: ActivityLoginBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_login)
    }
    private val viewModel = LoginActivityViewModel()

    // "mobile" and "email" lock the screen to one field; any other value shows the tabs.
    var usernameType = LoginType.projectLoginType

    // This is assigned only on a login tap. isFormValid, checkIsUserExist and both navigation
    // methods read it, so they depend on that tap having happened.
    lateinit var edittext: CustomEdittext
    // While true, tab selections are ignored. setupTablayout raises it around the programmatic
    // first selection.
    var onlySwitchTab = true
    var selectedUsernameTypeInBothUsernameType = "mobile"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.also {
            it.viewModel = viewModel
            it.lifecycleOwner = this
        }

        // Runs after the binding access, so the content view exists before views are wired.
        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        U.bringThePageUnderStatusBar(this)

        setLoginType()

        btnClose.setOnClickListener {
            //check if main is open
            if (VarHolder.isMainActivityOpen)
                onBackPressed()
            else
                goToMainActivity()
        }

        // The field choice is resolved first because isFormValid reads the edittext chosen there.
        btnLogin.onClick {

            setEnteredUsernameType()
            if (!isFormValid()) return@onClick

            checkIsUserExist()
        }

        btnLoginAsAGuest.setOnClickListener {
            //check if main is open
            if (VarHolder.isMainActivityOpen)
                onBackPressed()
            else
                goToMainActivity()
        }

    }

    private fun setEnteredUsernameType() {


        val isMobileEntered = edtMobileNumber.visibility == View.VISIBLE
        U.print(isMobileEntered.toString(),"f23f23f23")



        LoginType.setIsUserEnteredMobile(isMobileEntered)
        // For example, when the email tab is showing, edtMobileNumber is GONE, so this stores
        // false and "email".
        LoginType.userLoginTypeEntered = if (isMobileEntered) "mobile" else "email"
        U.print(LoginType.getIsUserEnteredMobile().toString(),"f23f23f23")


        edittext = if (LoginType.getIsUserEnteredMobile()) edtMobileNumber else edtEmail

    }

    private fun setLoginType() {
        // The value only decides the initial layout. Tabs are built only in the fallback case.
        when (usernameType) {
            "mobile" -> toggleLoginType(switchToMobile = true)
            "email" -> toggleLoginType(switchToMobile = false)
            else -> setupTablayout()
        }
    }

    private fun setupTablayout() {
        tabLayout.visibility = View.VISIBLE

        addTab(U.getString(R.string.mobile))
        addTab(U.getString(R.string.email))

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab 0 is the mobile tab (it is added first). Any other position, or a null tab,
                // switches to email.
                if (!onlySwitchTab) {
                    val isUserEnteredMobile = tab?.position == 0
                    toggleLoginType(isUserEnteredMobile)
                    selectedUsernameTypeInBothUsernameType =
                        if (isUserEnteredMobile) "mobile" else "email"


                    U.print(tab?.position.toString(), "jf0230fj2309")
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })


        // The flag stays raised during this selection, so the listener does not toggle field
        // visibility. It is lowered afterwards so later user taps do.
        onlySwitchTab = true
        tabLayout.selectTab(tabLayout.getTabAt(0))
        onlySwitchTab = false


    }

    private fun addTab(title: String) = tabLayout.addTab(tabLayout.newTab().setText(title))

    // Exactly one of the two fields ends up visible, which is what setEnteredUsernameType relies
    // on.
    private fun toggleLoginType(switchToMobile: Boolean) {
        edtMobileNumber.visibility = if (switchToMobile) View.VISIBLE else View.GONE
        edtEmail.visibility = if (switchToMobile) View.GONE else View.VISIBLE
    }

    private fun setupObservers() {
        viewModel.isUserResponse.observe(this, Observer {
            // The loader is cleared on every emission, including failures. Only a non-null,
            // successful reply continues the flow.
            btnLogin.loader(false)
            if (it != null && isSuccessful(it)) {
                val response = (it.data as IsUser?)
                checkIsUserExist(response)
            }
        })
    }

    // This method has two roles. With no response it sends the request; with a response it routes
    // the user. An existing, verified user goes to the password screen. An unverified or unknown
    // user goes to registration.
    private fun checkIsUserExist(response: IsUser? = null) {
        if (response != null) {
            if (response.existing) {
                if (response.verified) {
                    goToPasswordActivity()
                } else {
                    goToRegisterActivity()
                }
            } else {
                goToRegisterActivity() //user should register
            }
        } else {
            btnLogin.loader(true)
            val usernameEntered = edittext.text.toString()
            viewModel.isUser(this, IsUserPost(usernameEntered))
        }
    }

    private fun goToPasswordActivity() {
        Intent(this, PasswordActivity::class.java).also {
            it.putExtra("username", edittext.text.toString())
            startActivityForResult(it, 1)
        }
    }

    private fun goToRegisterActivity() {
        Intent(this, RegisterActivity::class.java).also {
            it.putExtra("username", edittext.text.toString())
            startActivityForResult(it, 1)
        }
    }

    // Every back exit reports result 121 to whichever activity started this one.
    override fun onBackPressed() {
        setResult(121)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 5555 from either child screen closes this screen too, passing 121 upward.
        if (resultCode == 5555) onBackPressed()
    }

    // The only check is non-emptiness; no format is validated.
    private fun isFormValid() = !U.isEmpty(edittext)

    private fun goToMainActivity() {
        // The back stack is cleared first, so MainActivity becomes the only screen.
        U.finishAllPreviousActivities(this)
        U.changeActivity(this@LoginActivity, MainActivity())
    }

}

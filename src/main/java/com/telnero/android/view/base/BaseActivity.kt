/*
 * Base activity that sets up the activity_base data-binding layout, attaches its view model and
 * registers for DroidNet connectivity changes, showing a non-cancelable dialog while the device is
 * offline. Configs, user id, user info, password and the Pusher client are properties that read
 * and write the same U properties, so every BaseActivity and BaseFragment sees the same values.
 * Subclasses also get toolbar helpers, a one-shot user-info refresh and a guarded way to open
 * LoginActivity.
 */
package com.telnero.android.view.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityBaseBinding
import com.telnero.android.model.data.Configs
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.User
import com.telnero.android.model.data.UserInfo
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.activity.Authentication.LoginActivity
import com.telnero.android.viewModel.BaseActivityViewModel
import com.droidnet.DroidListener
import com.droidnet.DroidNet
import com.pusher.client.Pusher
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

open class BaseActivity : AppCompatActivity(), DroidListener {

    private val binding: ActivityBaseBinding by binding(R.layout.activity_base)
    private val viewModel = BaseActivityViewModel()
    var noInternetDialog: CustomMessageDialog? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    /**
     * DataBindingUtil.setContentView runs only when the lazy value is first read. The layout is
     * therefore set on the first access to binding, not at construction, when the window does not
     * exist yet.
     */
    protected inline fun <reified T : ViewDataBinding> binding(@LayoutRes resId: Int): Lazy<T> =
        lazy { DataBindingUtil.setContentView<T>(this, resId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching the lazy binding inflates the layout
        binding
        binding.viewModel = viewModel
        // With a lifecycleOwner, LiveData bound in the layout updates the views while this
        // activity is active.
        binding.lifecycleOwner = this

        init()
    }


    private fun init() {
        U.connectToWebSocket()
        U.changeLanguage(this)
        // Registration here is paired with removal in onDestroy, and this listener receives
        // onInternetConnectivityChanged.
        DroidNet.getInstance().addInternetConnectivityListener(this)
    }


    private fun showNoInternetDialog() {
        // With isCancelable set to false, the user cannot dismiss the dialog; only a later
        // connected callback dismisses it.
        noInternetDialog = CustomMessageDialog().apply {
            isCancelable = false
        }
        noInternetDialog?.setIcon(R.drawable.ic_no_internet)
        noInternetDialog?.setTitle(U.getString(R.string.noInternetConnection))
        noInternetDialog?.setDescription(U.getString(R.string.pleaseMakeSureTheDeviceHasAnActiveInternetConnection))
        noInternetDialog?.show(this)
    }

    override fun onDestroy() {
        DroidNet.getInstance().removeInternetConnectivityChangeListener(this)
        super.onDestroy()
    }

    override fun onInternetConnectivityChanged(isConnected: Boolean) {
        if (isConnected)
            noInternetDialog?.dismiss()
        else
            showNoInternetDialog()
    }

    fun re(t: Throwable) = U.re(t)

    var configs: Configs
        get() = U.configs
        set(value) {
            U.configs = value
        }

    var user_id: Int
        get() = U.userId
        set(value) {
            U.userId = value
        }

    var userInfo: UserInfo
        get() = U.userInfo
        set(value) {
            U.userInfo = value
        }

    var userPassword: String
        get() = U.userPassword.replace("\"", "")
        set(value) {
            U.userPassword = value
        }

    var pusher: Pusher?
        get() = U.pusher
        set(value) {
            U.pusher = value
        }

    fun displayTitle(activity: AppCompatActivity, title: String) {
        activity.findViewById<CustomTextView>(R.id.txtToolbarTitle).apply {
            activity.findViewById<View>(R.id.toolbarDivider).visibility = View.VISIBLE
            visibility = View.VISIBLE
            text = title
        }
    }

    fun displayBack(activity: AppCompatActivity) {
        activity.findViewById<ImageView>(R.id.btnBack).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                activity.onBackPressed()
            }
        }
    }

    fun showThinnerToolbar(activity: AppCompatActivity) {
        activity.findViewById<FrameLayout>(R.id.toolbar).apply {
            val thinnerHeight = 70
            // The value 70 is assigned directly to LayoutParams.height, which is in pixels.
            layoutParams.height = thinnerHeight
        }
    }

    fun refreshUserInfo(onRefreshed: ((response: Response<User>) -> Unit)? = null) {
        // The current value is captured before the refresh. If LiveData replays it to the new
        // observer, the identity check below ignores it, so only a newer response is handled.
        val stale = viewModel.userInfoResponse.value
        viewModel.refreshUserInfo(this)
        viewModel.userInfoResponse.observe(this, object : Observer<Response<User>?> {
            override fun onChanged(response: Response<User>?) {
                if (response == null || response === stale) return
                // The observer removes itself on the first fresh response. As a result,
                // onRefreshed runs at most once per call, and not at all when that response is
                // unsuccessful.
                viewModel.userInfoResponse.removeObserver(this)
                if (isSuccessful(response)) {
                    onRefreshed?.invoke(response)
                    U.print("User updated")
                }
            }
        })
    }

    fun loader(activity: Activity, show: Boolean) {
        U.loader(activity, show)
    }

    fun <T> isSuccessful(response: Response<T>?): Boolean {
        return response?.let {
            // Only code 200 counts as success; a null response or any other code, such as 201,
            // gives false.
            it.code == 200
        } ?: false
    }

    fun isUserLoggedIn(): Boolean {
        return !userInfo.token.isNullOrEmpty()
    }

    fun goToLoginActivity(activity: Activity) {
        // The flag blocks repeated starts until the block given to U.doAfter(2000) clears it. That
        // block is scheduled on every call, including blocked ones, and the result returns with
        // request code 1343.
        if (!isLoginActivityStartCalled) {
            this.startActivityForResult(
                Intent(activity, LoginActivity::class.java),
                loginActivityRequestCode
            )
            isLoginActivityStartCalled = true
        }

        U.doAfter(2000) {
            isLoginActivityStartCalled = false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    var isLoginActivityStartCalled = false
    val loginActivityRequestCode = 1343

}

/*
 * Runs the start-up checks behind the splash screen and then routes to the next screen. The
 * version check response either shows an update dialog or requests configs. The configs response
 * filters and stores the config lists, then checkPinCode picks the intro, main or pin code screen.
 * Main, login and pin code open after SPLASH_DELAY and finish the splash, while the intro opens at
 * once.
 */
package com.telnero.android.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivitySplashBinding
import com.telnero.android.model.data.CheckVersion
import com.telnero.android.model.data.Configs
import com.telnero.android.model.data.post.CheckVersionPost
import com.telnero.android.utils.G
import com.telnero.android.utils.U
import com.telnero.android.utils.PROJECT
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.activity.Authentication.LoginActivity
import com.telnero.android.view.activity.Authentication.PinCode.PinCodeActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.SplashActivityViewModel
import androidx.databinding.DataBindingUtil

class SplashActivity : BaseActivity() {

    /**
     * This is the number of milliseconds each delayed screen change waits through U.doAfter.
     */
    val SPLASH_DELAY = 1000L
    private val binding: ActivitySplashBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_splash)
    }
    private val viewModel = SplashActivityViewModel()
    /**
     * It is read through getUpdateType when a store update is chosen, and values other than 0 or 1
     * make the update button do nothing.
     */
    private val updateType = 1 //0: CafeBazaar, 1: Google Play

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            viewModel = this@SplashActivity.viewModel
            lifecycleOwner = this@SplashActivity
        }

        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        //make the view full screen
        U.bringThePageUnderStatusBar(this)

        //App version
        val versionName = U.getVersionName(IntroActivity@ this)
        findViewById<CustomTextView>(R.id.txtAppVersion).text = "VER $versionName"

        //Check update request
        checkVersion(versionName)
    }

    private fun checkVersion(appVersion: String) {
        val postBody = CheckVersionPost(appVersion)
        viewModel.checkVersion(this, postBody)
    }

    /**
     * An empty stored token routes to login after the delay; otherwise the same pin code routing
     * used after configs runs.
     */
    private fun checkIsUserLoggedIn() {
        U.print(userInfo.token, "userToken")
        if (U.isEmpty(userInfo.token))
            goToLoginActivity()
        else {
            checkPinCode()

        }

    }

    /**
     * With no saved pin code, the first run goes to the intro and sets introPassed, so later runs
     * go straight to main. A saved pin code always leads to the pin code screen. For example, an
     * empty pin with introPassed false opens the intro and stores true.
     */
    fun checkPinCode() {
        if (G.app.pref?.getString("pinConde", "").toString().isEmpty()) {
            if (G.app.pref?.getBoolean("introPassed", false)!!) {
                goToMainActivity()
            } else {
                goToIntroActivity()
                // commit writes synchronously, so the flag is stored before this method returns.
                G.app.prefEdit?.putBoolean("introPassed", true)?.commit()
            }
        } else {
            gotoPinCodeActivity()
        }
    }

    private fun goToIntroActivity() {
        // Unlike the other routes, this one has no delay and no finish.
        U.changeActivity(IntroActivity@ this, IntroActivity())
    }


    private fun gotoPinCodeActivity() {
        U.doAfter(SPLASH_DELAY) {
            U.changeActivity(IntroActivity@ this, PinCodeActivity())
            finish()
        }
    }

    private fun goToLoginActivity() {
        U.doAfter(SPLASH_DELAY) {
            U.changeActivity(IntroActivity@ this, LoginActivity())
            finish()
        }
    }

    private fun goToMainActivity() {
        U.doAfter(SPLASH_DELAY) {
            U.changeActivity(IntroActivity@ this, MainActivity())
            finish()
        }
    }

    fun getUpdateType(): Int {
        return updateType
    }

    private fun setupObservers() {
        //Check version
        viewModel.checkVersionResponse.observe(IntroActivity@ this, Observer {
            // A null or failed response stops the chain here, leaving the user on the splash
            // screen.
            if (it != null && isSuccessful(it)) {
                U.print(U.toJson(it.data), "f32oifj209fj")
                // Start-up runs in a chain: version check, then configs, then the pin code check.
                // When an update exists, "later" sends the configs request.
                if ((it.data as CheckVersion).hasUpdate) {//has an update
                    //Show update dialog
                    val updateDialog = CustomMessageDialog()
                    updateDialog.apply {
                        title = U.getString(R.string.newVersionIsAvailable)

                        positiveButtonText = U.getString(R.string.update)

                        // With a forced update the negative button is labelled close, and pressing
                        // it ends the activity instead of continuing.
                        negativeButtonText = U.getString(if ((it.data as CheckVersion).forceUpdate) R.string.close else R.string.later)

                        // The dialog stays open after this click, because only the negative
                        // handler dismisses it.
                        onPositiveButtonClick {
                            //if the app is NOT in the market
                            if (it.data!!.webUpdate) {
                                openAppOnWebSite()
                            } else //Market
                                when (getUpdateType()) {
                                    0 -> openAppOnCafeBazaar()
                                    1 -> openAppOnGooglePlay()
                                }
                        }

                        onNegativeButtonClick {
                            updateDialog.dismiss()
                            // A forced update ends the activity; otherwise start-up goes on to
                            // configs, just as when there is no update.
                            if (it.data!!.forceUpdate)
                                finish()
                            else
                                viewModel.getConfigs(this@SplashActivity)
                        }

                        // The dialog cannot be cancelled, so one of the two buttons is the only
                        // way forward.
                        isCancelable = false

                        show(IntroActivity@ this@SplashActivity)
                    }
                } else { //no update
                    //Get configs
                    viewModel.getConfigs(this)
                }
            }
        })

        //Configs
        viewModel.configsResponse.observe(this, androidx.lifecycle.Observer {
            if (it != null && isSuccessful(it)) {
                U.print(U.toJson(it.data), "0f192jf0jf923jf")

                //Edit config
                configs = editConfig(it.data as Configs)

                val configs = it.data as Configs
                // Each of these fields must be non-null, or !! throws and checkPinCode is never
                // reached.
                VarHolder.fa_iso_codes = configs.fa_iso_codes!!
                VarHolder.en_iso_codes = configs.en_iso_codes!!
                VarHolder.beatified_en_iso_code = configs.beatified_en_iso_code!!
                VarHolder.fa_words = configs.fa_words!!
                VarHolder.currency_pairs = configs.currency_pairs!!
                VarHolder.currencies = configs.currencies!!

                checkPinCode()
            }
        })

        //Me level
        viewModel.meLevelResponse.observe(this, androidx.lifecycle.Observer {
            // Any successful level response sends the user to main after the delay.
            if (it != null && isSuccessful(it)) {
                goToMainActivity()
            }
        })
    }

    /**
     * Only in the FXMETAGOLD project does this drop every "irt" entry from currencies, tags and
     * categories, and every pair with irt on either side. The same object is changed and returned.
     * For example, the pairs irt/usd and eur/usd become just eur/usd.
     */
    private fun editConfig(data: Configs): Configs {
        //Remove IRT from currencies for Fxmetagold
        if (PROJECT.CURRENT_PROJECT == PROJECT.FXMETAGOLD) {
            with(data) {
                // filterTo writes into a new ArrayList, while a null list stays null through the
                // safe call.
                currencies = currencies?.filterTo(ArrayList()) { it.iso_code != "irt" }
                currency_pairs =
                    currency_pairs?.filterTo(ArrayList()) { it.currency2_iso_code != "irt" && it.currency1_iso_code != "irt" }
                currency_tags = currency_tags?.filterTo(ArrayList()) { it.tag != "irt" }
                currency_category = currency_category?.filterTo(ArrayList()) { it.category != "irt" }
            }
        }

        return data
    }

    fun openAppOnWebSite() {
        // These three methods open their link with a view intent, and startActivity throws
        // ActivityNotFoundException if no installed app can handle it.
        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.parse("https://downloads.example/dlapp")
        startActivity(intent)
    }

    fun openAppOnGooglePlay() {
        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")
        startActivity(intent)
    }

    fun openAppOnCafeBazaar() {
        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.parse("bazaar://details?id=YOUR_APP_ID")
        startActivity(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}

package com.telnero.android.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.droidnet.DroidNet
import uk.co.chrisjenx.calligraphy.CalligraphyConfig

/**
 * The Application: holds the app's SharedPreferences, sets the default font and starts the
 * connectivity watcher that BaseActivity listens to.
 */
class G : Application() {

    var pref: SharedPreferences? = null
    var prefEdit: SharedPreferences.Editor? = null

    override fun onCreate() {
        super.onCreate()
        app = this
        pref = getSharedPreferences("telnero", Context.MODE_PRIVATE)
        prefEdit = pref?.edit()

        CalligraphyConfig.initDefault(
            CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/IRANYekanMobileRegular.ttf")
                .build()
        )
        DroidNet.init(this)
    }

    companion object {
        lateinit var app: G
    }
}

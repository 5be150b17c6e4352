/*
 * Checks the first launch: the splash screen shows the app version, loads the configs from
 * StubServer into VarHolder and U, and routes to the intro on the first launch but to MainActivity
 * afterwards, while a newer server version brings up the update dialog instead.
 */
package com.telnero.android

import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.view.activity.IntroActivity
import com.telnero.android.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** Launch, version check, configs, route on. */
class SplashTest : AppTest() {

    @Test
    fun launchFetchesConfigsThenIntroFirstAndMainLater() {
        val splash = launch()
        assertTrue(texts(splash).contains("VER 1.0"))
        val intro = next(splash)
        assertTrue(intro is IntroActivity)
        // Every currency pair in the server's configs must reach VarHolder, so the two sizes
        // match.
        assertEquals(StubServer.state.configs().currency_pairs!!.size, VarHolder.currency_pairs.size)
        assertTrue(U.configs.currencies!!.isNotEmpty())

        // A second launch in the same test no longer shows the intro and goes straight to the main
        // screen.
        assertTrue(next(launch()) is MainActivity)
    }

    @Test
    fun newerVersionShowsTheUpdateDialog() {
        // The server now reports a version above the app's own "VER 1.0", which is what triggers
        // the dialog.
        StubServer.latestVersion = "2.0"
        launch()
        val dialog = waitFor("update dialog") { ShadowDialog.getLatestDialog() }
        assertTrue(texts(dialog.window!!.decorView).contains("New version is available"))
    }
}

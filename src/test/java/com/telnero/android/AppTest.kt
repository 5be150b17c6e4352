package com.telnero.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.squareup.picasso.PicassoProvider
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.LoginPost
import com.telnero.android.model.data.post.RegisterPost
import com.telnero.android.api.RetrofitClient
import com.telnero.android.utils.G
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.model.data.Configs
import com.telnero.android.model.data.UserInfo
import com.telnero.android.view.activity.MainActivity
import com.telnero.android.view.activity.SplashActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Account
import stubs.server.StubServer

/**
 * Base of the app's tests: each runs the app from its launcher activity under Robolectric, against the stand-in
 * server (stubs/server) started in this JVM, and follows the screens the app itself opens.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        init {
            // Robolectric is the Android host here: libraries that ask which VM they run on (Retrofit delivers its
            // callbacks on the main thread only on Android) must get the answer an Android device gives.
            System.setProperty("java.vm.name", "Dalvik")
        }
    }

    @Before
    fun startServer() {
        StubServer.start()
        StubServer.reset()
        // Robolectric keeps the app's objects from one test to the next; a new install starts with none of their state.
        U.userInfo = UserInfo()
        U.configs = Configs()
        VarHolder.currency_pairs = ArrayList()
        VarHolder.currencies = ArrayList()
        VarHolder.isMainActivityOpen = false
        VarHolder.isMenuOpen = false
        U.pusher?.disconnect()
        U.pusher = null
        // The system creates the providers that the manifest declares; Robolectric leaves that to its host.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.telnero.android.com.squareup.picasso")
        Robolectric.setupContentProvider(TedPermissionProvider::class.java, "com.telnero.android.tedpermissionprovider")
    }

    /** Lets the calls a test's screens still have in flight end, so that their replies don't reach the next test. */
    @After
    fun letCallsEnd() {
        val d = RetrofitClient.okHttpClient.dispatcher()
        var calm = 0
        val end = System.currentTimeMillis() + 10_000
        while (calm < 3 && System.currentTimeMillis() < end) {
            settle(100)
            calm = if (d.runningCallsCount() + d.queuedCallsCount() == 0) calm + 1 else 0
        }
    }

    /**
     * Runs the main looper (and the server's replies) until [value] gives a non-null result. The looper's clock
     * keeps pace with the wall clock, as a device's would, in steps short enough not to skip a snack bar.
     */
    fun <T> waitFor(what: String = "condition", seconds: Int = 30, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        var last = System.currentTimeMillis()
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val v = try { value() } catch (e: RuntimeException) { null }
            if (v != null && v != false) return v
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis((now - last).coerceIn(50, 500)))
            last = now
        }
    }

    /**
     * A registered and activated user, logged in the way PasswordActivity leaves the app (token, user, id and
     * password stored; the intro seen), through the app's own API client. Returns the stand-in's account.
     */
    fun signIn(mobile: String = "09120000001", password: String = "secret123"): Account {
        val id = U.api().register(RegisterPost("Sara", "Ahmadi", mobile, null, password, password, "", "mobile")).execute().body()!!.data.user_id
        U.api().activateUser(ActivateUserPost(mobile, StubServer.lastCode(mobile)!!, id.toString())).execute()
        val info = U.api().login(LoginPost(mobile, password, "mobile")).execute().body()!!.data
        U.userInfo = info
        U.userId = info.user.id
        U.userPassword = password
        G.app.prefEdit?.putBoolean("introPassed", true)?.commit()
        return StubServer.account(mobile)!!
    }

    /** Lets the main looper and the server's replies run for [ms] of wall time. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        var last = System.currentTimeMillis()
        while (last < end) {
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis((now - last).coerceIn(50, 500)))
            last = now
        }
    }

    fun launch(): Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** The screen [from] opens next (the intent it started), created and resumed as the system would. */
    fun next(from: Activity, seconds: Int = 30): Activity = open(started("a screen after ${from.javaClass.simpleName}", seconds))

    /** The next intent the app started: to one of its screens, or to another app (dial, browser). */
    fun started(what: String = "a started intent", seconds: Int = 30): Intent =
        waitFor(what, seconds) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** [v] and every view below it. */
    fun all(v: View): Sequence<View> = sequenceOf(v) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { all(g.getChildAt(it)) } } ?: emptySequence())

    /** The texts of [root]'s views that are on screen, in order. */
    fun shown(root: View): List<String> =
        all(root).filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }.toList()

    fun has(root: View, text: String) = shown(root).any { it.contains(text) }

    /** Waits until [a] shows [text] (a snack, a field, a title). */
    fun shows(a: Activity, text: String) = waitFor("\"$text\" on ${a.javaClass.simpleName}") { texts(a).any { it.contains(text) } }

    /** The dialog on screen that shows [text]. */
    fun dialogWith(text: String): View = waitFor("a dialog with $text") {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { has(it, text) }
    }

    /** Taps [option] in the dialog that lists it. */
    fun pick(option: String) = tap(all(dialogWith(option)).first { it is TextView && it.text.toString() == option })

    /** Waits for the snack bar with [text], then for it to go, as a user reads it before the next tap. */
    fun snack(a: Activity, text: String) {
        fun snacks() = all(a.window.decorView).filter { it.id == R.id.customSnackbarTextview }.map { (it as TextView).text.toString() }.toList()
        waitFor("snack $text") { snacks().contains(text) }
        waitFor("snack $text gone") { snacks().isEmpty() }
    }

    /** The app from its start to the main screen, as a signed-in user opens it. */
    fun main(): MainActivity = next(launch()) as MainActivity

    fun tab(main: MainActivity, i: Int) = tap(main.findViewById<AHBottomNavigation>(R.id.bottomNavigation).getViewAtPosition(i))

    /** Taps [v] as a finger would: the first view in it that listens for clicks, else its clickable parent. */
    open fun tap(v: View) {
        (all(v).firstOrNull { it.hasOnClickListeners() } ?: generateSequence(v) { it.parent as? View }.first { it.isClickable }).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Visible texts of a screen, in layout order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown || !v.getGlobalVisibleRect(android.graphics.Rect())) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(a: Activity) = texts(a.window.decorView)
}

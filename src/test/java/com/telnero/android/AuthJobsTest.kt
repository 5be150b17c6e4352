/*
 * Drives the sign-in flows end to end on top of AppTest. Each test launches the app or opens a
 * screen, fills fields and taps buttons through the private helpers at the bottom, and follows
 * each started intent with next. It then checks both what the screen shows and what StubServer
 * recorded: accounts, codes, tokens and log-ins. When a test needs an account to exist already,
 * the account is made directly on StubServer.state, so the screens are used only from the step the
 * test is about. The helpers idle the main looper before each click or typed field so that earlier
 * replies and bindings have landed.
 */
package com.telnero.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.LoginPost
import com.telnero.android.model.data.post.RegisterPost
import com.telnero.android.model.data.post.ResetPasswordPost
import com.telnero.android.model.data.post.SendForgotPassPost
import com.telnero.android.utils.G
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomEdittext
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.view.activity.Authentication.ActivationActivity
import com.telnero.android.view.activity.Authentication.Check2faActivity
import com.telnero.android.view.activity.Authentication.ForgotPasswordActivity
import com.telnero.android.view.activity.Authentication.LoginActivity
import com.telnero.android.view.activity.Authentication.OTPActivity
import com.telnero.android.view.activity.Authentication.PasswordActivity
import com.telnero.android.view.activity.Authentication.PinCode.ChoosePinCodeActivity
import com.telnero.android.view.activity.Authentication.PinCode.PinCodeActivity
import com.telnero.android.view.activity.Authentication.RegisterActivity
import com.telnero.android.view.activity.Authentication.ResetPasswordActivity
import com.telnero.android.view.activity.IntroActivity
import com.telnero.android.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import stubs.server.StubServer
import stubs.server.Totp
import java.time.Duration

/** Intro, guest, sign-up, log-in, 2FA, password reset, PIN, log-out, no-internet (and the launch's "later"). */
class AuthJobsTest : AppTest() {

    /**
     * Shared by every test here; each test registers it itself, if it needs an account at all.
     */
    private val mobile = "09121112222"

    @Test
    fun laterOnAnOptionalUpdateStillFetchesConfigs() {
        // A latest version on StubServer makes the launch show the update dialog this test waits
        // for.
        StubServer.latestVersion = "2.0"
        val splash = launch()
        val dialog = waitFor("update dialog") { ShadowDialog.getLatestDialog() }
        // btnNegative is the "later" choice, which lets the launch go on to the intro.
        click(dialog.findViewById<View>(R.id.btnNegative))
        assertTrue(next(splash) is IntroActivity)
        // The configs still arrive: the app holds as many currency pairs as StubServer serves.
        assertEquals(StubServer.state.configs().currency_pairs!!.size, VarHolder.currency_pairs.size)
    }

    @Test
    fun introSlidesThenSkipToLogin() {
        val intro = next(launch())
        val pager = intro.findViewById<ViewPager>(R.id.viewPager)
        // Five slides, each checked below by its title text.
        assertEquals(5, pager.adapter!!.count)
        // setCurrentItem with smoothScroll false jumps straight to slide i, so its title is laid
        // out without waiting for an animation.
        listOf("one", "two", "three", "four", "five").forEachIndexed { i, n ->
            pager.setCurrentItem(i, false)
            shows(intro, "Intro $n title")
        }
        click(intro, R.id.btnSkipIntro)
        assertTrue(next(intro) is LoginActivity)
        // Skipping both finishes the intro and stores introPassed in the preferences.
        assertTrue(intro.isFinishing)
        assertTrue(G.app.pref!!.getBoolean("introPassed", false))
    }

    @Test
    fun guestBrowsesMain() {
        val login = toLogin()
        login.findViewById<View>(R.id.btnLoginAsAGuest).performClick()
        val main = next(login)
        assertTrue(main is MainActivity)
        shows(main, "Guest user")
        assertTrue(main.findViewById<View>(R.id.lnrGuestLogin).isShown)
        // A guest browses with no token in U.userInfo.
        assertTrue(U.userInfo.token.isNullOrEmpty())
    }

    @Test
    fun registerWithTheActivationCode() {
        val login = toLogin()
        // An unregistered number sends the log-in screen on to RegisterActivity.
        type(login, R.id.edtMobileNumber, mobile)
        click(login, R.id.btnLogin)
        val register = next(login)
        assertTrue(register is RegisterActivity)
        type(register, R.id.edtFirstName, "Sara")
        type(register, R.id.edtLastName, "Ahmadi")
        type(register, R.id.edtPassword, "secret123")
        // The confirmation differs by one character, so the mismatch message comes first.
        type(register, R.id.edtConfirmPassword, "secret124")
        click(register, R.id.btnRegister)
        shows(register, "The password confirmation does not match")
        // setText replaces the field's content, where type would append to what is already there.
        register.findViewById<CustomEdittext>(R.id.edtConfirmPassword).edittext.setText("secret123")
        click(register, R.id.btnRegister)
        val activation = next(register)
        assertTrue(activation is ActivationActivity)
        shows(activation, "Enter the activation code sent to $mobile")
        val code = StubServer.lastCode(mobile)!!
        // Always differs from the real code: if that is "1000" the test types "1001", otherwise
        // "1000".
        type(activation, R.id.edtActivationCode, if (code == "1000") "1001" else "1000")
        shows(activation, "The code is wrong or has expired")
        type(activation, R.id.edtActivationCode, code)
        assertTrue(next(activation) is ChoosePinCodeActivity)
        val account = StubServer.account(mobile)!!
        assertTrue(account.verified)
        assertEquals("secret123", account.password)
        // StubServer's token map pairs each token with its account, and the app must hold the
        // token issued for this account.
        assertEquals(account, StubServer.state.tokens[U.userInfo.token]!!.first)
        // Registering through the screens leaves the password in U.userPassword as well.
        assertEquals("secret123", U.userPassword)
    }

    @Test
    fun logInWithThePasswordAndNoOther() {
        registered(mobile, "secret123")
        val password = toPassword(mobile)
        shows(password, "Enter the password of $mobile")
        type(password, R.id.edtPassword, "secret124")
        click(password, R.id.btnLogin)
        shows(password, "The username or password is wrong")
        // A wrong password leaves no token on StubServer.
        assertTrue(StubServer.state.tokens.isEmpty())
        password.findViewById<CustomEdittext>(R.id.edtPassword).edittext.setText("secret123")
        click(password, R.id.btnLogin)
        assertTrue(next(password) is ChoosePinCodeActivity)
        // The token's second flag is true here, as it is after a passed 2FA check below; false
        // marks a token whose code is still pending.
        assertEquals(true, StubServer.state.tokens[U.userInfo.token]!!.second)
        assertEquals(mobile, U.userInfo.user.username)
        // Exactly one entry, so the failed attempt added none to logins.
        assertEquals(1, StubServer.state.logins.size)
    }

    @Test
    fun twoFactorCodeBySms() {
        // registered returns the account, so its 2FA mode can be set before the log-in.
        registered(mobile, "secret123").twoFa = "sms"
        val check = toCheck2fa(mobile, "secret123")
        shows(check, "Enter the code sent to $mobile")
        // StubServer issued a token and the check screen got it in the "token" extra, still
        // unchecked.
        assertEquals(false, StubServer.state.tokens[check.intent.getStringExtra("token")]!!.second)
        // The app keeps no token until the code is checked.
        assertTrue(U.userInfo.token.isNullOrEmpty())
        type(check, R.id.edtActivationCode, StubServer.lastCode(mobile)!!)
        assertTrue(next(check) is ChoosePinCodeActivity)
        assertEquals(true, StubServer.state.tokens[U.userInfo.token]!!.second)
    }

    @Test
    fun twoFactorGoogleAuthenticatorTakesSixDigits() {
        // StubServer.totp turns this secret into the current code it accepts for the account.
        val secret = Totp.secret()
        registered(mobile, "secret123").apply { googleSecret = secret; twoFa = "google" }
        val check = toCheck2fa(mobile, "secret123")
        shows(check, "Enter the code received by the google authenticator software")
        type(check, R.id.edtActivationCode, StubServer.totp(secret))
        assertTrue(next(check) is ChoosePinCodeActivity)
        assertEquals(true, StubServer.state.tokens[U.userInfo.token]!!.second)
    }

    @Test
    fun forgotPasswordResetsItToTheNewOne() {
        registered(mobile, "secret123")
        val password = toPassword(mobile)
        password.findViewById<View>(R.id.btnForgotPassword).performClick()
        val forgot = next(password)
        assertTrue(forgot is ForgotPasswordActivity)
        // The forgot screen is prefilled with the number typed on the log-in screen.
        assertEquals(mobile, forgot.findViewById<CustomEdittext>(R.id.edtMobileNumber).text.toString())
        click(forgot, R.id.btnNext)
        val reset = next(forgot)
        assertTrue(reset is ResetPasswordActivity)
        shows(reset, "Enter the code sent to $mobile")
        type(reset, R.id.edtActivationCode, StubServer.lastCode(mobile)!!)
        type(reset, R.id.edtNewPassword, "newpass456")
        type(reset, R.id.edtRepeatPassword, "newpass456")
        click(reset, R.id.btnNext)
        // The reset screen finishes itself once StubServer has accepted the new password.
        waitFor("reset done") { reset.isFinishing }
        assertEquals("newpass456", StubServer.account(mobile)!!.password)
        // Robolectric does not pass a result between separately built activities, so the test
        // hands the reset screen's result code to the forgot screen itself.
        shadowOf(forgot).receiveResult(reset.intent, shadowOf(reset).resultCode, null)
        shows(forgot, "Password changed successfully")
        waitFor("forgot screen closed") { forgot.isFinishing }
        // The password screen stayed open under the others and is reused with the new password.
        type(password, R.id.edtPassword, "newpass456")
        click(password, R.id.btnLogin)
        assertTrue(next(password) is ChoosePinCodeActivity)
    }

    @Test
    fun choosePinTwiceThenMain() {
        registered(mobile, "secret123")
        val password = toPassword(mobile)
        type(password, R.id.edtPassword, "secret123")
        click(password, R.id.btnLogin)
        val choose = next(password)
        // Two different entries, so the repeat check fails.
        keys(choose, "1357"); keys(choose, "1358")
        shows(choose, "Please enter the pin code repeataion correctly")
        // Gives the screen 1.2 seconds of looper time after the mismatch before a new PIN is
        // entered.
        settle(1200)
        keys(choose, "2468"); keys(choose, "2468")
        assertTrue(next(choose) is MainActivity)
        assertEquals("2468", G.app.pref!!.getString("pinConde", ""))
    }

    @Test
    fun unlockWithThePinAndNotAWrongOne() {
        signIn(mobile)
        // A stored PIN makes the next launch of a signed-in user open the PIN screen.
        G.app.prefEdit!!.putString("pinConde", "2468").commit()
        val pin = next(launch())
        assertTrue(pin is PinCodeActivity)
        keys(pin, "1111")
        shows(pin, "The pincode is wrong")
        // A wrong PIN empties the entry field, so the next four digits start fresh.
        assertEquals("", pin.findViewById<EditText>(R.id.edtChoosePinCode).text.toString())
        keys(pin, "2468")
        assertTrue(next(pin) is MainActivity)
    }

    @Test
    fun logOutClearsTheUserAndTheServerToken() {
        signIn(mobile)
        // Kept so the test can check afterwards that StubServer dropped this exact token.
        val token = U.userInfo.token!!
        val main = next(launch())
        shows(main, "Sara Ahmadi")
        // Tapping the dashboard header opens the menu that holds the log-out button.
        main.findViewById<View>(R.id.lnrDashboardHeader).performClick()
        waitFor("menu") { main.findViewById<View>(R.id.btnLogout).isShown }
        click(main, R.id.btnLogout)
        assertTrue(next(main) is LoginActivity)
        assertFalse(StubServer.state.tokens.containsKey(token))
        assertTrue(U.userInfo.token.isNullOrEmpty())
        // Log-out resets the stored user: id 0, no token and an empty password.
        assertEquals(0, U.userInfo.user.id)
        assertEquals("", U.userPassword)
    }

    @Test
    fun noInternetDialogWhileTheConnectionIsDown() {
        val intro = next(launch())
        // Robolectric's shadow exposes the network callbacks the app registered, so the test can
        // call them as the system would.
        val cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The same network object is passed to onLost and later to onAvailable.
        val net = ShadowNetwork.newInstance(1)
        cm.networkCallbacks.forEach { it.onLost(net) }
        val dialog = waitFor("no-internet dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(texts(dialog.window!!.decorView).contains("No internet connection"))
        assertTrue(intro is IntroActivity)
        // The connection coming back must close the dialog.
        cm.networkCallbacks.forEach { it.onAvailable(net) }
        waitFor("dialog gone") { ShadowDialog.getShownDialogs().none { it.isShowing } }
    }

    @Test
    fun otpActivityActivatesWithTheSentCode() {
        // Registered on StubServer only, not activated, so the OTP screen has a code to confirm.
        val id = StubServer.state.register(RegisterPost("Ali", "Rezaei", mobile, null, "secret123", "secret123", "", "mobile")).user_id
        // The OTP screen is opened directly, with U.userInfo holding this account's id and number.
        U.userInfo = UserInfo().apply { user.id = id; user.mobile_number = mobile }
        val otp = open(Intent(RuntimeEnvironment.getApplication(), OTPActivity::class.java))
        settle(100)
        // Submitting while the field is still empty must show "Required field".
        click(otp, R.id.btnSubmit)
        shows(otp, "Required field")
        // Moves the looper clock 61 seconds ahead without waiting, before the resend tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        otp.findViewById<View>(R.id.btnResendCode).performClick()
        shows(otp, "Code sent")
        type(otp, R.id.edtActivationCode, StubServer.lastCode(mobile)!!)
        click(otp, R.id.btnSubmit)
        // Activation finishes the screen with RESULT_OK.
        waitFor("activated") { otp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        assertTrue(StubServer.account(mobile)!!.verified)
    }

    @Test
    fun standInKeepsCodesAndTokensToTheirRules() {
        val api = U.api()
        // Registered straight on StubServer.state, so the calls below start from an account that
        // is not yet activated.
        val id = StubServer.state.register(RegisterPost("Ali", "Rezaei", mobile, null, "secret123", "secret123", "", "mobile")).user_id
        // Not activated: no log-in. A code is taken once.
        assertEquals(422, api.login(LoginPost(mobile, "secret123", "mobile")).execute().code())
        val code = StubServer.lastCode(mobile)!!
        val activate = ActivateUserPost(mobile, code, id.toString())
        assertEquals(200, api.activateUser(activate).execute().body()!!.code)
        assertEquals(422, api.activateUser(activate).execute().code())
        // A wrong reset code leaves the password as it was.
        api.sendForgotPass(SendForgotPassPost(mobile, "mobile")).execute()
        // Same rule as in the activation test: "1001" if the real code is "1000", otherwise
        // "1000".
        val wrong = if (StubServer.lastCode(mobile) == "1000") "1001" else "1000"
        api.resetPassword(ResetPasswordPost(mobile, wrong, "newpass456", "newpass456")).execute()
        assertEquals("secret123", StubServer.account(mobile)!!.password)
        // With 2FA on, the log-in token opens nothing until the code is checked.
        StubServer.account(mobile)!!.twoFa = "sms"
        // The log-in token goes into U.userInfo so that the getUserInfo call below is made with
        // it.
        U.userInfo = UserInfo(token = api.login(LoginPost(mobile, "secret123", "mobile")).execute().body()!!.data.token)
        // 405 is what StubServer returns for a token whose 2FA code is still unchecked.
        assertEquals(405, api.getUserInfo().execute().code())
    }

    // ---- the user's hands --------------------------------------------------------------------

    /** A registered, activated account, made on the stand-in. */
    private fun registered(m: String, password: String) = StubServer.state.run {
        // register alone leaves the account unactivated, and an unactivated account's log-in gets
        // 422.
        register(RegisterPost("Sara", "Ahmadi", m, null, password, password, "", "mobile"))
        // find returns the account, so registered returns the account itself.
        find(m)!!.apply { verified = true }
    }

    /** Launch, intro, skip: the log-in screen. */
    private fun toLogin(): Activity {
        val intro = next(launch())
        click(intro, R.id.btnSkipIntro)
        // Fails unless skipping the intro leads to LoginActivity.
        return next(intro).also { assertTrue(it is LoginActivity) }
    }

    private fun toPassword(m: String): Activity {
        val login = toLogin()
        type(login, R.id.edtMobileNumber, m)
        click(login, R.id.btnLogin)
        // Asserts that the number led to PasswordActivity, so the account must already exist.
        return next(login).also { assertTrue(it is PasswordActivity) }
    }

    private fun toCheck2fa(m: String, password: String): Activity {
        val screen = toPassword(m)
        type(screen, R.id.edtPassword, password)
        click(screen, R.id.btnLogin)
        // Used only with accounts whose twoFa was set before this call.
        return next(screen).also { assertTrue(it is Check2faActivity) }
    }

    private fun click(a: Activity, id: Int) = click(a.findViewById<View>(id))

    /**
     * For a CustomSubmitButton, the inner lnrSubmitButton view is clicked rather than the wrapper.
     */
    private fun click(v: View) {
        // Idles the main looper first so that replies and bindings still pending land before the
        // tap.
        shadowOf(Looper.getMainLooper()).idle()
        (if (v is CustomSubmitButton) v.findViewById<View>(R.id.lnrSubmitButton) else v).performClick()
    }

    /** Types [s] one character at a time, as a keyboard does. */
    private fun type(a: Activity, id: Int, s: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val v = a.findViewById<View>(id)
        // For a CustomEdittext, its edittext field is the EditText that takes the text.
        val e = if (v is CustomEdittext) v.edittext else v as EditText
        // One append per character fires text change listeners once per character, as keystrokes
        // would.
        s.forEach { e.append(it.toString()) }
    }

    /** Presses the digits of [pin] on the screen's own keypad. */
    private fun keys(a: Activity, pin: String) {
        // Indexed by digit: ids[7] is button_7.
        val ids = listOf(R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
            R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9)
        // it - '0' turns a digit character into its index, e.g. '4' - '0' = 4, and the ids are
        // looked up under the keyboard view only.
        pin.forEach { click(a.findViewById<View>(R.id.keyboard).findViewById<View>(ids[it - '0'])) }
    }
}

/*
 * Drives the profile and security screens reached from the home dashboard and checks both the
 * messages shown and the account record in StubServer. Navigation is chained: go taps a button and
 * takes the next started activity. returned hands a finished child's result back to its parent,
 * since the shadows do not deliver activity results here. refreshed waits until BaseActivity's
 * user refresh has a value, so a screen is filled before the test types into it. tap is overridden
 * to click the first clickable view inside the given one and to assert it is enabled, so a
 * disabled button fails the test instead of doing nothing.
 */
package com.telnero.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.model.data.post.AddressPost
import com.telnero.android.model.data.post.LoginPost
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomEdittext
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.view.activity.Authentication.*
import com.telnero.android.view.activity.BankAccount.*
import com.telnero.android.view.activity.MainActivity
import com.telnero.android.view.activity.Preferences.*
import com.telnero.android.view.activity.Verification.CryptoCurrenciesActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.view.fragments.AccountFragment
import com.telnero.android.viewModel.BaseActivityViewModel
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import stubs.server.Totp

/** Profile, password, 2FA, anti-phishing, KYC, address, bank accounts and cards. */
class ProfileJobsTest : AppTest() {
    /**
     * The mobile number used to look up the signed-in account in StubServer.
     */
    private val mobile = "09120000001"
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun str(id: Int) = app.getString(id)

    /** The home dashboard of a signed-in user. */
    private fun home(): Activity {
        // The activity the launch opens must be MainActivity. Waiting for the personal-info button
        // means the dashboard is built.
        val main = next(launch())
        assertTrue(main is MainActivity)
        waitFor("dashboard") { main.findViewById<View>(R.id.btnPersonalInfo) }
        return main
    }

    /** Opens the screen that [button] of [from] starts. */
    private fun go(from: Activity, button: Int): Activity { tap(from.findViewById(button)); return next(from) }

    /** Clicks [v] the way a touch does: the first clickable view in it, which must be enabled. */
    override fun tap(v: View) {
        // Returns the view itself if it has a click listener, otherwise the first such view found
        // depth-first among its children. The !! fails the test when nothing inside is clickable.
        fun find(x: View): View? = if (x.hasOnClickListeners()) x else (x as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val target = find(v)!!
        // The assertion message carries the view id, to tell which tap hit a disabled view.
        assertTrue("${v.id} is enabled", target.isEnabled)
        target.performClick()
    }

    /**
     * Sets the text of the CustomEdittext's inner EditText; no looper tasks are run here.
     */
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<CustomEdittext>(id).edittext.setText(text)

    /** Waits until [a] has its own refresh of the user from the server (BaseActivity.refreshUserInfo). */
    private fun refreshed(a: Activity) = waitFor("user refreshed on ${a.javaClass.simpleName}") {
        (BaseActivity::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(a) as BaseActivityViewModel).userInfoResponse.value
    }

    /** Hands the result [from] finished with back to [to], as the system does. */
    private fun returned(from: Activity, to: Activity) {
        waitFor("${from.javaClass.simpleName} to finish") { from.isFinishing }
        // Delivers the result as the system would, with the child's own intent as the request it
        // answers.
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** Picks option [index] of the options sheet open on [a]. */
    private fun option(a: Activity, index: Int) {
        // The options sheet is the fragment tagged "tag". The wait lasts until the row at index is
        // bound, so its view holder is not null.
        val list = waitFor("options") {
            ((a as FragmentActivity).supportFragmentManager.findFragmentByTag("tag") as CustomOptionsDialog)
                .contentView!!.findViewById<RecyclerView>(R.id.recyclerDialogOptions).findViewHolderForAdapterPosition(index)
        }
        tap(list.itemView)
    }

    /** A photo taken with the camera: the permission is granted, the camera answers with a small image. */
    private fun photo(a: Activity, button: Int, cameraOption: Boolean) {
        // The camera permission is granted beforehand, so the permission screen lets the flow
        // through at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        tap(a.findViewById(button))
        // On screens that first offer a choice of source, option 0 is the camera.
        if (cameraOption) option(a, 0)
        next(a) // TedPermission's screen, which finds the permission granted
        val camera = waitFor("camera") { shadowOf(app).nextStartedActivity }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // An 8×8 bitmap filled with one colour is returned in the "data" extra, the form an
        // ACTION_IMAGE_CAPTURE result takes when no output file is given.
        val image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff336699.toInt()) }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", image))
    }

    @Test
    fun profileAddsAndVerifiesAnEmail() {
        signIn()
        val profile = go(home(), R.id.btnPersonalInfo)
        shows(profile, "Sara")
        assertTrue(texts(profile).contains(mobile))
        type(profile, R.id.edtEmail, "sara@example.com")
        // Sending the code must show the code-sent message; StubServer then holds the code for
        // this email.
        tap(profile.findViewById(R.id.btnSendCode))
        shows(profile, str(R.string.codeSent))
        type(profile, R.id.edtActivationCode, StubServer.lastCode("sara@example.com")!!)
        tap(profile.findViewById(R.id.btnSubmit))
        shows(profile, str(R.string.emailUpdatedSuccessfully))
        waitFor("screen closes") { profile.isFinishing }
        // The email is saved on the account only after the code is verified.
        assertEquals("sara@example.com", StubServer.account(mobile)!!.email)
    }

    @Test
    fun changePasswordChecksTheOldOneAndTheNewOneLogsIn() {
        signIn()
        val screen = go(home(), R.id.btnChangePassword)
        // The stored password is secret123, so secret124 is refused and the stored password stays
        // as it was.
        type(screen, R.id.edtCurrentPassword, "secret124")
        type(screen, R.id.edtNewPassword, "better456")
        type(screen, R.id.edtRepeatPassword, "better456")
        tap(screen.findViewById(R.id.btnSubmit))
        shows(screen, str(R.string.currentPasswordIsWrong))
        assertEquals("secret123", StubServer.account(mobile)!!.password)

        type(screen, R.id.edtCurrentPassword, "secret123")
        tap(screen.findViewById(R.id.btnSubmit))
        shows(screen, str(R.string.passwordChangedSuccessfully))
        // The app keeps the new password locally as well as on the server.
        assertEquals("better456", U.userPassword)
        // Logging in with the old password now fails and with the new one succeeds.
        assertFalse(U.api().login(LoginPost(mobile, "secret123", "mobile")).execute().isSuccessful)
        assertTrue(U.api().login(LoginPost(mobile, "better456", "mobile")).execute().isSuccessful)
    }

    @Test
    fun chooseTheTwoStepMethod() {
        signIn()
        val screen = go(home(), R.id.btnTwoStepAuthentication)
        val sms = screen.findViewById<Switch>(R.id.switchSMSTwoFAActivation)
        // Waits for the user refresh before touching the switch. isPressed is set as a touch would
        // set it before the click.
        refreshed(screen)
        sms.isPressed = true
        sms.performClick()
        shows(screen, str(R.string.twoStepAuthenticationMethodChangedSuccessfully))
        assertEquals("sms", StubServer.account(mobile)!!.twoFa)
        // Exactly one method is on: turning SMS on leaves the email switch off.
        waitFor("switches") { sms.isChecked && !screen.findViewById<Switch>(R.id.switchEmailTwoFAActivation).isChecked }
    }

    @Test
    fun googleAuthenticatorTurnsOnWithATimeCode() {
        // RFC 6238's own example (SHA-1, T = 59 s) for the stand-in's code maker.
        assertEquals("287082", Totp.code("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", 1))
        signIn()
        // An email is put on the account directly before the screen opens.
        StubServer.account(mobile)!!.email = "sara@example.com"
        val twoStep = go(home(), R.id.btnTwoStepAuthentication)
        refreshed(twoStep)
        val google = go(twoStep, R.id.lnrGoogleAuth) as GoogleAuthActivationActivity
        waitFor("QR code") { google.findViewById<android.widget.ImageView>(R.id.imgQrCode).drawable }
        val secret = google.secretKey
        // The secret the screen shows is the pending secret StubServer holds; it is not active
        // until a code is confirmed.
        assertEquals(StubServer.account(mobile)!!.pendingSecret, secret)

        val right = Totp.code(secret)
        // (code + 1) mod 1,000,000, padded to six digits, is always a wrong six-digit code, e.g.
        // "999999" becomes "000000".
        type(google, R.id.edtActivationCode, ((right.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))
        tap(google.findViewById(R.id.btnSubmit))
        shows(google, "The code is wrong")
        // After a wrong code, no two-step method is set.
        assertNull(StubServer.account(mobile)!!.twoFa)

        type(google, R.id.edtActivationCode, Totp.code(secret))
        tap(google.findViewById(R.id.btnSubmit))
        shows(google, "Google Authenticator is on")
        // Passing the result back to the two-step screen is what makes it refresh its switches.
        returned(google, twoStep)
        waitFor("Google switch on") { twoStep.findViewById<Switch>(R.id.switchGoogleTwoFAActivation).isChecked }
        assertEquals("google", StubServer.account(mobile)!!.twoFa)
        assertEquals(secret, StubServer.account(mobile)!!.googleSecret)

        // While Google is on, its switch turns it off.
        twoStep.findViewById<Switch>(R.id.switchGoogleTwoFAActivation).apply { isPressed = true; performClick() }
        shows(twoStep, str(R.string.twoStepAuthenticationMethodChangedSuccessfully))
        assertNull(StubServer.account(mobile)!!.twoFa)
    }

    @Test
    fun antiPhishingCode() {
        signIn()
        val screen = go(home(), R.id.btnAntiPhishingCode)
        refreshed(screen)
        // The switch is turned on first, so the code field can be filled and submitted.
        screen.findViewById<Switch>(R.id.switchActivation).performClick()
        type(screen, R.id.edtAntiPhishingCode, "blue-falcon")
        tap(screen.findViewById(R.id.btnSubmit))
        shows(screen, str(R.string.antiPhishingCodeSubmitedSuccessfully))
        waitFor("screen closes") { screen.isFinishing }
        // The code is saved only when submitted; the screen then closes.
        assertEquals("blue-falcon", StubServer.account(mobile)!!.antiPhishing)
    }

    @Test
    fun kycNationalCodeContactCardIdCardAndSelfie() {
        signIn()
        val main = home()
        // Opening the header menu exposes the authentication button used next.
        tap(main.findViewById(R.id.lnrDashboardHeader))
        val kyc = go(main, R.id.btnAuth)
        refreshed(kyc)
        type(kyc, R.id.edtNationalCode, "0012345679")
        tap(kyc.findViewById(R.id.btnNextStepTwo))
        shows(kyc, str(R.string.yourNationalCodeSubmitedAndWillBeChecked))
        // Each step unlocks when its disabler overlay is set to GONE.
        waitFor("step two open") { kyc.findViewById<View>(R.id.viewStepTwoDisabler).visibility == View.GONE }
        assertEquals("0012345679", StubServer.account(mobile)!!.nationalNumber)

        type(kyc, R.id.edtEmail, "sara@example.com")
        tap(kyc.findViewById(R.id.btnSendCode))
        shows(kyc, str(R.string.codeSentToYourEmail))
        type(kyc, R.id.edtActivationCode, StubServer.lastCode("sara@example.com")!!)
        tap(kyc.findViewById(R.id.btnVerifyMobileOrEmail))
        waitFor("step three open") { kyc.findViewById<View>(R.id.viewStepThreeDisabler).visibility == View.GONE }
        assertEquals("sara@example.com", StubServer.account(mobile)!!.email)

        val card = go(kyc, R.id.btnAddCard)
        type(card, R.id.edtCardNumber, "6037991234567890")
        tap(card.findViewById(R.id.btnSubmit))
        // The card screen's result is passed back, and the KYC screen then unlocks step four.
        returned(card, kyc)
        waitFor("step four open") { kyc.findViewById<View>(R.id.viewStepFourDisabler).visibility == View.GONE }
        // single fails unless StubServer holds exactly one bank account.
        assertEquals("6037991234567890", StubServer.state.bankAccounts.single().second.card_number)

        val idCard = go(kyc, R.id.btnPickNationalCardImage)
        // The ID-card screen offers a choice of source, so the camera option is picked; the selfie
        // screen goes straight to the camera.
        photo(idCard, R.id.btnPickNationalCardImage, true)
        tap(idCard.findViewById(R.id.btnSubmit))
        shows(idCard, str(R.string.imageUploadedSuccessfully))
        returned(idCard, kyc)
        // The image is uploaded as a JPEG data URL.
        assertTrue(StubServer.account(mobile)!!.idCard!!.startsWith("data:image/jpeg;base64,"))
        waitFor("step five open") { kyc.findViewById<View>(R.id.viewStepFiveDisabler).visibility == View.GONE }

        val selfie = go(kyc, R.id.btnTakeSelfie)
        photo(selfie, R.id.btnTakeSelfie, false)
        tap(selfie.findViewById(R.id.btnSubmit))
        shows(selfie, str(R.string.yourSelfieHasBeenSuccessfullySubmitedAndIsBeingReviewed))
        returned(selfie, kyc)
        waitFor("selfie step done") { kyc.findViewById<View>(R.id.frameStepFive).visibility == View.GONE }
        // After all five steps the account's level is 3 and the local user is marked
        // document-verified.
        assertEquals(3, StubServer.account(mobile)!!.level())
        assertEquals(1, U.userInfo.user.document_verified)
    }

    @Test
    fun addressAndLandlineByCallCode() {
        signIn()
        val screen = go(home(), R.id.btnAddress)
        refreshed(screen)
        type(screen, R.id.edtProvince, "Tehran")
        type(screen, R.id.edtCity, "Tehran")
        // The post code is checked on the server record after submitting.
        type(screen, R.id.edtPostCode, "1234567890")
        type(screen, R.id.edtAddress, "12 Azadi Street")
        tap(screen.findViewById(R.id.btnSubmit))
        shows(screen, str(R.string.addressChangedSuccessfully))
        assertEquals("1234567890", StubServer.account(mobile)!!.address!!.post_code)

        type(screen, R.id.edtPhoneNumber, "02112345678")
        tap(screen.findViewById(R.id.btnMakeCall))
        shows(screen, str(R.string.contactRequestSentSuccessfully))
        // The landline code is read from StubServer, which recorded it when the call was
        // requested.
        type(screen, R.id.edtOtp, StubServer.lastCode("02112345678")!!)
        tap(screen.findViewById(R.id.btnVerifyCode))
        shows(screen, str(R.string.yourNumberSubmitedSuccessfully))
        assertEquals("02112345678", StubServer.account(mobile)!!.phone)
    }

    @Test
    fun bankAccountsListAddDelete() {
        signIn()
        // The national code is set directly, since adding a bank account or card is refused
        // without it.
        StubServer.account(mobile)!!.nationalNumber = "0012345679"
        val list = go(home(), R.id.btnBankAccountsManagement)
        val add = go(list, R.id.btnAdd)
        type(add, R.id.edtShebaNumber, "IR0601700000001234")
        // A short IBAN is refused with the server's message, and the screen stays open.
        tap(add.findViewById(R.id.btnSubmit))
        shows(add, "The IBAN must be IR and 24 digits")
        type(add, R.id.edtShebaNumber, "IR060170000000123456789012")
        tap(add.findViewById(R.id.btnSubmit))
        // After the valid IBAN the add screen finishes, and its result is handed back to the list.
        returned(add, list)
        shows(list, str(R.string.bankAccountAddedSuccessfully))
        shows(list, "Bank Melli Iran")
        assertEquals(1, StubServer.state.bankAccounts.size)

        // Tapping the first row opens its options sheet; option 0 deletes the account, and the
        // list and StubServer both empty.
        tap(list.findViewById<RecyclerView>(R.id.recyclerBankAccounts).getChildAt(0))
        option(list, 0)
        waitFor("list empties") { list.findViewById<RecyclerView>(R.id.recyclerBankAccounts).adapter!!.itemCount == 0 }
        assertTrue(StubServer.state.bankAccounts.isEmpty())
    }

    @Test
    fun bankCardsListAddWithBankFoundDelete() {
        signIn()
        StubServer.account(mobile)!!.nationalNumber = "0012345679"
        val list = go(home(), R.id.btnBankCardsManagement)
        val add = go(list, R.id.btnAdd)
        type(add, R.id.edtCardNumber, "6104331234567890")
        // The bank name appears only after the card number has been looked up, so the preview is
        // awaited.
        waitFor("card preview") { texts(add).contains("Bank Mellat") }
        assertTrue(texts(add).toString(), texts(add).containsAll(listOf("Bank Mellat", "6104 3312 3456 7890", "Sara Ahmadi")))
        tap(add.findViewById(R.id.btnSubmit))
        returned(add, list)
        shows(list, str(R.string.bankCardAddedSuccessfully))
        shows(list, "Bank Mellat")
        assertEquals("6104331234567890", StubServer.state.bankAccounts.single().second.card_number)

        tap(list.findViewById<RecyclerView>(R.id.recyclerCards).getChildAt(0))
        option(list, 0)
        waitFor("list empties") { list.findViewById<RecyclerView>(R.id.recyclerCards).adapter!!.itemCount == 0 }
        assertTrue(StubServer.state.bankAccounts.isEmpty())
    }

    @Test
    fun storedProfileIsShownAndLocked() {
        signIn()
        // Profile fields are written straight onto the account. The selfie reuses the same 4×4 PNG
        // data URL as the ID card.
        StubServer.account(mobile)!!.apply {
            email = "sara@example.com"; antiPhishing = "blue-falcon"; twoFa = "email"; phone = "02112345678"
            address = AddressPost("12 Azadi Street", "Tehran", "1234567890", "Tehran")
            idCard = "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(Totp.png(4, 4) { _, _ -> 0x336699 })
            selfie = idCard
        }
        val main = home()
        val profile = go(main, R.id.btnPersonalInfo)
        shows(profile, "sara@example.com")
        // A stored email locks its field and hides the code entry.
        assertFalse(profile.findViewById<CustomEdittext>(R.id.edtEmail).edittext.isEnabled)
        assertEquals(View.GONE, profile.findViewById<View>(R.id.lnrVerificationCode).visibility)

        val address = go(main, R.id.btnAddress)
        shows(address, "12 Azadi Street")
        waitFor("phone shown") { address.findViewById<CustomEdittext>(R.id.edtPhoneNumber).edittext.text.toString() == "02112345678" }
        // A stored address locks the post code, and a stored phone hides the call button.
        assertFalse(address.findViewById<CustomEdittext>(R.id.edtPostCode).edittext.isEnabled)
        assertEquals(View.GONE, address.findViewById<View>(R.id.btnMakeCall).visibility)

        val phishing = go(main, R.id.btnAntiPhishingCode)
        shows(phishing, "blue-falcon")
        assertTrue(phishing.findViewById<Switch>(R.id.switchActivation).isChecked)

        val idCard = go(main, R.id.btnIDCard)
        waitFor("uploaded card shown") { idCard.findViewById<android.widget.ImageView>(R.id.imgUploadedImage).drawable }
        val selfie = go(main, R.id.btnSelfie)
        // With a selfie stored, the under-review card is shown instead of the upload form.
        waitFor("selfie under review") { selfie.findViewById<View>(R.id.cardSubmitedSelfie).isShown }
        assertFalse(selfie.findViewById<View>(R.id.lnrUploadSelfie).isShown)

        val twoStep = go(main, R.id.btnTwoStepAuthentication)
        // The stored method "email" turns on the email switch only.
        waitFor("e-mail switch on") { twoStep.findViewById<Switch>(R.id.switchEmailTwoFAActivation).isChecked }
        assertFalse(twoStep.findViewById<Switch>(R.id.switchSMSTwoFAActivation).isChecked)
    }

    @Test
    fun refusedStepsShowWhy() {
        signIn()
        val main = home()
        val twoStep = go(main, R.id.btnTwoStepAuthentication)
        refreshed(twoStep)
        // Turning on email two-step is refused while the account has no email.
        twoStep.findViewById<Switch>(R.id.switchEmailTwoFAActivation).apply { isPressed = true; performClick() }
        shows(twoStep, str(R.string.pleaseRegisterYourEmailFirst))

        val cards = go(main, R.id.btnBankCardsManagement)
        val add = go(cards, R.id.btnAdd)
        type(add, R.id.edtCardNumber, "6104331234567890")
        tap(add.findViewById(R.id.btnSubmit))
        // Adding a card is refused while no national code is registered.
        shows(add, "Register your national code first")

        tap(main.findViewById(R.id.lnrDashboardHeader))
        val kyc = go(main, R.id.btnAuth)
        refreshed(kyc)
        // This national code is refused as not valid, so step two stays disabled.
        type(kyc, R.id.edtNationalCode, "0012345678")
        tap(kyc.findViewById(R.id.btnNextStepTwo))
        shows(kyc, "The national code is not valid")
        assertEquals(View.VISIBLE, kyc.findViewById<View>(R.id.viewStepTwoDisabler).visibility)
        // Tapping a disabled step tells the user to finish the earlier steps first.
        tap(kyc.findViewById(R.id.viewStepTwoDisabler))
        shows(kyc, str(R.string.pleaseCompletePreviousSteps))
        // None of the refused attempts changed the account or added a bank account.
        StubServer.account(mobile)!!.let { assertNull(it.twoFa); assertNull(it.nationalNumber); assertTrue(StubServer.state.bankAccounts.isEmpty()) }
    }

    @Test
    fun accountScreensWorkWhenStarted() {
        signIn()
        // AccountActivity is opened directly by intent rather than from the dashboard.
        val account = open(Intent(app, AccountActivity::class.java))
        shows(account, str(R.string.settings))
        assertTrue(go(account, R.id.btnChangePassword) is ChangePasswordActivity)

        // AccountFragment is hosted in a plain FragmentActivity. commitNow adds it at once, so its
        // buttons exist for go to tap.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountFragment()).commitNow()
        val levels = go(host, R.id.btnUserLevels)
        assertTrue(levels is UserLevelsActivity)
        shows(levels, str(R.string.userLevels))
        val crypto = go(host, R.id.btnCryptoCurrencies)
        assertTrue(crypto is CryptoCurrenciesActivity)
        // The crypto currencies screen lists at least BTC.
        shows(crypto, "BTC")
    }
}

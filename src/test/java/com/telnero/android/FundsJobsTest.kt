/*
 * Drives the funds screens end to end under Robolectric against StubServer. Each test signs in,
 * opens the wallets tab of MainActivity, taps a wallet row and an option in its dialog, then opens
 * the started intent as the next screen. It checks both what the UI shows and what
 * StubServer.state recorded: balances, deposits, withdrawals and the ledger. Started intents queue
 * on the shadow application, so drain empties that queue before an action and started() then
 * returns the intent that action fired. Asynchronous results are awaited with waitFor on a named
 * condition rather than asserted at once.
 */
package com.telnero.android

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.telnero.android.model.data.BankAccount
import com.telnero.android.model.data.post.AddBankAccountPost
import com.telnero.android.model.data.post.UpdateNationalCodePost
import com.telnero.android.model.data.post.WithdrawPost
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomAmountEditText
import com.telnero.android.utils.custom.CustomEdittext
import com.telnero.android.utils.custom.CustomRecyclerHistory
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.view.activity.MainActivity
import com.telnero.android.view.activity.Transactions.TransactionsActivity
import com.telnero.android.view.activity.Wallet.DepositActivity
import com.telnero.android.view.activity.Wallet.IRTDepositActivity
import com.telnero.android.view.activity.Wallet.WalletActivity
import com.telnero.android.view.activity.Wallet.WithdrawActivity
import com.telnero.android.view.adapter.WalletsAdapter
import com.telnero.android.view.fragments.QuickOrderFragment
import com.telnero.android.view.fragments.WalletsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Cur
import stubs.server.StubServer
import java.net.URL

/** Wallets, crypto and toman deposit, withdraw, one wallet's history, the transactions ledger. */
class FundsJobsTest : AppTest() {

    // ---- helpers: the app's screens as a user meets them ------------------------------------------------------
    private fun withText(root: View, text: String) = all(root).first { it is TextView && it.text.toString() == text }

    /**
     * Generic findViewById on an activity. T is inferred from the call site, so a wrong type fails
     * with a ClassCastException where the value is used, not here.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    /**
     * Empties the queue of intents the shadow application recorded. Without this, started() or a
     * null check after a tap could pick up an intent left over from an earlier step.
     */
    private fun drain() { while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit }

    /**
     * Runs every task pending on the main looper after setting the text. Work posted by text
     * watchers (validation, search, fee lookup) has then run before the next assertion.
     */
    private fun type(e: EditText, s: String) { e.setText(s); shadowOf(android.os.Looper.getMainLooper()).idle() }

    /**
     * Counts zero while the list has no adapter, so waitFor conditions can be evaluated before the
     * list is bound.
     */
    private fun rows(r: RecyclerView) = r.adapter?.itemCount ?: 0

    /**
     * The views are not laid out here unless asked. Scrolling, measuring and laying out with a
     * 100000-pixel height binds the row at position i, so its view holder exists. The !! fails the
     * test if the row is still unbound.
     */
    private fun row(r: RecyclerView, i: Int): View {
        r.scrollToPosition(i); r.measure(0, 0); r.layout(0, 0, 1000, 100000)
        return r.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Launches the app and opens the wallets tab, as a logged-in user does; returns Main once the list shows. */
    private fun wallets(): MainActivity {
        val main = main()
        // Tab index 3 is the same page position that walletsFragment reads with getFragment(3).
        tab(main, 3)
        // Waits for at least one row, so callers can tap wallet rows right away.
        waitFor("wallets") { rows(walletList(main)) > 0 }
        return main
    }

    /**
     * The cast fails the test if pager position 3 holds any fragment other than WalletsFragment.
     */
    private fun walletsFragment(main: MainActivity) = main.getFragment(3) as WalletsFragment
    private fun walletList(main: MainActivity): RecyclerView = walletsFragment(main).requireView().findViewById(R.id.recyclerWallets)

    /** Taps the wallet row of [iso] (as listed, e.g. "BTC") and the action [option] in its dialog. */
    private fun walletAction(main: MainActivity, iso: String, option: String) {
        // Clears old intents first, so the caller's started() returns the intent this action
        // fires.
        drain()
        // Matches the row by its exact visible text, so iso must be written as the list shows it,
        // e.g. "BTC" rather than "btc".
        tap(withText(walletList(main), iso))
        pick(option)
    }

    /** Withdraw, then the code the stand-in sent, in the verification dialog. */
    private fun withdrawWithCode(w: Activity, mobile: String) {
        // Clearing the recorded codes makes lastCode return only the code sent for this tap, not a
        // code left from an earlier withdrawal.
        StubServer.state.lastCodes.clear()
        tap(w.v(R.id.btnWithdraw))
        // The verification dialog is looked up by the mobile number it shows.
        val dialog = dialogWith(mobile)
        // Sending the code is asynchronous, so the code is awaited from StubServer before it is
        // typed into the dialog's inner EditText.
        type(dialog.findViewById<CustomEdittext>(R.id.edtActivationCode).edittext, waitFor("code") { StubServer.lastCode(mobile) })
        tap(dialog.findViewById(R.id.btnPositive))
    }

    private fun Activity.text(id: Int) = v<TextView>(id).text.toString()

    private fun has(a: Activity, text: String) = has(a.window.decorView, text)

    /**
     * Fails with a NullPointerException if no dialog has been shown yet.
     */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog()!!.window!!.decorView)

    @Test
    fun walletsListSearchPagingAndActions() {
        // Eight more coins listed by the exchange: thirteen wallets, two pages of the list.
        ('a'..'h').forEach { StubServer.state.currencies.add(Cur("co$it", "Coin $it", 2, listOf())); StubServer.state.price["co$it"] = 1.0 }
        // The extra currencies must be added before sign-in and launch, so the first wallet list
        // already has thirteen entries.
        signIn()
        val main = wallets()
        val view = walletsFragment(main).requireView()
        val list = walletList(main)
        val more = view.findViewById<View>(R.id.btnLoadMore)
        // The header total includes the seeded Toman balance. The assertion message is the shown
        // text, so a failure prints what was actually there.
        assertTrue(main.text(R.id.txtTotalFirstCurrencyBalance), main.text(R.id.txtTotalFirstCurrencyBalance).contains("470,000,000"))
        // Pages hold ten rows: thirteen wallets give 10 rows with the load-more button visible,
        // then 13 rows with it gone.
        waitFor("first page") { rows(list) == 10 && more.visibility == View.VISIBLE }
        // The Toman wallet is listed first; iso codes are compared in upper case because they are
        // stored in lower case.
        assertEquals("IRT", (list.adapter as WalletsAdapter).list[0].iso_code.uppercase())
        tap(more)
        waitFor("second page") { rows(list) == 13 }
        assertEquals(View.GONE, more.visibility)

        tap(main.v(R.id.btnWalletsSearch))
        // The search field is a view the fragment exposes; only its inner EditText is typed into.
        val search = walletsFragment(main).searchEdittext.edittext
        // With the seeded currencies, "bt" matches a single wallet, btc.
        type(search, "bt")
        waitFor("search result") { rows(list) == 1 }
        assertEquals("btc", (list.adapter as WalletsAdapter).list[0].iso_code)
        // An empty query brings back the paged list from its first page: 10 rows and the load-more
        // button again.
        type(search, "")
        waitFor("list again") { rows(list) == 10 && more.visibility == View.VISIBLE }

        walletAction(main, "BTC", "Deposit")
        // Deposit and withdraw intents carry the lowercase ISO code as the currencyIsoCode extra.
        started().let { assertEquals(DepositActivity::class.java.name, it.component!!.className); assertEquals("btc", it.getStringExtra("currencyIsoCode")) }
        walletAction(main, "BTC", "Withdraw")
        started().let { assertEquals(WithdrawActivity::class.java.name, it.component!!.className); assertEquals("btc", it.getStringExtra("currencyIsoCode")) }
        walletAction(main, "IRT", "Online gate deposit")
        // Online gate and Id deposit open the same activity; only the boolean idDeposit extra
        // tells them apart.
        started().let { assertEquals(IRTDepositActivity::class.java.name, it.component!!.className); assertFalse(it.hasExtra("idDeposit")) }
        walletAction(main, "IRT", "Id deposit")
        assertTrue(started().getBooleanExtra("idDeposit", false))

        // Quick sell asks for the quote currency next. Picking it switches the main pager to
        // position 2 and sets the currency of both amount fields of the quick-order fragment.
        walletAction(main, "ETH", "Quick sell")
        pick("Sell with USDT")
        val quick = main.getFragment(2) as QuickOrderFragment
        waitFor("quick-order tab") { main.v<ViewPager>(R.id.viewPager).currentItem == 2 }
        assertEquals("ETH", quick.requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).getCurrency())
        assertEquals("USDT", quick.requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).getCurrency())
    }

    @Test
    fun cryptoDepositNetworkAddressQrAndHistory() {
        val me = signIn()
        // The deposit is made before the screen opens, so its history loads with exactly one
        // entry. The txid is kept for the copy check.
        val txid = StubServer.deposit(me.mobile!!, "usdt", 25.0, "TRX").txid
        val main = wallets()
        walletAction(main, "USDT", "Deposit")
        val dep = open(started()) as DepositActivity
        val history = dep.v<CustomRecyclerHistory>(R.id.recyclerDepositList)
        waitFor("deposit history") { history.list.size == 1 }
        // A crypto deposit's tags hold no card-number entry. Tags can be null, hence orEmpty.
        assertTrue(history.list[0].tags.orEmpty().none { it.key == "Card number" })

        // The network list arrives asynchronously; tapping the network button before it fills
        // would show no options.
        waitFor("networks") { dep.networkList.isNotEmpty() }
        tap(dep.v(R.id.btnNetwork))
        pick("TRC20")
        // StubServer keys deposit addresses as account id, ISO code and network joined by colons.
        // The address is awaited because it is created only when the screen asks for it.
        val address = waitFor("address") { StubServer.state.depositAddresses["${me.id}:usdt:TRX"] }
        waitFor("address shown") { dep.text(R.id.txtWalletCode) == address }
        // The QR code must be rendered into a bitmap drawable; the cast fails if the image holds
        // another drawable type.
        assertNotNull((dep.v<ImageView>(R.id.imgWalletQRCode).drawable as BitmapDrawable).bitmap)
        assertEquals("Your deposit is credited after 20 network confirmations", dep.text(R.id.txtDescription1))

        // Tapping the first history row opens its detail dialog, which is recognised by the
        // network name it shows.
        tap(row(history, 0))
        dialogWith("TRX")
        // Only the first 17 characters of the txid are compared, since the dialog shows it
        // shortened.
        assertTrue(dialogTexts().any { it.startsWith(txid.take(17)) })
        // The shown id is cut short; its copy is the whole id.
        tap(all(ShadowDialog.getLatestDialog()!!.window!!.decorView).first { it.id == R.id.imgCopy && it.isShown })
        assertEquals(txid, (dep.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun tomanDepositGatewayAndDepositId() {
        val me = signIn()
        // The national code and a card are registered through the API before the UI opens. The
        // gateway screen then finds a card to preselect and shows no KYC notice.
        U.api().updateNationalCode(UpdateNationalCodePost("0012345679")).execute()
        U.api().addBankAccount(AddBankAccountPost("card", "6037991234567890", null)).execute()
        val main = wallets()
        walletAction(main, "IRT", "Online gate deposit")
        val gate = open(started()) as IRTDepositActivity
        // The card number is shown in groups of four digits.
        waitFor("card preselected") { texts(gate).contains("6037 9912 3456 7890") }
        type(gate.v<CustomAmountEditText>(R.id.edtDepositAmount).edittext, "200000")
        tap(gate.v(R.id.btnGoToPaymentGateway))
        // The gateway button starts an ACTION_VIEW intent whose data is the payment page URL.
        val browser = started()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The user pays on the bank's page; the stand-in credits the wallet.
        assertTrue(URL(browser.dataString).readText().contains("Paid 200000"))
        // The seeded 50,000,000 Toman plus the 200,000 paid gives 50,200,000.
        assertEquals(50_200_000.0, me.bal["irt"]!!, 0.0)
        // The deposit StubServer recorded for this account keeps the card number as its
        // description.
        assertEquals("6037991234567890", StubServer.state.deposits.single { it.first == me }.second.description)

        // Records the method and path of every request the app sends while Id deposit runs, so the
        // number of generate calls can be counted.
        val calls = ArrayList<String>()
        val client = com.telnero.android.api.RetrofitClient.okHttpClient
        // Replaces the shared OkHttp client with a copy that has an extra interceptor.
        // Interceptors run on OkHttp's threads, so the list is only touched inside synchronized.
        com.telnero.android.api.RetrofitClient.okHttpClient = client.newBuilder()
            .addInterceptor { c -> synchronized(calls) { calls.add(c.request().method() + " " + c.request().url().encodedPath()) }; c.proceed(c.request()) }.build()
        try {
            walletAction(main, "IRT", "Id deposit")
            val ids = open(started()) as IRTDepositActivity
            waitFor("deposit history") { ids.v<CustomRecyclerHistory>(R.id.recyclerDepositList).list.size == 1 }
            // Waits until the generate button has its listener as well as being shown; a tap
            // before that would do nothing.
            waitFor("step one") { ids.v<View>(R.id.lnrIDDepositStepOne).isShown && ids.v<CustomSubmitButton>(R.id.btnGenerateIDDeposit).listener != null }
            tap(ids.v(R.id.btnGenerateIDDeposit))
            // Step two shows the deposit id that StubServer assigned to the account.
            waitFor("step two") { ids.text(R.id.txtPaymentID) == me.depositId }
            assertEquals("IR820170000000123456789001", ids.text(R.id.txtSheba))
            assertEquals(View.GONE, ids.v<View>(R.id.lnrIDDepositStepOne).visibility)
            // After 1500 ms of settling, exactly one POST to the id-deposit path must have been
            // sent, so the generate request is not repeated.
            settle(1500)
            assertEquals(1, synchronized(calls) { calls.count { it == "POST /api/irt-deposits/id" } })
        } finally {
            // Restores the original client even if an assertion failed, so later tests do not
            // inherit the interceptor.
            com.telnero.android.api.RetrofitClient.okHttpClient = client
        }
    }

    @Test
    fun withdrawFeeCodeAndRequest_aboveBalanceRefused() {
        val me = signIn()
        val main = wallets()
        walletAction(main, "USDT", "Withdraw")
        val w = open(started()) as WithdrawActivity
        // The seeded USDT balance is 1,000; waiting for it ensures the screen has loaded the
        // wallet.
        waitFor("balance") { w.text(R.id.txtBalance).startsWith("USDT 1,000") }
        val amount = w.v<CustomAmountEditText>(R.id.edtWithdrawAmount)
        val address = w.v<CustomEdittext>(R.id.edtWalletAddress)

        // Harmless mistakes the screen checks: more than the balance, no address.
        type(amount.edittext, "5000")
        assertTrue(texts(amount).contains("Inventory is not enough"))
        tap(w.v(R.id.btnWithdraw))
        assertTrue(texts(address).contains("Required field"))
        // No dialog is showing: the missing address stops the withdrawal before any verification
        // code is requested.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })

        tap(w.v(R.id.btnPaste)) // nothing copied: the field stays empty
        assertEquals("", address.edittext.text.toString())
        type(address.edittext, "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE")
        // Waits for the screen's withdrawDetails before opening the network list, since the list
        // depends on them.
        waitFor("networks") { w.withdrawDetails }
        tap(w.v(R.id.btnNetwork))
        pick("TRC20")
        // The screen lets the amount through; the stand-in refuses it and nothing moves.
        withdrawWithCode(w, me.mobile!!)
        waitFor("refusal") { has(w, "The amount is more than your balance") }
        // After the refusal the balance is still the seeded 1000.
        assertEquals(1000.0, me.bal["usdt"]!!, 0.0)

        type(amount.edittext, "100")
        // The fee row appears only once the fee for the amount has been fetched.
        waitFor("fee") { w.v<View>(R.id.lnrFee).isShown && w.text(R.id.txtFeeCount) == "1" }
        // For 100 USDT with a fee of 1, the received amount is 100 − 1 = 99.
        assertEquals("99", w.text(R.id.txtReceivedCount))
        withdrawWithCode(w, me.mobile!!)
        waitFor("done") { w.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(w).resultCode)
        // 1000 − 100 = 900: the balance drops by the requested amount.
        assertEquals(900.0, me.bal["usdt"]!!, 0.0)
        // StubServer records each withdrawal as an account paired with a map of fields. single
        // fails if more than one was recorded for this account, so the refused attempt must have
        // left no record.
        val recorded = StubServer.state.withdrawals.single { it.first == me }.second
        assertEquals("TRX", recorded["network"]); assertEquals("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", recorded["address"])

        // History, on the screen opened again.
        walletAction(main, "USDT", "Withdraw")
        val again = open(started())
        waitFor("history") { again.v<CustomRecyclerHistory>(R.id.recyclerWithdrawList).list.size == 1 }
        // The withdrawal just made is listed with the status Pending.
        assertTrue(has(again, "Pending"))

        // Max puts the whole Toman balance in the field, written out in full.
        walletAction(main, "IRT", "Withdraw")
        val toman = open(started())
        waitFor("the Toman balance") { toman.text(R.id.txtBalance).contains("50,000,000") }
        tap(toman.v(R.id.btnMaxOfBalance))
        // The field text is parsed back to a number that must equal 50,000,000 exactly, so the
        // shown value cannot be rounded or shortened.
        assertEquals(50_000_000.0, U.stringToDouble(toman.v<CustomAmountEditText>(R.id.edtWithdrawAmount).edittext.text.toString()), 0.0)
    }

    @Test
    fun walletActivityShowsHistoryAndHandsOnItsCurrency() {
        // Before the UI opens, one deposit and one withdrawal are created through the API, so both
        // history lists start with one entry each.
        val me = signIn()
        StubServer.deposit(me.mobile!!, "usdt", 25.0, "TRX")
        U.api().sendWithdrawalVerificationCode().execute()
        // The withdrawal uses the code StubServer recorded for the verification-code request sent
        // just before it.
        U.api().withdraw(WithdrawPost("usdt", 10.0, "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", "TRX", null, StubServer.lastCode(me.mobile!!)), "usdt").execute()
        val main = wallets()
        // The wallet is taken from the adapter and serialized to JSON, the same shape the screen
        // expects in its extra.
        val usdt = (walletList(main).adapter as WalletsAdapter).list.first { it.iso_code == "usdt" }
        // The extra WalletsFragment.goToWalletActivity puts.
        val wallet = open(Intent(main, WalletActivity::class.java).putExtra("wallet", U.toJson(usdt)))
        // The balance is shown as the Float's toString, e.g. a balance of 1015.0 reads "1015.0".
        assertEquals(me.bal["usdt"]!!.toFloat().toString(), wallet.text(R.id.txtBalance))
        val deposits = wallet.v<RecyclerView>(R.id.recyclerDepositList)
        waitFor("deposits") { rows(deposits) == 1 && rows(wallet.v(R.id.recyclerWithdrawList)) == 1 }
        // Switching to the withdrawals tab hides the deposit list.
        tap(withText(wallet.v(R.id.tabLayout), "Last withdraws"))
        waitFor("withdrawals") { has(wallet, "Pending") }
        assertFalse(deposits.isShown)

        // Clears earlier intents, so started() after the withdraw button returns that button's
        // intent.
        drain()
        tap(wallet.v(R.id.btnWithdraw))
        val w = open(started())
        assertTrue(w is WithdrawActivity)
        // The withdraw screen takes the currency from the wallet and shows its balance with a USDT
        // prefix.
        waitFor("balance of the wallet") { w.text(R.id.txtBalance).startsWith("USDT ") }
        tap(wallet.v(R.id.btnDeposit))
        assertEquals("usdt", started().getStringExtra("currencyIsoCode"))
    }

    @Test
    fun transactionsLedgerWithPaging() {
        val me = signIn()
        // Amounts 1.0 to 12.0 make each ledger entry different.
        repeat(12) { StubServer.deposit(me.mobile!!, "trx", it + 1.0, "TRX") }
        val ledger = StubServer.state.ledger.filter { it.first == me }.map { it.second }
        assertEquals(13, ledger.size) // twelve deposits and the first deposit's reward
        // Starts the app and takes the activity it opens, expected to be MainActivity.
        val main = next(launch()) as MainActivity
        waitFor("home") { main.v<View>(R.id.btnTransactionHistory).isShown }
        tap(main.v(R.id.btnTransactionHistory))
        val t = next(main) as TransactionsActivity
        val list = t.v<CustomRecyclerHistory>(R.id.recyclerTransactions)
        val more = t.v<View>(R.id.btnLoadMore)
        // Ten of the thirteen entries fill the first page, with the load-more button shown; the
        // second page brings all 13.
        waitFor("first page") { list.list.size == 10 && more.isShown }
        tap(more)
        waitFor("second page") { list.list.size == 13 }
        assertEquals(View.GONE, more.visibility)

        // Checks the last row and the first row against ledger entries at the same index, so the
        // list must keep StubServer's ledger order.
        for (i in listOf(12, 0)) {
            tap(row(list, i))
            // The detail dialog is recognised by the entry's label, and must show at least the
            // first 12 characters of its reference.
            dialogWith(ledger[i].label)
            assertTrue(dialogTexts().any { it.contains(ledger[i].reference.take(12)) })
            // Dismissed, so that the next dialogWith waits for a new dialog instead of finding
            // this one.
            ShadowDialog.getLatestDialog()!!.dismiss()
        }
    }

    // ---- rules and branches the jobs rest on ------------------------------------------------------------------
    @Test
    fun tomanNeedsTheNationalCode_gatewayRefusalShowsItsMessage_withdrawToIban() {
        val me = signIn()
        val main = wallets()
        walletAction(main, "IRT", "Online gate deposit")
        val gate = open(started())
        // Without a national code, both Toman screens show a notice instead of their form.
        waitFor("KYC notice") { has(gate, "Register your national code to deposit Toman") }
        walletAction(main, "IRT", "Withdraw")
        val w = open(started())
        waitFor("KYC notice") { has(w, "Register your national code to withdraw Toman") }

        // Registering a national code and a card lifts the Toman deposit notice.
        U.api().updateNationalCode(UpdateNationalCodePost("0012345679")).execute()
        U.api().addBankAccount(AddBankAccountPost("card", "6037991234567890", null)).execute()
        walletAction(main, "IRT", "Online gate deposit")
        val ok = open(started())
        waitFor("card") { texts(ok).contains("6037 9912 3456 7890") }
        // The notice button is hidden once the KYC requirement is met.
        assertFalse(ok.v<View>(R.id.btnNotif).isShown)
        type(ok.v<CustomAmountEditText>(R.id.edtDepositAmount).edittext, "5000")
        // Clears the intent queue, so the null check after the refusal sees only starts caused by
        // this tap.
        drain()
        tap(ok.v(R.id.btnGoToPaymentGateway))
        // 5,000 is under the server's 10,000 minimum. The refusal message is shown, no browser is
        // started, and the balance stays at 50,000,000.
        waitFor("refusal") { has(ok, "The least deposit is 10,000 Toman") }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(50_000_000.0, me.bal["irt"]!!, 0.0)

        // An IBAN account is added, so the Toman withdraw screen can offer it as a destination.
        U.api().addBankAccount(AddBankAccountPost("sheba", null, "IR820170000000123456789001")).execute()
        walletAction(main, "IRT", "Withdraw")
        val toIban = open(started())
        waitFor("balance") { toIban.text(R.id.txtBalance).startsWith("IRT 50,000,000") }
        // A Toman withdrawal has no address field; the destination is chosen from the bank
        // accounts instead.
        assertFalse(toIban.v<View>(R.id.edtWalletAddress).isShown)
        // The button opens the list once the screen has the user's bank accounts.
        waitFor("the bank accounts") {
            // The tap is repeated on each poll. The condition returns the dialog only once it is
            // showing and lists the IBAN.
            tap(toIban.v(R.id.btnBankAccount))
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView).contains("IR820170000000123456789001") }
        }
        pick("IR820170000000123456789001")
        type(toIban.v<CustomAmountEditText>(R.id.edtWithdrawAmount).edittext, "1000000")
        withdrawWithCode(toIban, me.mobile!!)
        waitFor("done") { toIban.isFinishing }
        // 50,000,000 − 1,000,000 = 49,000,000.
        assertEquals(49_000_000.0, me.bal["irt"]!!, 0.0)
        // The recorded bank_account is a BankAccount object, and its iban is the one picked in the
        // dialog.
        assertEquals("IR820170000000123456789001", (StubServer.state.withdrawals.single { it.first == me }.second["bank_account"] as BankAccount).iban)
    }
}

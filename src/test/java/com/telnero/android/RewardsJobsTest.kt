/*
 * Drives the rewards, club, achievements, investment and forex screens under Robolectric against a
 * StubServer, asserting both the rendered text and server-side state such as points, balances and
 * plan fields. Each test signs in, opens screens from the main activity and checks the results.
 * Four private helpers sit beside the inherited ones: row scrolls a RecyclerView until a position
 * is bound, dialog returns the decor view of the latest showing dialog, all gathers TextViews by
 * id, and amount types into a CustomAmountEditText. Tests that switch PROJECT.CURRENT_PROJECT rely
 * on the @After hook to put the saved value back.
 */
package com.telnero.android

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.ConvertPointPost
import com.telnero.android.model.data.post.RegisterPost
import com.telnero.android.utils.FragmentPosition
import com.telnero.android.utils.PROJECT
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomAmountEditText
import com.telnero.android.view.activity.Authentication.AuthenticationActivity
import com.telnero.android.view.activity.Club.ClubTransactionsActivity
import com.telnero.android.view.activity.Forex.ForexAccountTransfersActivity
import com.telnero.android.view.activity.Forex.ForexTemplatesActivity
import com.telnero.android.view.activity.Investment.BasePlanActivity
import com.telnero.android.view.activity.Investment.CalculateProfitActivity
import com.telnero.android.view.activity.Investment.InvestmentActivity
import com.telnero.android.view.activity.Investment.LongInvestmentPlanActivity
import com.telnero.android.view.activity.PoolParty.PoolPartyActivity
import com.telnero.android.view.activity.Preferences.InviteFriendsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import kotlinx.android.synthetic.main.activity_main.*

/** Invite friends, club, achievements, investment, forex. */
class RewardsJobsTest : AppTest() {

    // JUnit builds a fresh instance for each test, so this captures the project in force before
    // the test body runs; the forex tests overwrite that global with FXMETAGOLD.
    private val project = PROJECT.CURRENT_PROJECT

    // Runs after every test, whether it passes or fails, so a project switch cannot leak into
    // later tests that expect the default screens.
    @After
    fun restoreProject() { PROJECT.CURRENT_PROJECT = project }

    /** A finger on [v]: on the clickable frame inside the app's custom buttons. */
    override fun tap(v: View) {
        (listOf(R.id.lnrVerticalButton, R.id.lnrSubmitButton, R.id.rltvHorizontalButton).firstNotNullOfOrNull { v.findViewById<View>(it) } ?: v).performClick()
        // The lookup takes the first of the three ids found inside v, in list order, and falls
        // back to v itself for plain views; the 100 ms settle after the click lets the resulting
        // work run before the caller inspects the screen.
        settle(100)
    }

    // The view holder for i exists only once the list has laid that position out, so the block
    // scrolls there and returns null until the row is bound.
    private fun row(rv: RecyclerView, i: Int): View = waitFor("row $i") { rv.scrollToPosition(i); rv.findViewHolderForAdapterPosition(i)?.itemView }

    // Only a dialog that is still showing counts, so a dismissed dialog left as the latest yields
    // null; the decor view lets callers find buttons and fields by id inside the dialog's window.
    private fun dialog(): View = waitFor("a dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }

    // Walks the tree depth first in child order, so matching TextViews come back in layout order;
    // the forex tests rely on that order being account id, then type.
    private fun all(v: View, id: Int): List<TextView> =
        if (v.id == id && v is TextView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it), id) } else listOf()

    // Writes into the inner EditText returned by getEdittext rather than the custom widget, for
    // any form or dialog that holds an edtAmount field.
    private fun amount(v: View, value: String) = v.findViewById<CustomAmountEditText>(R.id.edtAmount).getEdittext().setText(value)

    @Test
    fun inviteFriendsShowsCodeLinkAndFriendsAndCopies() {
        // Registers a friend with the signed-in user's referral code and activates it with the
        // code the stub server recorded, so the invite screen has one referred friend to count.
        val me = signIn()
        val friend = U.api().register(RegisterPost("Ali", "Rezaei", "09120000002", null, "secret123", "secret123", me.referral, "mobile")).execute().body()!!.data.user_id
        U.api().activateUser(ActivateUserPost("09120000002", StubServer.lastCode("09120000002")!!, friend.toString())).execute()
        val main = main()
        tap(main.findViewById(R.id.btnInviteFriends))
        val invite = next(main) as InviteFriendsActivity
        waitFor { texts(invite).contains(me.referral) }
        // The link carries the referral code as its referrer_code parameter, and 1 is the number
        // of friends registered through it.
        assertTrue(texts(invite).containsAll(listOf("https://exchange.example/register?referrer_code=${me.referral}", "1")))
        // The first copy button puts the bare code on the clipboard and shows the toast; the
        // second replaces the clip with the link, which is checked only by its ending.
        invite.findViewById<View>(R.id.btnCopyRefferalCode).performClick()
        val clip = invite.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(me.referral, clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast())
        invite.findViewById<View>(R.id.btnCopyRefferalLink).performClick()
        assertTrue(clip.primaryClip!!.getItemAt(0).text.endsWith("=${me.referral}"))
    }

    @Test
    fun clubConvertsRewardWhenPointsSufficeAndGetPointsButtonsReachTheirScreens() {
        val me = signIn() // activated from Android: the install earned 100 points
        val main = main()
        tab(main, 0)
        val club = main.getFragment(FragmentPosition.clubFragment).requireView()
        // Before any conversion the club shows the 100 install points; the suffix is the app's
        // point unit.
        waitFor { club.findViewById<TextView>(R.id.txtPoint).text.toString() == "100 امتیاز" }
        val rewards = club.findViewById<RecyclerView>(R.id.recyclerWithdrawItems)
        // Row 1 costs more than the 100 points held, so its button reads the shortfall, and
        // pressing it only shows a snackbar, leaving me.points at 100.
        assertEquals("300 Need points", row(rewards, 1).findViewById<TextView>(R.id.txtButtonText).text.toString())
        tap(row(rewards, 1).findViewById(R.id.btnGetReward))
        snack(main, "You need 300 more points")
        assertEquals(100L, me.points)
        // Row 0 is affordable: converting it spends all 100 points, taking the label to 0, and
        // credits 1 USDT, giving a usdt balance of 1001.
        tap(row(rewards, 0).findViewById(R.id.btnGetReward))
        snack(main, "Mission accomplished")
        waitFor { club.findViewById<TextView>(R.id.txtPoint).text.toString() == "0 امتیاز" }
        assertEquals(1001.0, me.bal["usdt"]!!, 1e-9)

        val ways = club.findViewById<RecyclerView>(R.id.recyclerChargeItems)
        // The five ways to earn points are checked in order: rows 0 and 1 move the main pager to
        // item 2 and preset the quick-order pair, BTC/USDT then USDT/IRT, while rows 2 to 4 each
        // start their own activity.
        assertEquals(5, ways.adapter!!.itemCount)
        val quick = main.getFragment(FragmentPosition.quickOrderFragment).requireView()
        fun pair() = listOf(R.id.edtFirstPrice, R.id.edtSecondPrice).map { quick.findViewById<CustomAmountEditText>(it).getCurrency() }
        tap(row(ways, 0).findViewById(R.id.btnGetPoint))
        waitFor { main.viewPager.currentItem == 2 && pair() == listOf("BTC", "USDT") }
        tap(row(ways, 1).findViewById(R.id.btnGetPoint))
        waitFor { pair() == listOf("USDT", "IRT") }
        tap(row(ways, 2).findViewById(R.id.btnGetPoint))
        assertTrue(next(main) is AuthenticationActivity)
        tap(row(ways, 3).findViewById(R.id.btnGetPoint))
        assertTrue(next(main) is InviteFriendsActivity)
        tap(row(ways, 4).findViewById(R.id.btnGetPoint))
        assertTrue(next(main) is InvestmentActivity)
    }

    @Test
    fun clubHistoryListsAwardsNewestFirst() {
        signIn()
        // Converting the reward through the API before the screen opens gives the history a second
        // entry, newer than the install award.
        U.api().convertPoint(ConvertPointPost("REWARD_1_USDT")).execute()
        val main = main()
        tab(main, 0)
        tap(main.btnClubTransactions)
        val history = next(main) as ClubTransactionsActivity
        val list = history.findViewById<RecyclerView>(R.id.recyclerClubTransactions)
        waitFor { list.adapter!!.itemCount == 2 }
        // take(2) compares only the leading texts of each row; the newest award comes first.
        assertEquals(listOf("1 USDT", "100"), texts(row(list, 0)).take(2))
        assertEquals(listOf("Install the Android app", "100"), texts(row(list, 1)).take(2))
        // The history fails to load: the loader goes, and the screen is not left loading.
        StubServer.state.tokens.clear()
        // With the tokens cleared, the second history screen's request fails, and the test waits
        // only for its loader to be hidden.
        tap(main.btnClubTransactions)
        val failed = next(main) as ClubTransactionsActivity
        waitFor { failed.findViewById<View>(R.id.recyclerClubTransactionsLoader).visibility == View.GONE }
    }

    @Test
    fun achievementsMarkTheDoneOnes() {
        val me = signIn()
        StubServer.deposit(me.mobile!!, "usdt", 10.0) // the first deposit achievement
        val main = main()
        // The slider holds its ViewPager as its first child; clicking the first page opens the
        // pool party screen.
        val slider = main.findViewById<ViewGroup>(R.id.sliderNextAchievements).getChildAt(0) as ViewPager
        waitFor { slider.childCount > 0 }
        slider.getChildAt(0).performClick()
        val pool = next(main) as PoolPartyActivity
        val boxes = pool.findViewById<RecyclerView>(R.id.recyclerAchievementBoxes)
        val first = row(boxes, 0)
        assertEquals("Getting started", first.findViewById<TextView>(R.id.txtBoxTitle).text.toString())
        val items = first.findViewById<RecyclerView>(R.id.recyclerAchievements)
        // Within the first box, row 0 is the first-deposit achievement, completed by the deposit
        // above, so its status mark shows; row 1 is not done, so its mark is gone.
        assertEquals(View.VISIBLE, row(items, 0).findViewById<View>(R.id.txtStatus).visibility) // First deposit
        assertEquals(View.GONE, row(items, 1).findViewById<View>(R.id.txtStatus).visibility)
        assertEquals(2, boxes.adapter!!.itemCount)
    }

    @Test
    fun investmentProfitsAndCalculator() {
        val me = signIn()
        // 1_296_000_000 ms is 15 days, so the plan started half a month ago, which the screen
        // reports as a 5 USDT profit formatted by U.getAmount and U.getFaIsoCode.
        me.investmentAt = stubs.server.stamp(); me.investmentSince = System.currentTimeMillis() - 1_296_000_000L // half a month on
        val main = main()
        tap(main.findViewById(R.id.btnInvestmentDashboard))
        val invest = next(main) as InvestmentActivity
        val usdt = "${U.getAmount(5.0, "usdt")} ${U.getFaIsoCode("usdt")}"
        waitFor { invest.findViewById<TextView>(R.id.txtCurrentUSDTProfit).text.toString() == usdt }
        tap(invest.findViewById(R.id.btnCalculateProfit)) // no amount: the form refuses
        assertTrue(texts(invest).contains("Required field"))
        // A refused form starts no activity, so the shadow has no next started activity.
        assertNull(shadowOf(invest).nextStartedActivity)
        invest.findViewById<CustomAmountEditText>(R.id.edtCalculateProfit).getEdittext().setText("1500")
        tap(invest.findViewById(R.id.btnCalculateProfit))
        val calc = next(invest) as CalculateProfitActivity
        // The entered 1500 reaches the calculator page as its amount query parameter, written as a
        // double (1500.0).
        assertEquals("https://calculator.example/investment-calculator?amount=1500.0", shadowOf(calc.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun basePlanOnAndOff() {
        val me = signIn()
        val main = main()
        tap(main.findViewById(R.id.btnInvestmentBasePlan))
        // The screen is built through an ActivityController, with the intent from started(),
        // rather than through next, so that it can be recreated further down.
        val screen = Robolectric.buildActivity(BasePlanActivity::class.java, started()).setup()
        val plan = screen.get()
        val status = plan.findViewById<TextView>(R.id.txtStatus)
        // Disable is shown while investmentAt is null and Enable once the plan is on, as the
        // assertions below pair them.
        waitFor { status.text.toString() == "Disable" }
        tap(plan.findViewById(R.id.btnTogglePlan))
        val terms = dialog()
        tap(terms.findViewById(R.id.btnPositive)) // terms not accepted: nothing sent
        assertNull(me.investmentAt)
        // Ticking the terms box lets the same sheet's positive button send the request, which sets
        // investmentAt on the server user.
        terms.findViewById<CheckBox>(R.id.checkboxTerms).isChecked = true
        tap(terms.findViewById(R.id.btnPositive))
        waitFor { status.text.toString() == "Enable" }
        assertTrue(me.investmentAt != null)
        tap(plan.findViewById(R.id.btnTogglePlan))
        // Turning the plan off asks for no terms: one confirm sets investmentAt back to null.
        tap(dialog().findViewById(R.id.btnPositive))
        waitFor { status.text.toString() == "Disable" }
        assertNull(me.investmentAt)
        // The screen turns while the terms are open: it is rebuilt, and the restored sheet closes.
        tap(plan.findViewById(R.id.btnTogglePlan))
        dialog()
        // recreate rebuilds the activity as a rotation would; the rebuilt one must show the off
        // state and have no fragment left under the tag "tag".
        val turned = screen.recreate().get()
        waitFor { turned.findViewById<TextView>(R.id.txtStatus).text.toString() == "Disable" && turned.supportFragmentManager.findFragmentByTag("tag") == null }
    }

    @Test
    fun longTermPlanOnWithAmountAndDurationThenOffAndOnAgain() {
        val me = signIn()
        // 25000 USDT covers both the 20000 and the 21000 investments below; free records the
        // available amount after this deposit as the baseline.
        StubServer.deposit(me.mobile!!, "usdt", 25000.0)
        val main = main()
        tap(main.findViewById(R.id.btnInvestmentDashboard))
        val invest = next(main)
        tap(invest.findViewById(R.id.btnLongInvestmentPlanMoreDetails))
        val plan = next(invest) as LongInvestmentPlanActivity
        val status = plan.findViewById<TextView>(R.id.txtStatus)
        waitFor { status.text.toString() == "Disable" }
        val free = me.avail("usdt")
        // Each toggle opens the amount form as a dialog and fills in the amount; accept then
        // presses the form's positive button and agrees to the terms sheet that follows.
        fun form(value: String) = tap(plan.findViewById(R.id.btnTogglePlan)).let { dialog().also { amount(it, value) } }
        fun accept(form: View) {
            tap(form.findViewById(R.id.btnPositive))
            val terms = dialog()
            terms.findViewById<CheckBox>(R.id.checkboxTerms).isChecked = true
            tap(terms.findViewById(R.id.btnPositive))
        }
        val first = form("15000")
        tap(first.findViewById(R.id.btnPositive))
        // 15000 is under the 20000 minimum, so the form stays open with an error and is reused
        // with a valid amount.
        assertTrue(texts(first).contains("The minimum amount allowed for long term investment is 20000 TET"))
        amount(first, "20000")
        tap(first.findViewById(R.id.btnInvestmentTime))
        tap(row(dialog().findViewById(R.id.recyclerDialogOptions), 1)) // 6 months
        assertTrue(texts(first).contains("6 Month"))
        accept(first)
        waitFor { status.text.toString() == "Enable" }
        // Picking the second duration option stores longPlan 2 and locks 20000 out of the
        // available usdt.
        assertEquals(2, me.longPlan)
        assertEquals(free - 20000, me.avail("usdt"), 1e-9)
        tap(plan.findViewById(R.id.btnTogglePlan))
        tap(dialog().findViewById(R.id.btnPositive))
        waitFor { status.text.toString() == "Disable" }
        assertNull(me.longAt)
        // Turning the plan off clears longAt and returns the full 20000, restoring the baseline.
        assertEquals(free, me.avail("usdt"), 1e-9)
        accept(form("21000")) // on again, for the first duration: it stays on
        waitFor { status.text.toString() == "Enable" }
        // The 1000 ms settle gives any later request time to arrive before checking that the plan
        // holds duration 1 with 21000 locked.
        settle(1000)
        assertEquals(1, me.longPlan)
        assertEquals(free - 21000, me.avail("usdt"), 1e-9)
    }

    @Test
    fun forexTransfersInAndOutAndTheAccountsTransfers() {
        val me = signIn()
        // single throws unless the signed-in user owns exactly one forex account on the stub
        // server.
        val account = StubServer.state.forex.single { it.user == me }
        // The forex tab and account screens are exercised under the FXMETAGOLD project; the @After
        // hook restores the previous value.
        PROJECT.CURRENT_PROJECT = PROJECT.FXMETAGOLD
        val main = main()
        tab(main, 2)
        val accounts = main.getFragment(FragmentPosition.forexFragment).requireView().findViewById<RecyclerView>(R.id.recyclerAccounts)
        // The first account row shows its id, then its type, in the order all gathers the txtValue
        // fields.
        assertEquals(listOf(account.id.toString(), "Standard"), all(row(accounts, 0), R.id.txtValue).map { it.text.toString() })
        // Tapping the account opens an options dialog: option 0 deposits, option 1 withdraws and
        // option 2 opens the account's transfer history.
        fun action(i: Int) { tap(row(accounts, 0).findViewById(R.id.lnrHistoryItem)); tap(row(dialog().findViewById(R.id.recyclerDialogOptions), i)) }
        action(0) // deposit into the account
        var form = dialog()
        amount(form, "300")
        tap(form.findViewById(R.id.btnPositive))
        snack(main, "The transfer was successful")
        // The 300 moves from the 1000 available usdt into the account, leaving 700.
        assertEquals(300, account.balance)
        assertEquals(700.0, me.avail("usdt"), 1e-9)
        action(1) // withdraw from it
        form = dialog()
        amount(form, "500")
        tap(form.findViewById(R.id.btnPositive))
        // 500 exceeds the 300 in the account, so it is refused with a snackbar and the form stays
        // open; the 100 that follows leaves 200 in the account and 800 available.
        snack(main, "The amount is more than the account balance")
        amount(form, "100")
        tap(form.findViewById(R.id.btnPositive))
        waitFor { account.balance == 200 }
        assertEquals(800.0, me.avail("usdt"), 1e-9)
        action(2)
        val transfers = next(main) as ForexAccountTransfersActivity
        // The history lists the withdrawal as a transfer out.
        waitFor { texts(transfers).contains("Transfer out") }
    }

    @Test
    fun forexAccountTypesAndTheCreateAccountDialogOpensAnAccount() {
        val me = signIn()
        PROJECT.CURRENT_PROJECT = PROJECT.FXMETAGOLD
        val main = main()
        tap(main.btnCreateForexAccount)
        val types = next(main) as ForexTemplatesActivity
        val list = types.findViewById<RecyclerView>(R.id.recyclerForexTemplates)
        waitFor { list.adapter!!.itemCount == 2 }
        // Only the name and the description are picked out of row 1, so other texts in the row do
        // not affect the comparison.
        assertEquals(listOf("Pro", "Tighter spreads"), texts(row(list, 1)).filter { it == "Pro" || it == "Tighter spreads" })
        row(list, 1).findViewById<View>(R.id.txtShowMore).performClick()
        // Show more opens a dialog with the template's leverage and commission details.
        assertTrue(texts(dialog()).containsAll(listOf("Leverage", "1:500", "Commission", "3 USDT a lot")))
        tap(row(list, 0).findViewById(R.id.btnCreateAccount))
        val create = dialog()
        // The Standard template's create dialog shows a minimum deposit of 100 and the user's 1000
        // usdt balance formatted by U.getAmount, each followed by a unit.
        assertTrue(create.findViewById<TextView>(R.id.txtMinimumDeposit).text.startsWith("100 "))
        assertTrue(create.findViewById<TextView>(R.id.txtBalance).text.startsWith(U.getAmount(1000.0, "usdt") + " "))
        amount(create, "50")
        tap(create.findViewById(R.id.btnPositive))
        // 50 is below the 100 minimum, so the dialog shows the refusal and opens no account,
        // leaving the user with one.
        snack(types, "The first deposit of a Standard account is at least 100 USDT")
        assertEquals(1, StubServer.state.forex.count { it.user == me })
        amount(create, "150")
        tap(create.findViewById(R.id.btnPositive))
        snack(types, "Request submited successfully")
        waitFor("the dialog closed") { !create.isAttachedToWindow }
        // The user's last account is the one just opened with 150, which takes the available usdt
        // from 1000 to 850.
        val opened = StubServer.state.forex.last { it.user == me }
        assertEquals(150, opened.balance)
        assertEquals(850.0, me.avail("usdt"), 1e-9)
        // Finishing the template screen returns to main, where the opened account appears as the
        // second row of the forex list.
        types.finish()
        tab(main, 2)
        val accounts = main.getFragment(FragmentPosition.forexFragment).requireView().findViewById<RecyclerView>(R.id.recyclerAccounts)
        assertEquals(listOf(opened.id.toString(), "Standard"), all(row(accounts, 1), R.id.txtValue).map { it.text.toString() })
    }
}

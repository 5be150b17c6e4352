/*
 * Tests the home dashboard of MainActivity: the signed-in and guest views, asset shares and pie
 * slices from StubServer balances, the banner and achievement pagers, the header menu with its
 * level card, links and language choice, the support call and live chat. Most checks compare the
 * visible texts under a view, via shown, with an expected list. Values the views do not expose are
 * read by reflection: PieChart's slices, SwipeRefreshLayout's refresh listener and
 * DashboardFragment's viewModel. Two tests switch the global PROJECT.CURRENT_PROJECT to FXMETAGOLD
 * and restore it in finally, so the change cannot leak into other tests.
 */
package com.telnero.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.telnero.android.model.data.post.AcceptTermPost
import com.telnero.android.model.data.post.CreateOrderPost
import com.telnero.android.utils.FragmentPosition
import com.telnero.android.utils.G
import com.telnero.android.utils.PROJECT
import com.telnero.android.utils.U
import com.telnero.android.view.activity.Authentication.LoginActivity
import com.telnero.android.view.activity.LiveChat.LiveChatActivity
import com.telnero.android.view.activity.MainActivity
import com.telnero.android.view.activity.PoolParty.PoolPartyActivity
import com.telnero.android.view.activity.Preferences.InviteFriendsActivity
import com.telnero.android.view.fragment.DashboardFragment
import com.telnero.android.viewModel.DashboardFragmentViewModel
import com.zoho.livechat.android.ChatActivity
import ir.mahozad.android.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Account
import stubs.server.StubServer
import java.util.Locale

/** The home dashboard, its drop-down menu's pages and links, the support call and live chat. */
class HomeJobsTest : AppTest() {

    /** Launches the app, which opens MainActivity on the home tab; returns it and the dashboard's view. */
    private fun home(): Pair<MainActivity, View> {
        val main = main()
        // The cast fails if the dashboard position holds another fragment. requireView throws if
        // the fragment has no view yet.
        return main to (main.getFragment(FragmentPosition.dashboardFragment) as DashboardFragment).requireView()
    }

    /**
     * The slider ID names a container whose first child is the ViewPager; the cast fails if the
     * layout changes.
     */
    private fun pages(v: View, id: Int) = (v.findViewById<ViewGroup>(id).getChildAt(0) as ViewPager)

    /**
     * Reads PieChart's private slices list by reflection and turns each fraction into a rounded
     * percent, e.g. 0.383 becomes 38.
     */
    @Suppress("UNCHECKED_CAST")
    private fun slices(v: View) = (PieChart::class.java.getDeclaredField("slices").apply { isAccessible = true }
        .get(v.findViewById(R.id.assetsPieChart)) as List<PieChart.Slice>).map { Math.round(it.fraction * 100) }

    /**
     * The account's total in Toman, truncated by toLong and grouped the US way, e.g. 470000000.4
     * becomes "470,000,000 Toman".
     */
    private fun toman(a: Account) = String.format(Locale.US, "%,d Toman", StubServer.state.summary(a).total_amount_to_irt.toLong())

    private fun openMenu(main: MainActivity, v: View) {
        // Clicking the header opens the drop-down menu inside the dashboard; the wait covers its
        // opening.
        main.findViewById<View>(R.id.lnrDashboardHeader).performClick()
        waitFor("the menu") { v.findViewById<View>(R.id.menu).isShown }
    }

    @Test
    fun dashboardShowsTheUsersAssetsLevelOpenOrdersAndSliders() {
        val me = signIn()
        // The terms are accepted before the order is placed. The single limit buy order makes the
        // open-orders count 1 and leaves fast orders at 0.
        U.api().acceptTerm(AcceptTermPost(1)).execute()
        U.api().createOrder(CreateOrderPost("limit", "buy", "BTC/USDT", 0.01, 30000.0)).execute()
        val (main, v) = home()
        assertEquals(listOf("Sara Ahmadi"), shown(main.findViewById(R.id.lnrDashboardHeader)))
        assertFalse(v.findViewById<View>(R.id.lnrGuestLogin).isShown)
        // The seed: 0.05 BTC and 1 ETH (3000 USDT each), 1000 USDT and 50,000,000 Toman (833 USDT), as shares of 7833.
        val assets = v.findViewById<View>(R.id.recyclerAssets)
        // Eight texts means four rows, each with a name and a percent.
        waitFor("the assets") { shown(assets).size == 8 }
        assertEquals(listOf("Bitcoin", "38%", "Ethereum", "38%", "Tether", "12%", "Toman", "10%"), shown(assets))
        assertEquals(listOf(38, 38, 12, 10), slices(v))
        assertEquals(listOf(toman(me)), shown(v.findViewById(R.id.txtTotalAssetToIrt)))
        waitFor("the open orders") { shown(v.findViewById<View>(R.id.openAdvanceOrdersCount)) == listOf("1") }
        assertEquals(listOf("0"), shown(v.findViewById(R.id.openFastOrdersCount)))

        val banners = pages(v, R.id.slider)
        assertEquals(2, banners.adapter!!.count)
        // The first banner leads to InviteFriendsActivity.
        banners.getChildAt(0).performClick()
        assertEquals(InviteFriendsActivity::class.java.name, started().component!!.className)
        val achievements = pages(v, R.id.sliderNextAchievements)
        // The achievements pager has one page per achievement in StubServer.
        waitFor("the achievements") { achievements.adapter?.count == StubServer.state.achievements.size }
        waitFor("the first card") { shown(achievements.getChildAt(0)) == listOf("1 USDT", "First deposit") }
        achievements.getChildAt(0).performClick()
        assertEquals(PoolPartyActivity::class.java.name, started().component!!.className)

        openMenu(main, v)
        assertEquals(listOf("Current level\nBronze", "Next level\nSilver", "Trade 1000 USDT more to reach Silver (fee 0.3%)"),
            shown(v.findViewById(R.id.cardLevel)))
        // The language switch is hidden under the default project; the menu test sets FXMETAGOLD,
        // where it is shown.
        assertFalse(v.findViewById<View>(R.id.btnLanguage).isShown)

        // A deposit from outside, then a pull to refresh: Bitcoin grows to 87%; Tether and Toman (2% each) become "other".
        StubServer.deposit(me.mobile!!, "btc", 0.5)
        val swipe = v.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Only the listener starts the reload, so it is read from the private mListener field and
        // called directly, after the spinner is set as a swipe would set it.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the new assets") { shown(assets) == listOf("Bitcoin", "87%", "Ethereum", "7%", "Other", "6%") }
        val bar = v.findViewById<RecyclerView>(R.id.chartAssets)
        // The bar chart shows three parts, and Bitcoin's part is wider than the other two
        // together.
        waitFor("the bar's new widths") { bar.childCount == 3 && bar.getChildAt(0).width > bar.getChildAt(1).width + bar.getChildAt(2).width }
        assertEquals(listOf(toman(me)), shown(v.findViewById(R.id.txtTotalAssetToIrt)))
        waitFor("the spinner to stop") { !swipe.isRefreshing }
        // The new deposit completes one achievement, so the pager holds one page fewer.
        waitFor("one achievement less") { achievements.adapter?.count == StubServer.state.achievements.size - 1 }
        // The fragment's private viewModel is read by reflection to check that the refresh also
        // reloaded the login, fee and invite data.
        val vm = DashboardFragment::class.java.getDeclaredField("viewModel").apply { isAccessible = true }
            .get(main.getFragment(FragmentPosition.dashboardFragment)) as DashboardFragmentViewModel
        waitFor("the refresh's other calls") {
            vm.lastLoginResponse.value != null && vm.userFeeDetailsResponse.value != null && vm.introduceToFriendsDetailsResponse.value != null
        }
    }

    @Test
    fun guestSeesTheGuestBox() {
        // Marks the intro as passed in preferences, so the launch reaches the home screen with no
        // signed-in user.
        G.app.prefEdit?.putBoolean("introPassed", true)?.commit()
        val (main, v) = home()
        assertEquals(listOf("Guest user"), shown(main.findViewById(R.id.lnrDashboardHeader)))
        assertEquals(listOf("Log in to use the app features", "Login and register"), shown(v.findViewById(R.id.lnrGuestLogin)))
        waitFor("the banners") { pages(v, R.id.slider).adapter?.count == 2 }
        settle(500)
        // The user's own data is refused (405) without a token: no assets, and no log-out either.
        assertFalse(v.findViewById<View>(R.id.lnrPieChart).isShown)
        // No activity is started: the refused calls do not send the guest to the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        openMenu(main, v)
        assertFalse(v.findViewById<View>(R.id.cardLevel).isShown)
        assertFalse(v.findViewById<View>(R.id.btnLogout).isShown)
        // The guest box's submit button opens LoginActivity.
        v.findViewById<View>(R.id.lnrSubmitButton).performClick()
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun dashboardRules_vipHasNoNextLevelFxmetagoldHidesTomanAndOneSmallHoldingKeepsItsShare() {
        // The current project is saved so that finally can restore it whatever happens.
        val project = PROJECT.CURRENT_PROJECT
        PROJECT.CURRENT_PROJECT = PROJECT.FXMETAGOLD
        try {
            val me = signIn()
            // A trading volume of 100,000 gives the VIP level, which has no next level.
            me.volume = 100_000.0
            StubServer.deposit(me.mobile!!, "trx", 1000.0)
            val (main, v) = home()
            val assets = v.findViewById<View>(R.id.recyclerAssets)
            waitFor("the assets") { shown(assets).isNotEmpty() }
            // Shares of all 7954 USDT, Toman's 833 included; Tron's 120 (1%) is the only holding under 5%.
            assertEquals(listOf("Bitcoin", "37%", "Ethereum", "37%", "Tether", "12%", "Tron", "1%"), shown(assets))
            // The user's total balance is hidden under this project.
            assertFalse(v.findViewById<View>(R.id.lnrUserTotalBalance).isShown)
            openMenu(main, v)
            waitFor("the level") { shown(v.findViewById(R.id.cardLevel)) == listOf("Current level\nVIP") }
        } finally {
            PROJECT.CURRENT_PROJECT = project
        }
    }

    @Test
    fun menuOpensInfoPagesSocialLinksAndTheLanguageSwitch() {
        val project = PROJECT.CURRENT_PROJECT
        PROJECT.CURRENT_PROJECT = PROJECT.FXMETAGOLD
        try {
            signIn()
            val (main, v) = home()
            openMenu(main, v)
            // Each button must start an ACTION_VIEW intent. The data strings are collected in
            // button order and compared with the expected list.
            val links = listOf(R.id.btnAboutUs, R.id.btnTermsAndConditions, R.id.btnDepositAndWithdrawRules, R.id.btnUserLevels,
                R.id.btnFrequentlyQuestions, R.id.btnBlog, R.id.btnTwitter, R.id.btnInstagram, R.id.btnTelegram, R.id.btnLinkedin).map {
                v.findViewById<View>(it).performClick()
                started().also { i -> assertEquals(Intent.ACTION_VIEW, i.action) }.dataString
            }
            // The terms link is not fixed; it comes from StubServer's configs.
            assertEquals(listOf("https://exchange.example/about-us", StubServer.state.configs().terms_url, "https://exchange.example/fees",
                "https://exchange.example/user-levels", "https://exchange.example/FAQ", "https://blog.exchange.example/?_gl=ANALYTICS_LINKER_PLACEHOLDER",
                "https://twitter.com/exampleexchange", "https://www.instagram.com/exampleexchange", "https://t.me/exampleexchange",
                "https://www.linkedin.com/company/exampleexchange"), links)

            assertEquals(listOf("Persian"), shown(v.findViewById(R.id.btnLanguage)))
            v.findViewById<View>(R.id.btnLanguage).performClick()
            val dialog = waitFor("the languages") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            val options = dialog.findViewById<ViewGroup>(R.id.recyclerDialogOptions)
            assertEquals(listOf("Persian", "English"), shown(options))
            // Finds the option row whose texts include "English" and clicks it.
            val english = (0 until options.childCount).map { options.getChildAt(it) }.first { "English" in shown(it) }
            english.performClick()
            waitFor("the dialog to close") { !dialog.isShowing }
            // The choice is stored, and a freshly launched home screen shows "English" on the
            // switch.
            assertEquals("en", U.getLanguage())
            val (again, menu) = home()
            openMenu(again, menu)
            assertEquals(listOf("English"), shown(menu.findViewById(R.id.btnLanguage)))
        } finally {
            PROJECT.CURRENT_PROJECT = project
        }
    }

    @Test
    fun supportButtonDialsTheConfigsPhone() {
        signIn()
        val (main, _) = home()
        main.findViewById<View>(R.id.btnSupport).performClick()
        // The support button starts ACTION_DIAL with a tel: URI. Its scheme-specific part is the
        // number from StubServer's configs.
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        assertEquals(StubServer.state.configs().tel, dial.data!!.schemeSpecificPart)
    }

    @Test
    fun liveChatOpensThePlainChatScreen() {
        signIn()
        val (main, v) = home()
        v.findViewById<View>(R.id.btnLiveChat).performClick()
        val chat = next(main)
        assertTrue(chat is ChatActivity)
        // Depth-first search returning the first view of class cls under root, or null if none is
        // found.
        fun <T : View> find(root: View, cls: Class<T>): T? = if (cls.isInstance(root)) cls.cast(root)
            else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls) } }
        // The chat screen's first EditText and first Button are used to type and send a message,
        // which must then appear among the screen's texts.
        find(chat.window.decorView, EditText::class.java)!!.setText("Hello")
        find(chat.window.decorView, Button::class.java)!!.performClick()
        waitFor("the message") { "Hello" in texts(chat) }

        // LiveChatActivity started directly must not finish itself at once.
        assertFalse(open(Intent(main, LiveChatActivity::class.java)).isFinishing)
    }
}

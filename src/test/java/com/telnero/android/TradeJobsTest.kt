/*
 * Drives the trading screens as a user would, through AppTest's tap, next, waitFor, dialogWith and
 * snack, and then checks both the widgets and StubServer.state, where the signed-in user's
 * balances (bal) and frozen amounts (frz), quick orders and book orders are kept. Most tests sign
 * in, open MainActivity, switch to a tab or a dashboard button, and wait for the server's data to
 * be drawn before acting. The house account trades against the user's orders to move the book and
 * the last prices. Some tests set termAccepted beforehand so that no terms dialog appears, while
 * others accept it through the dialog. One test switches the global PROJECT.CURRENT_PROJECT and
 * restores it in a finally block, so that later tests see the usual project.
 */
package com.telnero.android

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.telnero.android.model.data.post.AddQuickOrderPost
import com.telnero.android.model.data.post.CreateOrderPost
import com.telnero.android.utils.PROJECT
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomAmountEditText
import com.telnero.android.view.activity.MainActivity
import com.telnero.android.view.activity.Preferences.OrdersActivity
import com.telnero.android.view.activity.Trade.TradeActivity
import com.telnero.android.view.activity.Trade.TradeMarketsActivity
import com.telnero.android.view.activity.Trade.TradingViewActivity
import com.telnero.android.view.fragments.MarketsFragment
import com.telnero.android.view.fragments.TradeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** Quick orders, quick markets, quick-order history, advanced markets, advanced trade, order history, chart. */
class TradeJobsTest : AppTest() {

    // ---- helpers: the app's screens as a user meets them ------------------------------------------------------
    /** Taps a home dashboard button and returns the screen it opens. */
    private fun home(main: MainActivity, id: Int): Activity {
        // Fragment 4 of the main screen holds the dashboard buttons; next(main) then returns the
        // activity that the tap started.
        tap(main.getFragment(4).requireView().findViewById(id))
        return next(main)
    }

    /**
     * The field is focused before the text is set, as with a user typing, and the main looper is
     * idled so that the watchers and any posted work run before the caller's assertions.
     */
    private fun type(e: CustomAmountEditText, s: String) { e.edittext.requestFocus(); e.edittext.setText(s); shadowOf(android.os.Looper.getMainLooper()).idle() }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun rows(r: RecyclerView): List<View> {
        // An unspecified measure followed by a very tall layout makes the RecyclerView bind a
        // holder for every position; without it, positions that are not laid out give null and
        // mapNotNull would silently drop them.
        r.measure(0, 0); r.layout(0, 0, 1000, 100000)
        return (0 until (r.adapter?.itemCount ?: 0)).mapNotNull { r.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The market maker, trading on the other side of the user's orders. */
    private val house get() = StubServer.state.house.apply { termAccepted = true }

    /**
     * Builds a plain limit order of count units at the given rate, for example "buy" 0.001 of
     * "BTCUSDT" at 60,180.
     */
    private fun limit(type: String, pair: String, count: Double, rate: Double) = CreateOrderPost("limit", type, pair, count, rate)

    @Test
    fun quickBuyAndSellAtTheLiveRateMoveBothBalances() {
        val me = signIn()
        val main = main()
        tab(main, 2)
        val v = main.getFragment(2).requireView()
        // The first rate builds the form; terms not accepted yet: the terms dialog, accepted once.
        tap(dialogWith(StubServer.state.termText).findViewById(R.id.btnPositive))
        // The tap is handled asynchronously, so the test waits until the server marks the user as
        // having accepted.
        waitFor("terms accepted") { me.termAccepted }
        // No dialog may stay open after acceptance, or it would cover the form.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        val rate = v.findViewById<TextView>(R.id.txtFee)
        // 60,060 is the first Toman rate of 60,000 with 0.1% added.
        waitFor("the quoted buy rate") { rate.text.toString() == "60,060" }
        StubServer.setPrice("irt", 1 / 61000.0)
        // setPrice takes Toman as USDT per Toman, so 1/61000 makes one USDT cost 61,000, and the
        // buy rate becomes 61,000 plus 0.1%, which is 61,061.
        waitFor("the new buy rate") { rate.text.toString() == "61,061" }

        // 1000 USDT cost 61 M Toman; the wallet holds 50 M: the field is marked and the order not sent.
        val first = v.findViewById<CustomAmountEditText>(R.id.edtFirstPrice)
        type(first, "1000")
        // 1000 × 61,061 = 61,061,000, and the 0.35% wage of 213,713.5 brings it to 61,274,713
        // after truncation.
        assertEquals("61,274,713 Toman", text(v, R.id.txtResult))
        assertTrue(v.findViewById<View>(R.id.txtSecondNoBalanceError).isShown)
        tap(v.findViewById(R.id.btnSubmit))
        snack(main, "Inventory is not enough")
        // The refused submit must not reach the server at all.
        assertTrue(StubServer.state.quickOrders.isEmpty())

        // 10 USDT at 61,061 plus the 0.35% wage of getPaConfig: 612,747 Toman.
        type(first, "10")
        assertEquals("(0.35%)", text(v, R.id.txtWagePercent))
        // 10 × 61,061 = 610,610, and adding the 0.35% wage (2,137.1) gives 612,747.
        assertEquals("612,747 Toman", text(v, R.id.txtResult))
        tap(v.findViewById(R.id.btnSubmit))
        snack(main, "Your request submited successfully")
        // single() also asserts that exactly one quick order was stored; the second element of the
        // pair is the order itself.
        val order = StubServer.state.quickOrders.single().second
        // The rate is sent as a plain string without grouping commas.
        assertEquals("buy" to "61061", order.method to order.rate)
        assertEquals(50_000_000.0 - 612_747, me.bal["irt"]!!, 0.001)
        assertEquals(1000.0 + 10 + 1, me.bal["usdt"]!!, 0.001) // 10 bought, 1 the first quick order's reward

        // Selling 10 USDT back at the bid, 60,939, less the wage (2,133): no terms dialog this time.
        tap(all(v.findViewById(R.id.typeTabLayout)).first { it is TextView && it.text.toString() == "Tether Sell" })
        // The bid is 61,000 less 0.1%, which is 60,939.
        waitFor("the sell rate") { rate.text.toString() == "60,939" }
        type(first, "10")
        tap(v.findViewById(R.id.btnSubmit))
        waitFor("the sell") { StubServer.state.quickOrders.size == 2 }
        // Selling 10 at 60,939 credits 609,390, less the 0.35% wage of 2,132.9, rounded to 2,133.
        assertEquals(50_000_000.0 - 612_747 + 609_390 - 2_133, me.bal["irt"]!!, 0.001)
        // The 10 USDT bought earlier are sold again, which leaves 1000 plus the 1 USDT reward.
        assertEquals(1001.0, me.bal["usdt"]!!, 0.001)
    }

    @Test
    fun quickMarketsShowLiveRatesAndOpenTheQuickOrder() {
        signIn()
        val main = main()
        tab(main, 1)
        val list = main.getFragment(1).requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersIRT)
        // 3,603,600,000 is the Bitcoin price of 60,000 USDT times the Toman buy rate of 60,060.
        waitFor("the Toman markets") { rows(list).size == 4 && has(list, "3,603,600,000 Toman") }
        assertTrue(shown(list).containsAll(listOf("USDT", "60,060 Toman ", "59,940 Toman ", "BTC", "TRX")))
        // A tile shows at most one update per 10 s.
        settle(10_500)
        // Settling past the 10 s window first means this update is not held back.
        StubServer.setPrice("btc", 61_000.0)
        // 61,000 × 60,060 = 3,663,660,000 as the buy rate, and 61,000 × 59,940 = 3,656,340,000 as
        // the sell rate.
        waitFor("the new Bitcoin rates") { has(list, "3,663,660,000 Toman") && has(list, "3,656,340,000 Toman") }

        tap(rows(list)[1].findViewById(R.id.cardCurrency)) // Bitcoin, to buy
        val quick = main.getFragment(2).requireView()
        // The tile opens the quick order tab already on Bitcoin Buy, quoting the new rate.
        waitFor("the quick order on Bitcoin") { has(quick, "Bitcoin Buy") && text(quick, R.id.txtFee) == "3,663,660,000" }
        tab(main, 1)
        val markets = main.getFragment(1) as MarketsFragment
        // On the Tether tab, a search cleared again keeps the Toman grid hidden.
        U.getMarketsTablayout(main).getTabAt(0)!!.select()
        markets.searchEdittext.edittext.setText("bt")
        // The search narrows the Toman list to one item even while it is hidden.
        waitFor("the search") { list.adapter!!.itemCount == 1 }
        markets.searchEdittext.edittext.setText("")
        waitFor("the Toman markets again") { list.adapter!!.itemCount == 4 }
        // Clearing the search restores all 4 items but must not show the Toman grid on the Tether
        // tab.
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun fxmetagoldMarketsShowTheTetherGridAlone() {
        val project = PROJECT.CURRENT_PROJECT
        // CURRENT_PROJECT is global state that the app reads, so the old value is saved above and
        // always put back in the finally block.
        PROJECT.CURRENT_PROJECT = PROJECT.FXMETAGOLD
        try {
            signIn()
            val main = main()
            tab(main, 1)
            val v = main.getFragment(1).requireView()
            waitFor("the Tether markets") { v.findViewById<RecyclerView>(R.id.recyclerQuickOrdersUSDT).adapter?.itemCount == 3 }
            // This gives any delayed visibility change time to happen before the grid is asserted
            // as hidden.
            settle(1500)
            assertEquals(View.GONE, v.findViewById<View>(R.id.recyclerQuickOrdersIRT).visibility)
            v.findViewById<TabLayout>(R.id.categoryTabLayout).getTabAt(1)!!.select() // a tag
            assertEquals(View.VISIBLE, v.findViewById<View>(R.id.recyclerCategoryCurrenciesUSDT).visibility)
        } finally {
            PROJECT.CURRENT_PROJECT = project
        }
    }

    @Test
    fun quickOrderHistoryListsTheOrdersWithDetails() {
        // With the terms already accepted, no dialog stands in the way.
        val me = signIn().apply { termAccepted = true }
        // Both orders are placed straight on the server state, bypassing the UI, so that only the
        // history screen is exercised.
        StubServer.state.quickOrder(me, AddQuickOrderPost("buy", "btc", "usdt", 60060.0, 0.01))
        StubServer.state.quickOrder(me, AddQuickOrderPost("sell", "usdt", "irt", 59940.0, 100.0))
        val main = main()
        tab(main, 2)
        tap(main.findViewById(R.id.btnQuickOrderHistory))
        val history = next(main)
        val list = history.findViewById<View>(R.id.recyclerQuickOrderHistory)
        waitFor("the history") { has(list, "0.01") && has(list, "100") }
        tap(all(list).first { it.id == R.id.lnrHistoryItem })
        val details = dialogWith("Order details")
        // The details dialog of the first row shows the id of the first stored quick order.
        assertTrue(has(details, StubServer.state.quickOrders[0].second.id.toString()))
    }

    @Test
    fun advancedMarketsShowLastTradesLiveAndOpenTheTrade() {
        signIn()
        val main = main()
        val markets = home(main, R.id.btnAdvanceTradeMarkets) as TradeMarketsActivity
        val list = markets.findViewById<RecyclerView>(R.id.recyclerTradeMarketsUSDT)
        // waitFor returns the Tether tab's label once the tabs are built, and that label is what
        // gets tapped.
        tap(waitFor("the tabs") { all(markets.findViewById(R.id.tabLayoutTradeMarkets)).firstOrNull { it is TextView && it.text.toString() == "Tether" } })
        waitFor("the USDT markets") { rows(list).size == 3 && has(list, "60,000") }
        // Another trader buys from the book's best ask: a new last trade on BTC/USDT, shown after the 10 s pause.
        settle(10_500)
        // The house buying at 60,180 takes the best ask and makes a new last trade on BTC/USDT.
        StubServer.order(house, limit("buy", "BTCUSDT", 0.001, 60_180.0))
        waitFor("the new last price") { has(rows(list)[0], "60,180") }
        // A trade within the pause is held and shown when it ends, not dropped.
        StubServer.order(house, limit("sell", "BTCUSDT", 0.001, 59_820.0))
        // This sell, placed within the 10 s pause, becomes the last price once the pause ends.
        waitFor("the held last price") { text(rows(list)[0], R.id.txtLastPrice) == "59,820" }
        tap(all(markets.findViewById(R.id.tabLayoutTradeMarkets)).first { it is TextView && it.text.toString() == "Toman" })
        // TRX at 0.12 USDT times 60,000 Toman per USDT is 7,200 Toman, in the fourth row of the
        // Toman list.
        waitFor("TRX/Toman at 0.12 USDT") { text(rows(markets.findViewById(R.id.recyclerTradeMarketsIRT))[3], R.id.txtLastPrice) == "7,200 Toman" }

        tap(rows(list)[1].findViewById(R.id.cardCurrency)) // Ethereum
        val trade = next(markets) as TradeActivity
        waitFor("the ETH book") { has(trade.findViewById(R.id.txtCurrencyIsoCode), "ETH") }
    }

    @Test
    fun limitOrderInBookAndOpenOrdersCrossingFillAndCancel() {
        val me = signIn()
        val main = main()
        val trade = home(main, R.id.btnAdvanceTrade)
        tap(dialogWith(StubServer.state.termText).findViewById(R.id.btnPositive))
        // Acceptance goes through the server asynchronously, so the order form is used only after
        // it lands.
        waitFor("terms accepted") { me.termAccepted }
        val book = trade.findViewById<RecyclerView>(R.id.recyclerBuyList)
        // 59,820 is the best bid of the BTC/USDT book.
        waitFor("the book") { has(book, "59,820") }

        // Places one buy through the form: price, count, the buy button, the confirmation dialog,
        // and then the success snackbar.
        fun order(price: String, count: String) {
            type(trade.findViewById(R.id.edtLimitPrice), price)
            type(trade.findViewById(R.id.edtCount), count)
            tap(trade.findViewById(R.id.btnBuy))
            tap(dialogWith("Are you sure you want to do this").findViewById(R.id.btnPositive))
            snack(trade, "Order created successfully")
        }
        // 59,000 is below the best ask of 60,180, so the order rests in the book.
        order("59000", "0.001")
        val open = trade.findViewById<RecyclerView>(R.id.recyclerOpenOrders)
        waitFor("the open order") { rows(open).size == 1 && has(open, "59000") }
        // The user's own order shows in the book with its circle marker.
        waitFor("the order in the book") { rows(book).any { has(it, "59,000") && it.findViewById<View>(R.id.txtCircle).isShown } }
        // Resting buy orders freeze their cost: 59,000 × 0.001 = 59 USDT.
        assertEquals(59.0, me.frz["usdt"]!!, 1e-9)

        // A buy at the best ask crosses the book: filled by the stand-in, shown in the latest trades.
        order("60180", "0.001")
        val latest = trade.findViewById<RecyclerView>(R.id.recyclerLatestTrades)
        // The latest trades list is on the "Done trades" tab, which has to be selected first.
        tap(all(trade.findViewById(R.id.chartOrTradesTablayout)).first { it is TextView && it.text.toString() == "Done trades" })
        waitFor("the trade") { has(rows(latest)[0], "60,180") }
        // The 0.05 BTC already held, plus 0.001 bought, less the 0.35% wage.
        assertEquals(0.05 + 0.001 * (1 - 0.0035), me.bal["btc"]!!, 1e-9)
        // The crossing order filled at once, so only the resting order is still open.
        assertEquals(1, rows(open).size)
        waitFor("the filled order in my history") { rows(trade.findViewById(R.id.recyclerAccomplishedOrders)).any { text(it, R.id.txtRequestCount) == "0.001" } }

        tap(rows(open)[0].findViewById(R.id.btnCancelOrder))
        snack(trade, "Order canceled successfully")
        waitFor("the order gone from the book") { !has(book, "59,000") }
        // Cancelling releases the 59 USDT that were frozen for it.
        assertEquals(0.0, me.frz["usdt"]!!, 1e-9)
        assertEquals("canceled", StubServer.state.orders.first { it.user == me }.status)
    }

    @Test
    fun sellBeyondTheBalanceIsMarkedAndRefusedByTheServer() {
        val me = signIn().apply { termAccepted = true }
        // The house adds asks at 61,000 to 61,400 in steps of 100.
        repeat(5) { StubServer.order(house, limit("sell", "BTCUSDT", 0.001, 61_000.0 + 100 * it)) } // 8 asks: the best 7 shown
        val main = main()
        val trade = home(main, R.id.btnAdvanceTrade)
        waitFor("the book") { has(trade.findViewById(R.id.recyclerSellList), "60,180") }
        tap(all(trade.findViewById(R.id.typeTradeTablayout)).first { it is TextView && it.text.toString() == "Sell" })
        type(trade.findViewById(R.id.edtLimitPrice), "61000")
        type(trade.findViewById(R.id.edtCount), "1") // 0.05 BTC in the wallet
        // The count field itself shows the inventory error before anything is sent.
        assertTrue(has(trade.findViewById(R.id.edtCount), "Inventory is not enough"))
        tap(trade.findViewById(R.id.btnSell))
        tap(dialogWith("Are you sure you want to do this").findViewById(R.id.btnPositive))
        snack(trade, "Your BTC balance is not enough")
        // The server refuses the sell, so no order of the user is stored.
        assertTrue(StubServer.state.orders.none { it.user == me })
    }

    @Test
    fun orderHistoryShowsOrdersAndCancelsOne() {
        val me = signIn().apply { termAccepted = true }
        // A sell of 0.5 ETH is created directly, which freezes 0.5 ETH until it is cancelled.
        StubServer.state.createOrder(me, limit("sell", "ETHUSDT", 0.5, 3100.0))
        val main = main()
        val orders = home(main, R.id.btnAdvanceTradeOrders) as OrdersActivity
        val list = orders.findViewById<View>(R.id.recyclerOrders)
        waitFor("the order") { has(list, "0.5") }
        tap(all(list).first { it.id == R.id.lnrHistoryItem })
        val details = dialogWith("Order details")
        // The positive button of the details dialog cancels the order.
        tap(details.findViewById(R.id.btnPositive))
        snack(orders, "Order canceled successfully")
        assertEquals("canceled", StubServer.state.orders.last().status)
        // Cancelling the sell unfreezes all of the ETH.
        assertEquals(0.0, me.frz["eth"]!!, 1e-9)
        waitFor("the canceled order") { has(list, "Canceled") && !has(list, "Open") }
    }

    @Test
    fun fullScreenChartOfThePair() {
        signIn()
        val main = main()
        val markets = home(main, R.id.btnAdvanceTradeMarkets)
        val list = markets.findViewById<RecyclerView>(R.id.recyclerTradeMarketsUSDT)
        tap(waitFor("the tabs") { all(markets.findViewById(R.id.tabLayoutTradeMarkets)).firstOrNull { it is TextView && it.text.toString() == "Tether" } })
        waitFor("the USDT markets") { rows(list).size == 3 && has(list, "3,000") }
        // The second USDT row is Ethereum, as in the advanced markets test.
        tap(rows(list)[1].findViewById(R.id.cardCurrency))
        val trade = next(markets)
        tap(trade.findViewById(R.id.frameFullScreenChart))
        val chart = next(trade) as TradingViewActivity
        // The Robolectric shadow keeps the last page loaded with a base URL, which lets the HTML
        // be read back.
        val page = shadowOf(chart.findViewById<android.webkit.WebView>(R.id.wvTradingChart)).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/www/", page.baseUrl)
        // The page names ETHUSDT and no longer contains the text currencyPair, so the pair was
        // filled in.
        assertTrue(page.data, page.data.contains("ETHUSDT") && !page.data.contains("currencyPair"))
    }

    // ---- the wallets' advanced-trade action, TradeFragment hosted ---------------------------------------------
    @Test
    fun walletsAdvancedTradeOpensTheTradeOfThePair() {
        signIn()
        val main = main()
        tab(main, 3)
        val wallets = main.getFragment(3).requireView().findViewById<RecyclerView>(R.id.recyclerWallets)
        waitFor("the wallets") { has(wallets, "BTC") }
        tap(all(wallets).first { it is TextView && it.text.toString() == "BTC" })
        // Picks the menu entries shown for the BTC wallet, first the trade type and then the quote
        // currency.
        pick("Advanced trade")
        pick("Trade with IRR")
        val trade = next(main) as TradeActivity
        // 3,589,200,000 is the best bid of 59,820 USDT times 60,000 Toman per USDT.
        waitFor("the BTC/IRT book") { has(trade.findViewById(R.id.recyclerBuyList), "3,589,200,000") }
        // The pair is labelled BTC/IRT even though the menu entry reads IRR.
        assertEquals("BTC/IRT", trade.currentCurrencyPair)
    }

    @Test
    fun tradeFragmentHostedShowsTheBookAndPlacesAnOrder() {
        val me = signIn()
        val main = main()
        val fragment = TradeFragment()
        // commitNow attaches the fragment synchronously so that requireView works, and init is
        // then called by the test because the fragment was added by hand.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.init()
        val v = fragment.requireView()
        waitFor("the book") { has(v.findViewById(R.id.recyclerBuyList), "59,820") }
        tap(v.findViewById(R.id.btnBuy))
        tap(dialogWith(StubServer.state.termText).findViewById(R.id.btnPositive))
        waitFor("terms accepted") { me.termAccepted }
        // The form may be the fragment's own tradeDialogView, or else any shown dialog that
        // contains a limit price field.
        val form = waitFor("the trade form") { fragment.tradeDialogView ?: ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }.firstOrNull { d -> all(d).any { it.id == R.id.edtLimitPrice } } }
        type(form.findViewById(R.id.edtLimitPrice), "59000")
        type(form.findViewById(R.id.edtCount), "0.002")
        tap(form.findViewById(R.id.btnBuy))
        tap(dialogWith("Are you sure you want to do this").findViewById(R.id.btnPositive))
        waitFor("the order") { StubServer.state.orders.any { it.user == me && it.rate == 59000.0 && it.count == 0.002 } }
        waitFor("the open order") { has(v.findViewById(R.id.recyclerOpenOrders), "59000") }
        // The resting buy freezes 59,000 × 0.002 = 118 USDT.
        assertEquals(118.0, me.frz["usdt"]!!, 1e-9)

        // A stop-limit order needs the stop, its price and the count, not the hidden limit price.
        tap(v.findViewById(R.id.btnBuy))
        // Only a form other than the previous one counts, so the test does not reuse the first
        // dialog.
        val stopForm = waitFor("a new trade form") { fragment.tradeDialogView?.takeIf { it !== form } }
        // Tab 2 of the form is the stop-limit order type.
        stopForm.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayoutTrade).getTabAt(2)!!.select()
        type(stopForm.findViewById(R.id.edtStopLimit), "61000")
        type(stopForm.findViewById(R.id.edtStopLimitPrice), "61100")
        type(stopForm.findViewById(R.id.edtCount), "0.001")
        tap(stopForm.findViewById(R.id.btnBuy))
        tap(dialogWith("Are you sure you want to do this").findViewById(R.id.btnPositive))
        waitFor("the stop-limit order") { StubServer.state.orders.any { it.user == me && it.strategy == "stop-limit" } }
    }
}

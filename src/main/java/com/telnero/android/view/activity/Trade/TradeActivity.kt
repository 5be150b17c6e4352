/*
 * Runs the advanced trade screen for one currency pair, showing the live order book, recent
 * trades, the user's open and past orders, a chart, 24-hour price stats and an order entry form.
 * Startup goes onCreate → init → getIntentData → setupViews, which builds every tab and list
 * before setCurrencyPair loads the chart, subscribes to socket channels and requests wallet
 * balances. Socket events refill the shared order lists on the main thread and notify their
 * adapters, while view-model LiveData observers deliver balances, term checks and order results.
 * Placing an order passes through a terms check, a confirm dialog, form validation and then
 * viewModel.createOrder.
 */
package com.telnero.android.view.activity.Trade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnero.android.R
import com.telnero.android.databinding.ActivityTradeBinding
import com.telnero.android.model.data.CheckTerm
import com.telnero.android.model.data.ConfigsCurrencyPair
import com.telnero.android.model.data.CreateOrder
import com.telnero.android.model.data.LiveOrder
import com.telnero.android.model.data.LiveOrdersResponse
import com.telnero.android.model.data.SocketLiveOrdersResponse
import com.telnero.android.model.data.Term
import com.telnero.android.model.data.WalletsDetailResponse
import com.telnero.android.model.data.post.AcceptTermPost
import com.telnero.android.model.data.post.CancelOrderPost
import com.telnero.android.model.data.post.CreateOrderPost
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.utils.KYCType
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomTabLayout
import com.telnero.android.view.activity.Authentication.AuthenticationActivity
import com.telnero.android.view.adapter.BuyLiveOrdersAdapter
import com.telnero.android.view.adapter.LiveLatestTradesAdapter
import com.telnero.android.view.adapter.LiveMyOrdersAdapter
import com.telnero.android.view.adapter.SellLiveOrdersAdapter
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.TradeActivityViewModel
import com.google.android.gms.common.util.IOUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import kotlinx.android.synthetic.main.activity_trade.*
import java.math.BigDecimal
import java.nio.charset.StandardCharsets
import java.util.Locale

class TradeActivity : BaseActivity() {
    /**
     * Lazy, so the first read of binding is what calls setContentView; onCreate reads it before
     * init, so the layout exists before any synthetic view such as lnrTradeOptions is touched.
     */
    private val binding: ActivityTradeBinding by lazy {
        DataBindingUtil.setContentView(
            this,
            R.layout.activity_trade
        )
    }
    /**
     * Bound into the layout in onCreate and observed in setupObservers; every network request on
     * this screen goes through it, with this activity passed in.
     */
    private val viewModel: TradeActivityViewModel = TradeActivityViewModel()

    /**
     * Request code for the TradeMarketsActivity launch; onActivityResult only reacts to results
     * carrying this code.
     */
    val tradeMarketsRequestCode = 16435
    /**
     * Debounce flag for order-book row taps: a tap clears it and U.doAfter(1000L) sets it back, so
     * a second tap within that second is ignored.
     */
    var canClick = true
    /**
     * True only when the intent carried a currencyPair extra; then the pair selector closes this
     * screen instead of opening TradeMarketsActivity.
     */
    var fromMarkets = false
    /**
     * Set by the buy and sell buttons and cleared when the create-order response arrives. The
     * term-check observer shows the confirm dialog only while it is true, so the check run at
     * startup can at most show the terms dialog.
     */
    var isSubmitButtonClicked = false

    var currentLiveOrdersViewState = 0 // 0 means both, 1 means only buy orders, 2 means only sell orders

    /**
     * These adapters are lateinit: the setupRecycler methods create them during setupViews, before
     * setCurrencyPair sets their ISO codes, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var latestOrdersAdapter: LiveLatestTradesAdapter
    lateinit var buyOrdersAdapter: BuyLiveOrdersAdapter
    lateinit var sellOrdersAdapter: SellLiveOrdersAdapter

    var selectedOrdersTabLayout = 0 // 0 : open, else : accomplished 
    /**
     * Replaced by each my-orders socket event in setMyLiveData; the two LiveMyOrdersAdapter
     * instances receive the value it holds when setupViews builds them, before any event has
     * arrived.
     */
    private var liveOrdersResponse: LiveOrdersResponse? = null
    lateinit var liveOpenOrdersAdapter: LiveMyOrdersAdapter
    lateinit var liveAccomplishedOrdersAdapter: LiveMyOrdersAdapter

    /**
     * Full buy side from the latest socket event, stored reversed; the limited lists are the
     * slices actually shown.
     */
    private var buyOrderList = ArrayList<LiveOrder>()
    /**
     * Backing list handed to buyOrdersAdapter, as limitedSellOrderList is for sellOrdersAdapter;
     * both are only cleared and refilled in place, and each refill is followed by
     * notifyDataSetChanged on that adapter.
     */
    private var limitedBuyOrderList = ArrayList<LiveOrder>()
    private var sellOrderList = ArrayList<LiveOrder>()
    private var limitedSellOrderList = ArrayList<LiveOrder>()
    /**
     * Rows for the latest-trades list; each non-empty latest_trades payload replaces its content.
     */
    private val latestOrderList: ArrayList<LiveOrder> = java.util.ArrayList()
    /**
     * Backing lists for the open-orders and history adapters, refilled by setMyLiveData and
     * checked for emptiness by toggleOpenOrders when the orders tab changes.
     */
    private val liveOpenOrderList = ArrayList<LiveOrder>()
    private val liveAccomplishedOrderList = ArrayList<LiveOrder>()

    /**
     * One of "limit", "market", "stop-limit" or "oco", set by the trade tab listener;
     * getCreateOrderBody and isCreateOrderFormValid branch on these exact strings.
     */
    var selectedStrategy = "limit"
    /**
     * "buy" or "sell", set by toggleBuyButton and sent as the order type; empty until the first
     * toggle, which setupTradeViews(true) makes during setup.
     */
    var selectedOrderType = ""

    /**
     * Channel names subscribed by subscribeChannels, kept so unsubscribeFromAllChannels can leave
     * them before a new pair is subscribed.
     */
    val subscribedChannels = ArrayList<String>()

    /**
     * Kept so onDestroy can unbind the markets event listener bound in subscribeChannels.
     */
    private var marketsListener: SubscriptionEventListener? = null

    /**
     * Lower-case ISO codes of the pair, replaced from the intent extra and again in
     * setCurrencyPair; the form counts in currencyOne and prices in currencyTwo.
     */
    var currencyOne = "btc"
    var currencyTwo = "usdt"

    /**
     * Raw balances from the wallets response; buy percentages and the balance check use
     * balanceOfCurrencyTwo, sell percentages use balanceOfCurrencyOne.
     */
    var balanceOfCurrencyOne = 0.0
    var balanceOfCurrencyTwo = 0.0

    /**
     * Display text made of an upper-case code, a space and the formatted amount; empty until the
     * wallets response arrives.
     */
    var balanceOfCurrencyOneString = ""
    var balanceOfCurrencyTwoString = ""

    /**
     * Pair shown and sent with orders, with a slash between the codes; setCurrencyPair rebuilds it
     * and getCreateOrderBody strips the slash.
     */
    var currentCurrencyPair = "BTC/USDT"
    /**
     * Lower-case "one-two" form written by setCurrencyPair, e.g. "btc-usdt"; subscribeChannels
     * prefixes it to build the channel names.
     */
    var currencyPairChannelName = "order.btc-usdt"

    /**
     * Row caps for the order book: 10 when only one side is shown, 7 per side when both are shown.
     */
    val ONLY_ONE_TYPE_ORDERS_COUNT = 10
    val BOTH_TYPES_ORDERS_COUNT = 7

    /**
     * Mirrors the selected order side; checkTotalWithBalance compares the total with the balance
     * only while it is true.
     */
    var currentTypeIsBuy = false

    /**
     * Confirm dialog currently open, if any; the create-order observer dismisses it and sets it to
     * null.
     */
    var dialog: CustomMessageDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here inflates the layout; the view model and lifecycle owner are set so
        // the layout's bindings receive LiveData updates.
        binding.run {
            this.viewModel = this@TradeActivity.viewModel
            lifecycleOwner = this@TradeActivity
        }
        init()
    }

    fun init(){
        // getIntentData runs first and itself calls setupViews, so the tabs and chart see the pair
        // from the intent; observers are attached after the views exist.
        getIntentData()
        setupObservers()
    }

    private fun getIntentData() {
        // The extra is a JSON ConfigsCurrencyPair whose two ISO codes replace the btc/usdt
        // defaults; codes "eth" and "usdt" give currentCurrencyPair "ETH/USDT".
        if (intent.getStringExtra("currencyPair") != null) {
            val currencyPairJson = intent.getStringExtra("currencyPair")!!
            val configsCurrencyPair = Gson().fromJson(
                currencyPairJson,
                ConfigsCurrencyPair::class.java
            )

            currencyOne = configsCurrencyPair.currency1_iso_code
            currencyTwo = configsCurrencyPair.currency2_iso_code
            currentCurrencyPair =
                "${currencyOne.uppercase(Locale.ROOT)}/${currencyTwo.uppercase(Locale.ROOT)}"

            fromMarkets = true
        }

        // Runs with or without the extra, so without one the screen opens on BTC/USDT.
        setupViews()
    }


    /**
     * Setup order matters: the adapters must exist before setCurrencyPair assigns their ISO codes,
     * and setupChartOrTradeTab reads currencyTwo as set by getIntentData.
     */
    private fun setupViews() {
        displayTitle(
            this@TradeActivity,
            U.getString(
                ToolbarTitle.advanceTrade
            )
        )
        displayBack(this@TradeActivity)
        // With isSubmitButtonClicked still false, this startup check can lead to the terms dialog
        // but never to the confirm dialog.
        checkTermsIsAccepted()

        setupTypeTablayout()
        setupChartOrTradeTab()
        setupOrdersTablayout()
        setupRecyclerAsk()
        setupRecyclerBid()
        setupOrderBookView()
        setupRecyclerLatestOrders()
        setupRecyclerOpenOrders()
        setupRecyclerAccomplishedOrders()
        setupTradeTablayout()

        // Passes currentCurrencyPair as the chart symbol source; setCurrencyPair then rebuilds
        // currentCurrencyPair from the two codes.
        setCurrencyPair(currentCurrencyPair, currencyOne, currencyTwo)
        // Starts the form in buy mode with no price prefilled.
        setupTradeViews(true)

        // When opened with a pair extra, the selector closes this screen; otherwise it opens
        // TradeMarketsActivity for a result.
        lnrTradeOptions.setOnClickListener {
            if (fromMarkets)
                finish()
            else
                goToTradeMarketsActivity()
        }
    }

    /**
     * The launch is flagged with fromTradeActivity; a RESULT_OK reply under
     * tradeMarketsRequestCode makes onActivityResult finish this screen.
     */
    private fun goToTradeMarketsActivity() {
        val intent = Intent(this@TradeActivity, TradeMarketsActivity::class.java)
        intent.putExtra("fromTradeActivity", true)
        startActivityForResult(intent, tradeMarketsRequestCode)
    }

    private fun checkTermsIsAccepted(){
        // The answer arrives in the checkTermResponse observer set up in setupObservers.
        viewModel.checkIsTermAccept(this)
    }

    /**
     * Wires the three filter icons to order-book view states 0 (both), 2 (sell only) and 1 (buy
     * only).
     */
    private fun setupOrderBookView() {
        imgBothOrders.setOnClickListener {
            showBothOrders()
        }

        imgSellOrders.setOnClickListener {
            showOnlySellOrders()
        }

        imgBuyOrders.setOnClickListener {
            showOnlyBuyOrders()
        }
    }

    /**
     * Tapping a buy-side row switches the form to buy mode and copies that order's rate into the
     * limit price through setupTradeViews.
     */
    private fun setupRecyclerAsk() {
        buyOrdersAdapter = BuyLiveOrdersAdapter(
            activity = this@TradeActivity,
            list = limitedBuyOrderList,
            listener = object : BuyLiveOrdersAdapter.Listener {
                override fun onClick(liveOrder: LiveOrder) {
                    // Taps at 0 ms and 400 ms run setupTradeViews once; a tap after 1000 ms runs
                    // it again.
                    if (canClick) {
                        canClick = false
                        setupTradeViews(true, liveOrder)
                        U.doAfter(1000L) {
                            canClick = true
                        }
                    }
                }
            })
        recyclerBuyList.layoutManager = LinearLayoutManager(this@TradeActivity)
        recyclerBuyList.adapter = buyOrdersAdapter
    }

    /**
     * Mirror of setupRecyclerAsk for the sell side: a row tap opens the form in sell mode with
     * that order's rate.
     */
    private fun setupRecyclerBid() {
        sellOrdersAdapter = SellLiveOrdersAdapter(
            activity = this@TradeActivity,
            list = limitedSellOrderList,
            listener = object : SellLiveOrdersAdapter.Listener {
                override fun onClick(liveOrder: LiveOrder) {
                    if (canClick) {
                        canClick = false
                        setupTradeViews(false, liveOrder)
                        U.doAfter(1000L) {
                            canClick = true
                        }
                    }
                }
            })
        recyclerSellList.layoutManager = LinearLayoutManager(this@TradeActivity)
        recyclerSellList.adapter = sellOrdersAdapter
    }

    private fun setupRecyclerLatestOrders() {
        latestOrdersAdapter = LiveLatestTradesAdapter(
            this,
            latestOrderList,
            object : LiveLatestTradesAdapter.Listener {
                // Tapping a latest trade does nothing.
                override fun onClick(liveOrder: LiveOrder) {
                }
            }
        )
        recyclerLatestTrades.layoutManager = LinearLayoutManager(this)
        recyclerLatestTrades.adapter = latestOrdersAdapter
    }

    /**
     * Cancel requests go straight to viewModel.cancelOrder with the order id, and the
     * cancelOrderResponse observer reports the result; the history adapter below uses the same
     * listener.
     */
    private fun setupRecyclerOpenOrders() {
        liveOpenOrdersAdapter = LiveMyOrdersAdapter(
            this,
            liveOrdersResponse,
            liveOpenOrderList,
            object : LiveMyOrdersAdapter.Listener {
                override fun onCancelOrderClick(order: LiveOrder) {
                    viewModel.cancelOrder(
                        this@TradeActivity,
                        CancelOrderPost(order.id)
                    )
                }
            })
        recyclerOpenOrders.layoutManager = LinearLayoutManager(this)
        recyclerOpenOrders.adapter = liveOpenOrdersAdapter
    }

    private fun setupRecyclerAccomplishedOrders() {
        liveAccomplishedOrdersAdapter = LiveMyOrdersAdapter(
            this,
            liveOrdersResponse,
            liveAccomplishedOrderList,
            object : LiveMyOrdersAdapter.Listener {
                override fun onCancelOrderClick(order: LiveOrder) {
                    viewModel.cancelOrder(
                        this@TradeActivity,
                        CancelOrderPost(order.id)
                    )
                }
            })
        recyclerAccomplishedOrders.layoutManager = LinearLayoutManager(this)
        recyclerAccomplishedOrders.adapter = liveAccomplishedOrdersAdapter
    }

    /**
     * Builds the chart page from assets/www/tradingview.html by replacing every occurrence of the
     * text currencyPair with the symbol. The argument must not be null, since it is
     * force-unwrapped.
     */
    private fun setupTradingView(currencyPair: String? = null) {
        val html =
            String(IOUtils.toByteArray(assets.open("www/tradingview.html")), StandardCharsets.UTF_8)

        U.print(currencyPair!!, "f932j0fj2fwe")

        // The slash is removed and the pair upper-cased, so "BTC/USDT" gives "BTCUSDT"; a
        // "USDT/USDT" pair would give "USDTUSDT", which is swapped for "BTCUSDT".
        val finalCurrencyPair = if (currencyPair.replace("/", "").uppercase(Locale.getDefault()) == "USDTUSDT")
            "BTCUSDT"
        else
            currencyPair.replace("/", "").uppercase(Locale.getDefault())

        val newHtml = html.replace("currencyPair", finalCurrencyPair)
        // The asset base URL lets relative paths in the page resolve inside the app's www asset
        // folder.
        wvTradingChart.loadDataWithBaseURL(
            "file:///android_asset/www/",
            newHtml,
            null,
            null,
            null
        )
        wvTradingChart.settings.javaScriptEnabled = true
        wvTradingChart.isVerticalScrollBarEnabled = true
        wvTradingChart.isHorizontalScrollBarEnabled = true

        // The full-screen view gets the original pair string with its slash, not the converted
        // symbol.
        frameFullScreenChart.setOnClickListener {
            startActivity(Intent(this, TradingViewActivity::class.java).putExtra("currencyPair", currencyPair))
        }
    }

    /**
     * Tab 0 is open orders and tab 1 is order history; selectedOrdersTabLayout records the choice
     * so socket updates only touch the visible list.
     */
    private fun setupOrdersTablayout() {
        addOrdersTab(U.getString(R.string.openOrders))
        addOrdersTab(U.getString(R.string.ordersHistory))

        tabLayoutOrders.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Visibility is switched from the stored lists before selectedOrdersTabLayout is
                // updated.
                val showOpenOrders = tab != null && tab.position == 0
                toggleOpenOrders(showOpenOrders)
                selectedOrdersTabLayout = tab!!.position
            }
        })

    }

    private fun addOrdersTab(tabTitle: String) {
        tabLayoutOrders.addTab(
            tabLayoutOrders.newTab()
                .setText(tabTitle)
        )
    }

    /**
     * Tab order fixes the strategy mapping below: 0 limit, 1 market, 2 stop-limit, 3 oco.
     */
    private fun setupTradeTablayout() {
        tabLayoutTrade1.apply {
            addTradeTab(this, U.getString(R.string.limit))
            addTradeTab(this, U.getString(R.string.market))
            addTradeTab(this, U.getString(R.string.stopLimit))
            addTradeTab(this, U.getString(R.string.oco))
        }

        // The stop-limit and oco tabs are made unclickable and dimmed to 30% opacity, so tapping
        // can only pick limit or market.
        val stopTab = tabLayoutTrade1.getTabAt(2)!!.view
        val ocoTab = tabLayoutTrade1.getTabAt(3)!!.view
        stopTab.isClickable = false
        stopTab.alpha = 0.3f
        ocoTab.isClickable = false
        ocoTab.alpha = 0.3f

        tabLayoutTrade1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Each strategy shows its own fields: limit shows the limit block, market the market
            // price field, stop-limit the stop block, and oco both blocks with their dividers; the
            // count field is visible in all four.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        selectedStrategy = "limit"
                        lnrLimit.visibility = View.VISIBLE
                        lnrStopLimit.visibility = View.GONE
                        edtCount.visibility = View.VISIBLE
                        edtMarketPrice.visibility = View.GONE
                        dividerOcoOne.visibility = View.GONE
                        dividerOcoTwo.visibility = View.GONE
                    }

                    1 -> {
                        selectedStrategy = "market"
                        lnrLimit.visibility = View.GONE
                        lnrStopLimit.visibility = View.GONE
                        edtCount.visibility = View.VISIBLE
                        edtMarketPrice.visibility = View.VISIBLE
                        dividerOcoOne.visibility = View.GONE
                        dividerOcoTwo.visibility = View.GONE
                    }

                    2 -> {
                        selectedStrategy = "stop-limit"
                        lnrLimit.visibility = View.GONE
                        lnrStopLimit.visibility = View.VISIBLE
                        edtCount.visibility = View.VISIBLE
                        edtMarketPrice.visibility = View.GONE
                        dividerOcoOne.visibility = View.GONE
                        dividerOcoTwo.visibility = View.GONE
                    }

                    3 -> {
                        selectedStrategy = "oco"
                        lnrLimit.visibility = View.VISIBLE
                        lnrStopLimit.visibility = View.VISIBLE
                        edtCount.visibility = View.VISIBLE
                        dividerOcoOne.visibility = View.VISIBLE
                        dividerOcoTwo.visibility = View.VISIBLE
                        edtMarketPrice.visibility = View.GONE
                    }
                }
                // Only oco uses the limitPricePersian hint; every other tab uses the plain price
                // hint.
                edtLimitPrice.edittext.hint =
                    U.getString(if (tab != null && tab.position == 3) R.string.limitPricePersian else R.string.price)

                // Clear edit text fields when strategy changes
                edtCount.clear()
                edtLimitPrice.clear()
                edtStopLimit.clear()
                edtStopLimitPrice.clear()
                edtMarketPrice.clear()
                edtTotal.clear()

                // On the market tab edtTotal is disabled, and selecting any other tab enables it
                // again.
                val isMarket = tab != null && tab.position == 1
                if (isMarket)
                    edtTotal.disable()
                else
                    edtTotal.enable()
            }
        })
    }

    private fun addTradeTab(tabLayout: CustomTabLayout, tabTitle: String) {
        tabLayout.addTab(
            tabLayout.newTab()
                .setText(tabTitle)
        )
    }

    /**
     * Tab 0 is sell and tab 1 is buy. The listener is attached after both tabs exist, and
     * selecting tab 1 afterwards fires it, so setup ends in buy mode.
     */
    private fun setupTypeTablayout() {
        addTypeTab(U.getString(R.string.sell))
        addTypeTab(U.getString(R.string.buy))

        typeTradeTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val selectedBuy = tab != null && tab.position == 1
                toggleBuyButton(selectedBuy)
            }
        })

        val buyTabIndex = 1
        typeTradeTablayout.getTabAt(buyTabIndex)?.select()
    }

    private fun addTypeTab(tabTitle: String) {
        typeTradeTablayout.addTab(
            typeTradeTablayout.newTab()
                .setText(tabTitle)
        )
    }

    /**
     * Tab 0 shows completed trades; tab 1, the chart, is added only when currencyTwo is not "irt",
     * so an irt pair has a single tab.
     */
    private fun setupChartOrTradeTab() {
        addChartOrTradesTab(U.getString(R.string.doneTrades))
        val inrCurrencyPairSelected = currencyTwo == "irt"
        if (!inrCurrencyPairSelected)
            addChartOrTradesTab(U.getString(R.string.chart2))

        chartOrTradesTablayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val select = tab != null && tab.position == 1
                toggleChartAndTrades(select)
            }
        })
        // With the chart tab present, selecting tab 1 fires the listener; for irt, tab 0 is
        // already selected, so select() fires no selection and the explicit toggle below hides the
        // chart.
        val selectedPositionIndex = if (inrCurrencyPairSelected) 0 else 1
        chartOrTradesTablayout.getTabAt(selectedPositionIndex)?.select()
        toggleChartAndTrades(!inrCurrencyPairSelected)
    }

    private fun addChartOrTradesTab(tabTitle: String) {
        chartOrTradesTablayout.addTab(
            chartOrTradesTablayout.newTab()
                .setText(tabTitle)
        )
    }

    /**
     * Prepares the order form for one side: balance label, decimal limits, currency labels, total
     * calculation, percent buttons and submit buttons. When liveOrder is given, its rate prefills
     * the limit price. Called at setup and from each order-book row tap.
     */
    private fun setupTradeViews(isBuy: Boolean, liveOrder: LiveOrder? = null) {
        // When can_trade_crypto.permission is false and the project KYC type is "type1", the
        // callback shows btnNotif with the server message and a link to AuthenticationActivity; a
        // null permission shows nothing.
        refreshUserInfo { response ->
            if (response?.data?.can_trade_crypto?.permission == false && KYCType.projectKYCType == "type1") {
                btnNotif.visibility = View.VISIBLE
                btnNotif.setOnClickListener { U.changeActivity( this@TradeActivity, AuthenticationActivity()) }
                txtNotif.text =
                    response?.data?.can_trade_crypto?.message.toString()
            }
        }
        // Only the label of the chosen side is refreshed here; toggleBuyButton sets it again
        // below.
        if (isBuy)
            txtBuyBalance.text = balanceOfCurrencyTwoString
        else
            txtSellBalance.text = balanceOfCurrencyOneString

        setCountChangeListeners(isBuy)

        // All four price fields take their decimal limit from U.getMaxDecimal with target = true,
        // the count uses fee = true and the total uses base = true.
        edtLimitPrice.maxDecimal(
            U.getMaxDecimal(
                currencyOne,
                currencyTwo,
                target = true
            )
        )

        edtMarketPrice.maxDecimal(
            U.getMaxDecimal(
                currencyOne,
                currencyTwo,
                target = true
            )
        )

        edtStopLimitPrice.maxDecimal(
            U.getMaxDecimal(
                currencyOne,
                currencyTwo,
                target = true
            )
        )

        edtStopLimit.maxDecimal(
            U.getMaxDecimal(
                currencyOne,
                currencyTwo,
                target = true
            )
        )

        edtCount.maxDecimal(
            U.getMaxDecimal(
                currencyOne,
                currencyTwo,
                fee = true
            )
        )

        edtTotal.maxDecimal(
            U.getMaxDecimal(
                currencyOne,
                currencyTwo,
                base = true
            )
        )

        // Prices and total are labelled in currencyTwo, the count in currencyOne.
        edtLimitPrice.setCurrency(currencyTwo)
        edtMarketPrice.setCurrency(currencyTwo)
        edtStopLimitPrice.setCurrency(currencyTwo)
        edtStopLimit.setCurrency(currencyTwo)
        edtCount.setCurrency(currencyOne)
        edtTotal.setCurrency(currencyTwo)

        setupTextChangeListeners()

        // rate is force-unwrapped, so the tapped order must carry one; it is formatted for the
        // pair before filling edtLimitPrice.
        if (liveOrder != null) {
            edtLimitPrice.setAmount(
                U.getAmount(
                    liveOrder.rate!!,
                    currencyOne,
                    currencyTwo,
                    target = true
                )
            )
        }

        // Buy percentages fill the total from the currencyTwo balance; sell percentages fill the
        // count from the currencyOne balance.
        btnBuy25Percent.setOnClickListener { calculateBuyPercentage(25) }
        btnBuy50Percent.setOnClickListener { calculateBuyPercentage(50) }
        btnBuy75Percent.setOnClickListener { calculateBuyPercentage(75) }
        btnBuy100Percent.setOnClickListener { calculateBuyPercentage(100) }

        btnSell25Percent.setOnClickListener { calculateSellPercentage(25) }
        btnSell50Percent.setOnClickListener { calculateSellPercentage(50) }
        btnSell75Percent.setOnClickListener { calculateSellPercentage(75) }
        btnSell100Percent.setOnClickListener { calculateSellPercentage(100) }

        toggleBuyButton(isBuy)

        // Both buttons start the same path: flag the click, then run the terms check again, after
        // which the observer shows either the terms dialog or the confirm dialog.
        btnBuy.onClick {
            isSubmitButtonClicked = true
            checkTermsIsAccepted()
        }
        btnSell.onClick {
            isSubmitButtonClicked = true
            checkTermsIsAccepted()
        }
    }

    private fun setCountChangeListeners(isBuy: Boolean) {
        edtCount.onTextChanged(CountChangeListener(isBuy, this))
    }

    /**
     * BigDecimal(String).toPlainString prints without an exponent, so a result printed as "1.0E-5"
     * fills the field as "0.000010".
     */
    private fun calculateBuyPercentage(percent: Int) {
        val inventoryAmount = BigDecimal(U.getNumberByPercentage(percent.toDouble(), balanceOfCurrencyTwo).toString()).toPlainString()
        edtTotal.setAmount(inventoryAmount)
    }

    private fun calculateSellPercentage(percent: Int) {
        val inventoryAmount = BigDecimal(U.getNumberByPercentage(percent.toDouble(), balanceOfCurrencyOne).toString()).toPlainString()
        edtCount.setAmount(inventoryAmount)
    }

    /**
     * Three listeners keep edtTotal equal to count times a price and re-check the balance on each
     * change; an empty count or price leaves the total at 0.0.
     */
    private fun setupTextChangeListeners() {
        edtCount.onTextChanged {
            val count = edtCount.amount
            val limitPrice = edtLimitPrice.amount
            val stopLimitPrice = edtStopLimitPrice.amount
            var total = 0.0

            // A stop-limit price that is set and non-zero overrides the limit price: count 2,
            // limit 100 and stop-limit price 90 give a total of 180.
            if (limitPrice.isNotEmpty() && limitPrice.toDouble() != 0.0 && count.isNotEmpty()) {
                total = count.toDouble() * limitPrice.toDouble()
            }
            if (stopLimitPrice.isNotEmpty() && stopLimitPrice.toDouble() != 0.0 && count.isNotEmpty()) {
                total = count.toDouble() * stopLimitPrice.toDouble()
            }

            val totalTrim = U.removeScientificNotation(total)

            edtTotal.setAmount(totalTrim)
            checkTotalWithBalance(total)
        }

        edtLimitPrice.onTextChanged {
            val count = edtCount.amount
            val limitPrice = edtLimitPrice.amount
            val stopLimitPrice = edtStopLimitPrice.amount
            var total = 0.0

            // Outside oco the limit price alone sets the total; under oco the higher of the two
            // prices wins, so count 2, limit 100 and stop-limit price 120 give 240.
            if (count.isNotEmpty() && limitPrice.isNotEmpty()) {
                total = count.toDouble() * limitPrice.toDouble()
                if (selectedStrategy == "oco")
                    if (stopLimitPrice.isNotEmpty() && stopLimitPrice.toDouble() > limitPrice.toDouble()) {
                        total = count.toDouble() * stopLimitPrice.toDouble()
                    }
            }

            val totalTrim = U.removeScientificNotation(total)

            edtTotal.setAmount(totalTrim)
            checkTotalWithBalance(total)
        }

        edtStopLimitPrice.onTextChanged {
            val count = edtCount.amount
            val stopLimitPrice = edtStopLimitPrice.amount
            val limitPrice = edtLimitPrice.amount
            var total = 0.0

            // Mirror of the limit-price listener: the stop-limit price by default, the higher
            // price under oco, so count 3, stop-limit price 50 and limit 60 under oco give 180.
            if (count.isNotEmpty() && stopLimitPrice.isNotEmpty()) {
                total = count.toDouble() * stopLimitPrice.toDouble()
                if (selectedStrategy == "oco")
                    if (limitPrice.isNotEmpty() && limitPrice.toDouble() > stopLimitPrice.toDouble()) {
                        total = count.toDouble() * limitPrice.toDouble()
                    }
            }

            val totalTrim = U.removeScientificNotation(total)

            edtTotal.setAmount(totalTrim)
            checkTotalWithBalance(total)
        }

    }

    /**
     * Sell mode neither sets nor clears the error. In buy mode a balance of 500 and a total of 600
     * show inventoryIsNotEnough, and a total of 500 clears it.
     */
    private fun checkTotalWithBalance(total: Double) {
        if (currentTypeIsBuy) {
            if (total > balanceOfCurrencyTwo)
                edtTotal.setError(U.getString(R.string.inventoryIsNotEnough))
            else
                edtTotal.clearError()
        }
    }

    /**
     * The yes button shows a loader on the dialog and runs createOrder; the dialog stays open
     * until the create-order observer dismisses it or no is pressed.
     */
    private fun showConfirmDialog() {
        dialog = CustomMessageDialog().apply {
            setTitle(U.getString(R.string.areYouSureYouWantToDoThis))
            setPositiveButtonText(U.getString(R.string.yes))
            setNegativeButtonText(U.getString(R.string.no))
            onPositiveButtonClick {
                this@TradeActivity.dialog?.positiveButtonLoader(true)
                createOrder()
            }
            onNegativeButtonClick { this@TradeActivity.dialog?.dismiss() }
        }
        dialog?.show(this)
    }

    private fun getCreateOrderBody(): CreateOrderPost {
        val count = edtCount.amount
        val limitPriceEdit = edtLimitPrice.amount
        val stopLimitPriceEdit = edtStopLimitPrice.amount
        val stopLimitEdit = edtStopLimit.amount

        return CreateOrderPost(null).apply {
            strategy = selectedStrategy
            type = selectedOrderType
            // "BTC/USDT" is sent as "BTCUSDT".
            currencyPair = currentCurrencyPair.replace("/", "")
            count1 = count.toDouble()
            // Per strategy: limit puts the limit price in rate; market sends rate 0.0; stop-limit
            // sends edtStopLimit as rate and edtStopLimitPrice as rate2; oco sends limit, stop and
            // stop-limit price as rate, rate2 and rate3.
            when (selectedStrategy) {
                "limit" -> rate = limitPriceEdit.toDouble()
                "market" -> rate = 0.0
                "stop-limit" -> {
                    rate = stopLimitEdit.toDouble()
                    rate2 = stopLimitPriceEdit.toDouble()
                }
                "oco" -> {
                    rate = limitPriceEdit.toDouble()
                    rate2 = stopLimitEdit.toDouble()
                    rate3 = stopLimitPriceEdit.toDouble()
                }
            }
        }
    }

    /**
     * Each strategy has its own required fields; the count is checked again afterwards, which also
     * covers a strategy string not matched above.
     */
    private fun isCreateOrderFormValid(): Boolean {
        when (selectedStrategy) {
            "limit" -> if (U.isAmountEmpty(arrayListOf(edtLimitPrice, edtCount)))
                return false
            "market" -> if (U.isAmountEmpty(edtCount))
                return false
            "stop-limit" -> if (U.isAmountEmpty(arrayListOf(edtStopLimitPrice, edtCount, edtStopLimit)))
                return false
            "oco" -> if (U.isAmountEmpty(
                    arrayListOf(
                        edtLimitPrice,
                        edtCount,
                        edtStopLimit,
                        edtStopLimitPrice
                    )
                )
            )
                return false
        }

        if (U.isAmountEmpty(edtCount))
            return false

        return true
    }

    /**
     * An invalid form only stops the loader and keeps the confirm dialog open, so the user can
     * still press no.
     */
    private fun createOrder() {
        if (isCreateOrderFormValid())
            viewModel.createOrder(this, getCreateOrderBody())
        else
            dialog?.positiveButtonLoader(false)
    }

    /**
     * Sets the order type and shows the matching submit button, balance label and percent row. The
     * sell branch also re-registers the count listener with isBuy false; the buy branch registers
     * nothing here.
     */
    private fun toggleBuyButton(setBuy: Boolean) {
        currentTypeIsBuy = setBuy

        if (setBuy) {
            selectedOrderType = "buy"

            btnBuy.visibility = View.VISIBLE
            btnSell.visibility = View.GONE

            txtBuyBalance.text = balanceOfCurrencyTwoString

            lnrBuyPercentBox.visibility = View.VISIBLE
            lnrSellPercentBox.visibility = View.GONE
        } else {
            selectedOrderType = "sell"

            btnBuy.visibility = View.GONE
            btnSell.visibility = View.VISIBLE

            txtSellBalance.text = balanceOfCurrencyOneString

            lnrBuyPercentBox.visibility = View.GONE
            lnrSellPercentBox.visibility = View.VISIBLE

            setCountChangeListeners(setBuy)
        }
    }

    /**
     * Exactly one of the chart frame and the completed-trades list is visible.
     */
    private fun toggleChartAndTrades(visibleChart: Boolean) {
        frameChart.isVisible = visibleChart
        lnrDoneTrades.isVisible = !visibleChart
    }

    /**
     * Subscribes to the public channel "order.<pair>" and the user's channel
     * "user-order.<pair>-<userId>" after leaving every channel of the previous pair. Nothing
     * happens when pusher is null or a channel already exists under the bare pair name or the pair
     * followed by the user id.
     */
    private fun subscribeChannels(currencyPair: String) {
        val userId = userInfo.user.id
        if (pusher != null)
            if (pusher?.getChannel(currencyPair) == null)
                if (pusher?.getChannel("$currencyPair$userId") == null) {
                    unsubscribeFromAllChannels()
                    val liveOrdersRoomName = "order.$currencyPair"
                    val myOrdersRoomName = "user-order.$currencyPair-$userId"
                    subscribedChannels.add(liveOrdersRoomName)
                    subscribedChannels.add(myOrdersRoomName)

                    // Callbacks move work onto the main thread with runOnUiThread before touching
                    // views or adapter lists; any exception while decoding or applying an event is
                    // caught and that event dropped.
                    U.subscribeOtherUserOrderAndTrades(liveOrdersRoomName)

                    U.otherUserOrders?.bind(
                        U.otherUserOrdersEventName,
                        object : SubscriptionEventListener {
                            override fun onEvent(event: PusherEvent?) {
                                U.print(U.toJson(event!!), "socket")
                                runOnUiThread {
                                    try {
                                        // One decoded payload feeds both the order book and the
                                        // 24-hour header.
                                        val liveOrders = decodeOtherUserOrder(event)
                                        setUsersLiveData(
                                            liveOrders

                                        )

                                        setTradeHeaderOptions(
                                            liveOrders

                                        )
                                    } catch (e: Exception) {

                                    }
                                }
                            }
                        })

                    U.subscribeMyOrderAndTrades(myOrdersRoomName)

                    U.myOrders?.bind(U.myOrdersEventName, object : SubscriptionEventListener {
                        override fun onEvent(event: PusherEvent?) {
                            U.print(U.toJson(event!!), "socket")
                            runOnUiThread {
                                try {
                                    setMyLiveData(event)
                                } catch (e: Exception) {

                                }
                            }
                        }
                    })

                    // The markets listener only logs the event; it is stored in marketsListener so
                    // onDestroy can unbind it.
                    U.markets?.bind(U.marketsEventName, object : SubscriptionEventListener {
                        override fun onEvent(event: PusherEvent?) {
                            U.print(U.toJson(event!!), "socket")
                            try {
                                runOnUiThread {
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }.also { marketsListener = it })
                }
    }

    /**
     * The event is serialized with U.toJson, passed through U.decodeJson and parsed by Gson into
     * SocketLiveOrdersResponse, and only eventData.data is returned; parse errors reach the
     * caller's catch.
     */
    private fun decodeOtherUserOrder(event: PusherEvent?): LiveOrdersResponse {
        val decodeJson = U.decodeJson(U.toJson(event!!))
        val orderType = object : TypeToken<SocketLiveOrdersResponse>() {}.type
        val socketLiveOrdersResponse: SocketLiveOrdersResponse =
            Gson().fromJson(decodeJson, orderType)
        return socketLiveOrdersResponse.eventData.data
    }

    /**
     * Refreshes the header: currency icons and codes, then each 24-hour stat. A stat that is null
     * in last_trade keeps its previous text.
     */
    fun setTradeHeaderOptions(liveOrders: LiveOrdersResponse) {
        U.print(U.toJson(liveOrders), "f2093j0fj0293jf")
        U.setCryptoIcon(imgCryptoIcon, currencyOne)
        U.setCryptoIcon(imgCryptoIcon2, currencyTwo)


        txtCurrencyIsoCode.text = U.getBeautifiedIsoCode(currencyOne)
        txtCurrencyIsoCode2.text = " / ${U.getBeautifiedIsoCode(currencyTwo)}"


        txtPersianCurrencyIsoCode.text = U.getFaIsoCode(currencyOne).toString()
        txtPersianCurrencyIsoCode2.text = " / ${U.getFaIsoCode(currencyTwo)}"

        // Prices here are formatted with the payload's fromCode and toCode rather than currencyOne
        // and currencyTwo.
        liveOrders.last_trade.highest_price_24_h?.let {
            U.print(
                U.getAmount(
                    it.toDouble(),
                    liveOrders.fromCode,
                    liveOrders.toCode,
                    target = true
                ), "fo2803uf092u"
            )
            txtHighestPrice.text = U.getAmount(
                it.toDouble(),
                liveOrders.fromCode,
                liveOrders.toCode,
                target = true
            )
        }

        liveOrders.last_trade.lowest_price_24_h?.let {
            txtLowestPrice.text =
                U.getAmount(
                    it.toDouble(),
                    liveOrders.fromCode,
                    liveOrders.toCode,
                    target = true
                )
        }


        liveOrders.last_trade.rate?.let {
            val rate = U.getAmount(
                it,
                liveOrders.fromCode,
                liveOrders.toCode,
                target = true
            )
            txtRate.text = rate
        }

        // The value U.limitDecimal returns for 2 sets both the text and the colour: above zero
        // green, exactly zero the primary text colour, below zero red.
        liveOrders.last_trade.change_percentage_24_h?.let {
            val limitDecimal = U.limitDecimal(it.toDouble(), 2)
            txtPercentage.text = "$limitDecimal%"
            txtPercentage.setTextColor(
                resources.getColor(
                    if (limitDecimal > 0.0)
                        R.color.colorGreenText
                    else if (limitDecimal == 0.0)
                        R.color.colorPrimaryText
                    else
                        R.color.colorRedText
                )
            )
        }

        liveOrders.last_trade.volume_24_h?.let {
            txtVolume.text =
                U.separateNumber(U.removeScientificNotation(U.limitDecimal(it.toDouble(), 0)))
        }


    }

    /**
     * Leaves each recorded channel and empties the record, so afterwards it lists only what the
     * next subscribe adds.
     */
    private fun unsubscribeFromAllChannels() {
        subscribedChannels.forEach { channelName ->
            pusher?.unsubscribe(channelName)

        }
        subscribedChannels.clear()
    }

    /**
     * Switches the screen to a pair: sets the display name and channel name, loads the chart,
     * subscribes, stores the codes, hands them to the three order-book adapters and requests both
     * wallet balances. The chart and channels are set up before the currencyOne and currencyTwo
     * fields change, so they use the arguments.
     */
    fun setCurrencyPair(
        currencyPair: String,
        currencyOne: String = "",
        currencyTwo: String = ""
    ) {
        // Codes "btc" and "usdt" give the channel name "btc-usdt"; currentCurrencyPair joins what
        // U.getBeautifiedIsoCode returns for each code with a slash.
        this.currentCurrencyPair = "${U.getBeautifiedIsoCode(currencyOne)}/${U.getBeautifiedIsoCode(currencyTwo)}"
        this.currencyPairChannelName =
            "${currencyOne.lowercase(Locale.getDefault())}-${currencyTwo.lowercase(Locale.getDefault())}"

        setupTradingView(currencyPair)
        subscribeChannels(currencyPairChannelName)

        this.currencyOne = currencyOne
        this.currencyTwo = currencyTwo

        sellOrdersAdapter.targetCurrencyIsoCode = this.currencyOne
        sellOrdersAdapter.baseCurrencyIsoCode = this.currencyTwo

        buyOrdersAdapter.targetCurrencyIsoCode = this.currencyOne
        buyOrdersAdapter.baseCurrencyIsoCode = this.currencyTwo

        latestOrdersAdapter.targetCurrencyIsoCode = this.currencyOne
        latestOrdersAdapter.baseCurrencyIsoCode = this.currencyTwo

        // The reply lands in the walletsDetailResponse observer, which fills the balances.
        viewModel.getWalletsDetail(this@TradeActivity, WalletsDetailPost(arrayListOf(currencyOne, currencyTwo)))
    }

    /**
     * Rebuilds the order book from one socket payload. A side that is null or empty keeps its old
     * rows but is hidden behind its no-data text.
     */
    private fun setUsersLiveData(liveOrders: LiveOrdersResponse) {
        if (liveOrders.buy_orders != null && liveOrders.buy_orders!!.isNotEmpty()) {
            buyOrderList.clear()
            // Buy orders are stored reversed and the last N are shown: 12 buy orders o1..o12
            // become o12..o1, and in both-sides mode takeLast(7) shows o7..o1.
            buyOrderList.addAll(liveOrders.buy_orders!!.reversed())

            limitedBuyOrderList.clear()
            if (currentLiveOrdersViewState == 1) { // only buy orders
                if (buyOrderList.size > ONLY_ONE_TYPE_ORDERS_COUNT)
                    limitedBuyOrderList.addAll(
                        buyOrderList.takeLast(
                            ONLY_ONE_TYPE_ORDERS_COUNT
                        )
                    )
                else
                    limitedBuyOrderList.addAll(buyOrderList)
            } else if (currentLiveOrdersViewState == 0) { // both orders
                if (buyOrderList.size > BOTH_TYPES_ORDERS_COUNT)
                    limitedBuyOrderList.addAll(
                        buyOrderList.takeLast(
                            BOTH_TYPES_ORDERS_COUNT
                        )
                    )
                else
                    limitedBuyOrderList.addAll(buyOrderList)
            }

            buyOrdersAdapter.notifyDataSetChanged()
            toggleBuyList(true)
        } else {
            toggleBuyList(false)
        }

        if (liveOrders.sell_orders != null && liveOrders.sell_orders!!.isNotEmpty()) {
            sellOrderList.clear()
            sellOrderList.addAll(liveOrders.sell_orders!!)

            // Sell orders keep their order and the last N are shown. In view state 1 the sell rows
            // are cleared and left empty while showOnlyBuyOrders has hidden that section; the buy
            // rows are treated the same way in state 2.
            limitedSellOrderList.clear()
            if (currentLiveOrdersViewState == 2) { // only sell orders
                if (sellOrderList.size > ONLY_ONE_TYPE_ORDERS_COUNT)
                    limitedSellOrderList.addAll(
                        sellOrderList.takeLast(
                            ONLY_ONE_TYPE_ORDERS_COUNT
                        )
                    )
                else
                    limitedSellOrderList.addAll(sellOrderList)
            } else if (currentLiveOrdersViewState == 0) { // both orders
                if (sellOrderList.size > BOTH_TYPES_ORDERS_COUNT)
                    limitedSellOrderList.addAll(
                        sellOrderList.takeLast(
                            BOTH_TYPES_ORDERS_COUNT
                        )
                    )
                else
                    limitedSellOrderList.addAll(sellOrderList)
            }
            sellOrdersAdapter.notifyDataSetChanged()
            toggleSellList(true)
        } else {
            toggleSellList(false)
        }

        // Latest trades are shown in full, with no row cap.
        if (liveOrders.latest_trades != null && liveOrders.latest_trades!!.isNotEmpty()) {
            latestOrderList.clear()
            latestOrderList.addAll(liveOrders.latest_trades!!)
            latestOrdersAdapter.notifyDataSetChanged()

            toggleLatestOrdersList(true)
        } else {
            toggleLatestOrdersList(false)
        }
    }

    /**
     * Applies a my-orders event: it decodes the event as decodeOtherUserOrder does, stores the
     * payload in liveOrdersResponse and refills the open and history lists. An empty or missing
     * list leaves the previous rows in place.
     */
    private fun setMyLiveData(event: PusherEvent?) {
        val decodeJson = U.decodeJson(U.toJson(event!!))
        val orderType = object : TypeToken<SocketLiveOrdersResponse>() {}.type
        val socketLiveOrdersResponse: SocketLiveOrdersResponse =
            Gson().fromJson(decodeJson, orderType)
        liveOrdersResponse = socketLiveOrdersResponse.eventData.data


        val liveOrders = socketLiveOrdersResponse.eventData.data

        // toggleOpenOrdersList changes views only while the open tab is selected, so the hidden
        // tab is brought up to date when toggleOpenOrders runs on a tab change.
        if (liveOrders.user_open_orders != null && liveOrders.user_open_orders!!.isNotEmpty()) {
            liveOpenOrderList.clear()
            liveOpenOrderList.addAll(liveOrders.user_open_orders!!)
            liveOpenOrdersAdapter.notifyDataSetChanged()

            toggleOpenOrdersList(true)
        } else {
            toggleOpenOrdersList(false)
        }

        if (liveOrders.user_order_history != null && liveOrders.user_order_history!!.isNotEmpty()) {
            liveAccomplishedOrderList.clear()
            liveAccomplishedOrderList.addAll(liveOrders.user_order_history!!)
            liveAccomplishedOrdersAdapter.notifyDataSetChanged()

            toggleAccomplishedOrdersList(true)
        } else {
            toggleAccomplishedOrdersList(false)
        }
    }

    /**
     * Calls hide on recyclerBuyListLoader for every payload, then shows either the list or the
     * no-data text.
     */
    private fun toggleBuyList(visible: Boolean) {
        recyclerBuyListLoader.hide(recyclerBuyList)
        recyclerBuyList.isVisible = visible
        txtBuyNoData.isVisible = !visible
        U.print("buyListVisible: $visible", "f203juf293jf")
    }

    private fun toggleSellList(visible: Boolean) {
        recyclerSellListLoader.hide(recyclerSellList)
        recyclerSellList.isVisible = visible
        txtSellNoData.isVisible = !visible
    }

    private fun toggleLatestOrdersList(visible: Boolean) {
        recyclerLatestTrades.isVisible = visible
        txtLatestTradesNoData.isVisible = !visible
    }

    /**
     * Both toggles share txtOrdersNoData, so each acts only for its own tab and never overrides
     * what the visible tab shows.
     */
    private fun toggleOpenOrdersList(visible: Boolean) {
        if (selectedOrdersTabLayout == 0) {
            recyclerOpenOrders.isVisible = visible
            txtOrdersNoData.isVisible = !visible
        }
    }

    private fun toggleAccomplishedOrdersList(visible: Boolean) {
        if (selectedOrdersTabLayout == 1) {
            recyclerAccomplishedOrders.isVisible = visible
            txtOrdersNoData.isVisible = !visible
        }
    }

    /**
     * Four observers: order creation, wallet details, order cancel and term check. Each ignores a
     * null response or one that isSuccessful rejects.
     */
    private fun setupObservers() {
        viewModel.createOrderResponse.observe(this) {
            // Reset before the success check, so a failed create also ends the submit attempt and
            // closes the confirm dialog.
            isSubmitButtonClicked = false
            dialog?.dismiss()
            dialog = null
            if (it != null && isSuccessful(it)) {
                // A successful response whose status is false shows the server's message instead
                // of the success text.
                val isSuccessStatus = (it.data as CreateOrder).structure.status
                U.snack(
                    this@TradeActivity,
                    if (isSuccessStatus)
                        U.getString(R.string.orderCreatedSuccessfully)
                    else
                        (it.data as CreateOrder).structure.message
                    ,
                    4
                )
            }
        }

        // Only wallets whose currency_iso_code equals currencyOne or currencyTwo are read. For
        // BTC/USDT, wallets btc 0.5 and usdt 120 set balanceOfCurrencyOne to 0.5 and
        // balanceOfCurrencyTwo to 120.
        viewModel.walletsDetailResponse.observe(this) {
            if (it != null && isSuccessful(it)) {
                (it.data as WalletsDetailResponse).wallets.forEach { wallet ->
                    when (wallet.currency_iso_code) {
                        currencyOne -> {
                            balanceOfCurrencyOne = wallet.balance
                            // The balance strings are stored here and shown in txtBuyBalance
                            // and txtSellBalance once all wallets have been read.
                            balanceOfCurrencyOneString =
                                "${U.getBeautifiedIsoCode(currencyOne).uppercase(Locale.getDefault())} ${
                                    U.getAmount(
                                        balanceOfCurrencyOne, currencyOne
                                    )
                                }"
                        }
                        currencyTwo -> {
                            balanceOfCurrencyTwo = wallet.balance
                            balanceOfCurrencyTwoString =
                                "${U.getBeautifiedIsoCode(currencyTwo).uppercase(Locale.getDefault())} ${
                                    U.getAmount(
                                        balanceOfCurrencyTwo, currencyTwo
                                    )
                                }"
                        }
                    }
                }
                txtBuyBalance.text = balanceOfCurrencyTwoString
                txtSellBalance.text = balanceOfCurrencyOneString
            }
        }

        viewModel.cancelOrderResponse.observe(this) {
            if (it != null && isSuccessful(it))
                U.snack(
                    this@TradeActivity,
                    R.string.orderCanceledSuccessfully,
                    4
                )
        }

        // When next is false the term dialog is shown and no order dialog opens; when it is true
        // the confirm dialog opens only after a submit click.
        viewModel.checkTermResponse.observe(this){
            if(it != null && isSuccessful(it)){
                if(!(it.data as CheckTerm).next){
                    showTermsDialog((it.data as CheckTerm).term)
                }else if(isSubmitButtonClicked){
                    showConfirmDialog()
                }
            }
        }
    }

    /**
     * Runs on tab changes: shows the selected list or the shared no-data text depending on whether
     * the stored list is empty, and always hides the other list.
     */
    private fun toggleOpenOrders(visible: Boolean) {
        if (visible) {
            if (liveOpenOrderList.isNotEmpty()) {
                recyclerOpenOrders.visibility = View.VISIBLE
                txtOrdersNoData.visibility = View.GONE
            } else {
                recyclerOpenOrders.visibility = View.GONE
                txtOrdersNoData.visibility = View.VISIBLE
            }
            recyclerAccomplishedOrders.visibility = View.GONE
        } else {
            if (liveAccomplishedOrderList.isNotEmpty()) {
                recyclerAccomplishedOrders.visibility = View.VISIBLE
                txtOrdersNoData.visibility = View.GONE
            } else {
                recyclerAccomplishedOrders.visibility = View.GONE
                txtOrdersNoData.visibility = View.VISIBLE
            }
            recyclerOpenOrders.visibility = View.GONE
        }
    }

    /**
     * Sell-only mode shows up to 10 sell rows, hides the buy section and highlights the sell
     * filter; state 2 makes setUsersLiveData keep later payloads at this cap.
     */
    private fun showOnlySellOrders() {
        limitedSellOrderList.clear()
        // Sell rows are trimmed by rebuilding limitedSellOrderList; the buy side also sets
        // maxListSize on its adapter.
        limitedSellOrderList.addAll(sellOrderList.takeLast(ONLY_ONE_TYPE_ORDERS_COUNT))

        sellOrdersAdapter.notifyDataSetChanged()

        lnrSellOrders.visibility = View.VISIBLE
        lnrBuyOrders.visibility = View.GONE

        frameSellOrders.background =
            resources.getDrawable(R.drawable.bg_navy_blue_rectangle_bordered_ripple_very_low_radius)
        frameBuyOrders.background = null
        frameBothOrders.background = null

        currentLiveOrdersViewState = 2
    }

    /**
     * Buy-only mode with a cap of 10, which is also passed to the adapter as maxListSize.
     */
    private fun showOnlyBuyOrders() {
        buyOrdersAdapter.maxListSize = ONLY_ONE_TYPE_ORDERS_COUNT
        limitedBuyOrderList.clear()
        limitedBuyOrderList.addAll(buyOrderList.takeLast(ONLY_ONE_TYPE_ORDERS_COUNT))
        buyOrdersAdapter.notifyDataSetChanged()

        lnrSellOrders.visibility = View.GONE
        lnrBuyOrders.visibility = View.VISIBLE

        frameSellOrders.background = null
        frameBuyOrders.background =
            resources.getDrawable(R.drawable.bg_navy_blue_rectangle_bordered_ripple_very_low_radius)
        frameBothOrders.background = null

        currentLiveOrdersViewState = 1
    }

    /**
     * Both sides are shown with at most 7 rows each, and the adapter's maxListSize goes back to 7.
     */
    private fun showBothOrders() {
        buyOrdersAdapter.maxListSize = BOTH_TYPES_ORDERS_COUNT
        limitedBuyOrderList.clear()
        limitedBuyOrderList.addAll(buyOrderList.takeLast(BOTH_TYPES_ORDERS_COUNT))
        buyOrdersAdapter.notifyDataSetChanged()

        limitedSellOrderList.clear()
        limitedSellOrderList.addAll(sellOrderList.takeLast(BOTH_TYPES_ORDERS_COUNT))
        sellOrdersAdapter.notifyDataSetChanged()

        lnrSellOrders.visibility = View.VISIBLE
        lnrBuyOrders.visibility = View.VISIBLE

        frameSellOrders.background = null
        frameBuyOrders.background = null
        frameBothOrders.background =
            resources.getDrawable(R.drawable.bg_navy_blue_rectangle_bordered_ripple_very_low_radius)

        currentLiveOrdersViewState = 0
    }


    /**
     * Shows the term text with each "<br />" turned into a newline. Accepting sends the term id
     * through viewModel.accepntTerm and closes the dialog; declining only closes it.
     */
    private fun showTermsDialog(term: Term) {

        val customMessageDialog = CustomMessageDialog()

        customMessageDialog.setTitle(U.getString(R.string.rules))
        customMessageDialog.setDescription(term.description.replace("<br />", "\n"))
        customMessageDialog.setPositiveButtonText(U.getString(R.string.iAccept2))
        customMessageDialog.onPositiveButtonClick {
            viewModel.accepntTerm(
                this@TradeActivity,
                AcceptTermPost(term.id)
            )
            customMessageDialog.dismiss()
        }
        customMessageDialog.setNegativeButtonText(U.getString(R.string.iDontAccept))
        customMessageDialog.setNegativeButtonBackground(R.drawable.bg_transparent_rectangle_radius_ripple)
        customMessageDialog.setNegativeButtonTextColor(R.color.colorPrimaryText)
        customMessageDialog.onNegativeButtonClick { customMessageDialog.dismiss() }
        customMessageDialog.show(this)
    }

    /**
     * Unbinds the markets listener stored in marketsListener before the base class teardown.
     */
    override fun onDestroy() {
        marketsListener?.let { U.markets?.unbind(U.marketsEventName, it) }
        super.onDestroy()
    }

    /**
     * A RESULT_OK reply from TradeMarketsActivity closes this screen too; other request codes or
     * results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == tradeMarketsRequestCode && resultCode == Activity.RESULT_OK) {
            U.print("result", "f0923fu02u")
            finish()
        }
    }

}

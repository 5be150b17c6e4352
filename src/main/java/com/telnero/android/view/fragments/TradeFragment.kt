/*
 * Runs a trading screen that shows a pair's order book, its latest trades, the user's open and
 * past orders, a chart page and a dialog for placing orders. init() builds the views once and
 * registers the view-model observers; setCurrencyPair then loads the chart, subscribes to the
 * pair's Pusher channels and requests both wallet balances. Socket events are parsed on the UI
 * thread into plain ArrayLists that back the adapters, which are then told to redraw. Submitting
 * the trade dialog asks the view model whether the terms are accepted, and the observer of that
 * answer opens either the terms dialog or the confirm dialog whose "yes" sends the order.
 */
package com.telnero.android.view.fragments

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnero.android.R
import com.telnero.android.databinding.FragmentTradeBinding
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
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomDialog
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.helper.NumberTextWatcherForThousand
import com.telnero.android.view.activity.MainActivity
import com.telnero.android.view.activity.Trade.TradingViewActivity
import com.telnero.android.view.adapter.BuyLiveOrdersAdapter
import com.telnero.android.view.adapter.LiveLatestTradesAdapter
import com.telnero.android.view.adapter.LiveMyOrdersAdapter
import com.telnero.android.view.adapter.SellLiveOrdersAdapter
import com.telnero.android.view.adapter.TradeMarketsIRTAdapter
import com.telnero.android.view.base.BaseFragment
import com.telnero.android.viewModel.TradeFragmentViewModel
import com.google.android.gms.common.util.IOUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import kotlinx.android.synthetic.main.dialog_select_currency_by_base.view.*
import kotlinx.android.synthetic.main.dialog_trade.view.*
import kotlinx.android.synthetic.main.dialog_trade.view.btnBuy
import kotlinx.android.synthetic.main.dialog_trade.view.btnSell
import kotlinx.android.synthetic.main.fragment_trade.view.*
import java.math.BigDecimal
import java.nio.charset.StandardCharsets

/**
 * Every list shown here is a field handed to its adapter by reference, so updates always clear and
 * refill the same ArrayList and then call notifyDataSetChanged; assigning a new list would leave
 * the adapter drawing the old one.
 */
class TradeFragment : BaseFragment() {

    /**
     * These adapters are created in setupViews before setCurrencyPair runs, because
     * setCurrencyPair writes their currency codes and a lateinit read before assignment throws.
     */
    lateinit var buyOrdersAdapter: BuyLiveOrdersAdapter
    lateinit var sellOrdersAdapter: SellLiveOrdersAdapter
    lateinit var latestOrdersAdapter: LiveLatestTradesAdapter
    lateinit var liveOpenOrdersAdapter: LiveMyOrdersAdapter
    lateinit var liveAccomplishedOrdersAdapter: LiveMyOrdersAdapter

    /**
     * Its LiveData outputs are observed once in setupObservers; requests go out from the click
     * handlers and from setCurrencyPair.
     */
    private val viewModel = TradeFragmentViewModel()
    /**
     * The full buy list backs buyOrdersAdapter directly; how many rows show is capped through the
     * adapter's maxListSize rather than by trimming this list.
     */
    private val buyOrderList = ArrayList<LiveOrder>()
    /**
     * Holds the whole sell side in reversed server order; only the trimmed copy in
     * limitedSellOrderList reaches the sell adapter.
     */
    private val sellOrderList = ArrayList<LiveOrder>()
    /**
     * The sell adapter's backing list: the last 7 or 10 entries of sellOrderList, depending on
     * currentLiveOrdersViewState.
     */
    private val limitedSellOrderList = ArrayList<LiveOrder>()
    private val latestOrderList = ArrayList<LiveOrder>()
    private val liveOpenOrderList = ArrayList<LiveOrder>()
    private val liveAccomplishedOrderList = ArrayList<LiveOrder>()

    /**
     * One of "limit", "market", "stop-limit" or "oco", changed only by the trade dialog's tab
     * listener; getCreateOrderBody and isCreateOrderFormValid branch on it.
     */
    var selectedStrategy  = "limit"

    /**
     * A single dialog instance reused for every trade; showTradeDialog inflates a new view each
     * time and passes it in with setView.
     */
    var tradeDialog = CustomDialog()
    /**
     * The confirm dialog is kept as a field so createOrder and the createOrderResponse observer
     * can stop its button loader after it is shown.
     */
    var dialog: CustomMessageDialog? = null
    /**
     * Set to "buy" or "sell" by toggleBuyButton and sent as the order's type.
     */
    var selectedOrderType = ""

    /**
     * Names added by subscribeChannels, so unsubscribeFromAllChannels can leave exactly those
     * channels before another pair is joined.
     */
    val subscribedChannels = ArrayList<String>()
    /**
     * Starting pair; setupViews passes these three values to setCurrencyPair, which replaces all
     * four fields.
     */
    var currencyOne = "btc"
    var currencyTwo = "usdt"
    var currentCurrencyPair = "BTC/USDT"
    /**
     * setCurrencyPair overwrites this with the bare lower-case "one-two" form, e.g. "btc-usdt";
     * subscribeChannels adds the "order." prefix itself.
     */
    var currencyPairChannelName = "order.btc-usdt"

    /**
     * Row caps for the order book: 10 rows when only one side shows, 7 per side when both show.
     */
    val ONLY_ONE_TYPE_ORDERS_COUNT = 10
    val BOTH_TYPES_ORDERS_COUNT = 7
    private var liveOrdersResponse: LiveOrdersResponse? = null
    /**
     * 0 means both sides shown, 1 only buys, 2 only sells. setUsersLiveData trims the sell list by
     * it; in state 1 no branch matches, so limitedSellOrderList stays empty while the sell side is
     * hidden.
     */
    var currentLiveOrdersViewState = 0

    /**
     * Blocks a second order-book tap from opening another trade dialog until the block passed to
     * U.doAfter sets this back to true.
     */
    var canClick = true
    /**
     * True while the dialog is in buy mode; checkTotalWithBalance compares the total against the
     * balance only then.
     */
    var currentTypeIsBuy = false
    var currentValue = 0
        private set
    lateinit var adapter: TradeMarketsIRTAdapter
    /**
     * Holds one of tablayoutTitles (the bare title, without the character appended to the tab
     * text); empty until a base-currency tab is chosen.
     */
    var selectedTabText = ""
    var selectCurrencyDialog: CustomDialog? = null
    /**
     * Tells a term-check answer caused by pressing submit apart from the one sent when the dialog
     * opens; only the former may open the confirm dialog.
     */
    var isSubmitButtonClicked: Boolean = false
    /**
     * The dialog view whose fields the confirm step reads; set on submit, because the term-check
     * answer arrives later in an observer.
     */
    var tradeDialogView: View? = null
    /**
     * Filled by the walletsDetailResponse observer; until that answer arrives they are 0.0 and
     * empty, so percentage buttons give 0 and any positive amount counts as over balance.
     */
    var balanceOfCurrencyOne = 0.00
    var balanceOfCurrencyTwo = 0.00
    var balanceOfCurrencyOneString = ""
    var balanceOfCurrencyTwoString = ""
    val currencyPairs = ArrayList<ConfigsCurrencyPair>()
    /**
     * Backing list of the market-picker adapter: either the current tab's pairs or the search hits
     * among them.
     */
    var list = ArrayList<ConfigsCurrencyPair>()
    /**
     * Mirrors the selected tab of tabLayoutOrders so socket updates only touch the list on screen.
     */
    var selectedOrdersTabLayout = 0

    /**
     * Data binding inflates the layout; making the fragment the lifecycle owner lets bindings on
     * the view model's LiveData refresh themselves.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var binding = DataBindingUtil.inflate<FragmentTradeBinding>(inflater, R.layout.fragment_trade, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    var initialized = false
    /**
     * Guarded so views and observers are set up only once; a second set of observers would handle
     * each response twice. It uses requireView(), so it must be called after onCreateView has
     * returned a view.
     */
    fun init() {
        if (!initialized) {
            initialized = true
            setupViews()
            setupObservers()
        }
    }

    /**
     * Order matters: the recyclers must exist before setCurrencyPair, which assigns currency codes
     * to their adapters and starts the socket updates that fill them.
     */
    private fun setupViews() {
        setupOrdersTablayout()
        setupRecyclerAsk()
        setupRecyclerBid()
        setupOrderBookView()
        setupRecyclerLatestOrders()
        setupRecyclerOpenOrders()
        setupRecyclerAccomplishedOrders()
        setCurrencyPair(currentCurrencyPair, currencyOne, currencyTwo)
        // The screen's own buy and sell buttons open the dialog with nothing prefilled.
        requireView().btnBuy.onClick { showTradeDialog(true) }
        requireView().btnSell.onClick { showTradeDialog(false) }

    }

    /**
     * The answer arrives asynchronously through checkTermResponse, so this call returns before
     * anything is shown.
     */
    fun checkTermsIsAccepted() {
        viewModel.checkIsTermAccept(requireActivity())
    }

    private fun setupOrderBookView() {
        requireView().imgBothOrders.setOnClickListener {
            showBothOrders()
        }
        requireView().imgSellOrders.setOnClickListener {
            showOnlySellOrders()
        }
        requireView().imgBuyOrders.setOnClickListener {
            showOnlyBuyOrders()
        }
    }

    /**
     * The buy list itself is not trimmed; the adapter is told to draw at most ten rows of it.
     */
    private fun showOnlyBuyOrders() {
        buyOrdersAdapter.maxListSize = ONLY_ONE_TYPE_ORDERS_COUNT
        buyOrdersAdapter.notifyDataSetChanged()
        requireView().lnrSellOrders.visibility = View.GONE
        requireView().lnrBuyOrders.visibility = View.VISIBLE
        currentLiveOrdersViewState = 1
    }

    /**
     * Sells are trimmed with takeLast on the reversed list. With twelve sells s1..s12 from the
     * server, sellOrderList is s12..s1 and takeLast(10) keeps s10..s1, the server's first ten in
     * reverse order.
     */
    private fun showOnlySellOrders() {
        limitedSellOrderList.clear()
        limitedSellOrderList.addAll(sellOrderList.takeLast(ONLY_ONE_TYPE_ORDERS_COUNT))
        sellOrdersAdapter.notifyDataSetChanged()
        requireView().lnrSellOrders.visibility = View.VISIBLE
        requireView().lnrBuyOrders.visibility = View.GONE
        currentLiveOrdersViewState = 2
    }

    /**
     * Applies the 7-row cap to both sides at once and brings back both containers.
     */
    private fun showBothOrders() {
        buyOrdersAdapter.maxListSize = BOTH_TYPES_ORDERS_COUNT
        buyOrdersAdapter.notifyDataSetChanged()
        limitedSellOrderList.clear()
        limitedSellOrderList.addAll(sellOrderList.takeLast(BOTH_TYPES_ORDERS_COUNT))
        sellOrdersAdapter.notifyDataSetChanged()
        requireView().lnrSellOrders.visibility = View.VISIBLE
        requireView().lnrBuyOrders.visibility = View.VISIBLE
        currentLiveOrdersViewState = 0
    }

    /**
     * Tapping a buy row opens the dialog in buy mode with that order's rate and count filled in;
     * canClick stops repeated taps from stacking dialogs.
     */
    private fun setupRecyclerAsk() {
        buyOrdersAdapter = BuyLiveOrdersAdapter(requireActivity(), buyOrderList, object :
            BuyLiveOrdersAdapter.Listener {
            override fun onClick(liveOrder: LiveOrder) {
                if (canClick) {
                    canClick = false
                    showTradeDialog(true, liveOrder)
                    U.doAfter(1000) {
                        canClick = true
                    }
                }
            }
        })
        requireView().recyclerBuyList.layoutManager = LinearLayoutManager(requireActivity())
        requireView().recyclerBuyList.adapter = buyOrdersAdapter
    }

    /**
     * Unlike the buy side, this adapter gets limitedSellOrderList, so its row count is set by
     * which entries are copied in.
     */
    private fun setupRecyclerBid() {
        sellOrdersAdapter = SellLiveOrdersAdapter(requireActivity(), limitedSellOrderList, object :
            SellLiveOrdersAdapter.Listener {
            override fun onClick(liveOrder: LiveOrder) {
                if (canClick) {
                    canClick = false
                    showTradeDialog(false, liveOrder)
                    U.doAfter(1000) {
                        canClick = true
                    }
                }
            }
        })
        requireView().recyclerSellList.layoutManager = LinearLayoutManager(requireActivity())
        requireView().recyclerSellList.adapter = sellOrdersAdapter
    }

    /**
     * Rows of latest trades react to nothing; the listener is empty.
     */
    private fun setupRecyclerLatestOrders() {
        latestOrdersAdapter =
            LiveLatestTradesAdapter(requireActivity(), latestOrderList, object : LiveLatestTradesAdapter.Listener {
                override fun onClick(liveOrder: LiveOrder) {
                }
            })
        requireView().recyclerLatestTrades.layoutManager = LinearLayoutManager(requireActivity())
        requireView().recyclerLatestTrades.adapter = latestOrdersAdapter
    }

    /**
     * Cancel sends only the order id; the cancelOrderResponse observer shows a message but does
     * not touch the list, which changes only when the next user-channel event arrives.
     */
    private fun setupRecyclerOpenOrders() {
        liveOpenOrdersAdapter = LiveMyOrdersAdapter(requireActivity(), liveOrdersResponse, liveOpenOrderList, object :
            LiveMyOrdersAdapter.Listener {
            override fun onCancelOrderClick(order: LiveOrder) {
                viewModel.cancelOrder(requireActivity(), CancelOrderPost(order.id))
            }
        })
        requireView().recyclerOpenOrders.layoutManager = LinearLayoutManager(requireActivity())
        requireView().recyclerOpenOrders.adapter = liveOpenOrdersAdapter
    }

    /**
     * Uses the same adapter class and cancel handler as the open-orders list, over the
     * order-history list.
     */
    private fun setupRecyclerAccomplishedOrders() {
        liveAccomplishedOrdersAdapter =
            LiveMyOrdersAdapter(requireActivity(), liveOrdersResponse, liveAccomplishedOrderList, object :
                LiveMyOrdersAdapter.Listener {
                override fun onCancelOrderClick(order: LiveOrder) {
                    viewModel.cancelOrder(requireActivity(), CancelOrderPost(order.id))
                }
            })
        requireView().recyclerAccomplishedOrders.layoutManager = LinearLayoutManager(requireActivity())
        requireView().recyclerAccomplishedOrders.adapter = liveAccomplishedOrdersAdapter
    }

    /**
     * Reads the bundled chart page and replaces every "currencyPair" token in it with the pair in
     * upper case with the slash removed, so "btc/usdt" becomes "BTCUSDT". The parameter defaults
     * to null, yet the !! below throws on null, so callers must pass a pair.
     */
    private fun setupTradingView(currencyPair: String? = null) {
        var tradingViewDataString = String(IOUtils.toByteArray(requireActivity().assets.open("www/tradingview.html")), StandardCharsets.UTF_8)
        U.print(currencyPair!!, "f932j0fj2fwe")
        // The pair USDT/USDT would give the symbol "USDTUSDT", so it is swapped for "BTCUSDT";
        // this local shadows the field of the same name, which stays unchanged.
        var currentCurrencyPair = if (currencyPair.replace("/", "").toUpperCase() == "USDTUSDT") "BTCUSDT" else currencyPair.replace("/", "").toUpperCase()
        tradingViewDataString = tradingViewDataString.replace("currencyPair", currentCurrencyPair)
        // The base URL points at the asset folder so relative links inside the page resolve
        // against the bundled www files.
        requireView().wvTradingChart.loadDataWithBaseURL(
            "file:///android_asset/www/",
            tradingViewDataString,
            null,
            null,
            null
        )
        requireView().wvTradingChart.settings.javaScriptEnabled = true
        requireView().wvTradingChart.isVerticalScrollBarEnabled = true
        requireView().wvTradingChart.isHorizontalScrollBarEnabled = true
        requireView().frameFullScreenChart.setOnClickListener {
            U.changeActivity(requireActivity(), TradingViewActivity())
        }
    }

    /**
     * Tab 0 is added first and selected before the listener exists, so selecting tab 1 afterwards
     * is what fires onTabSelected, shows the open orders and sets selectedOrdersTabLayout to 1.
     */
    private fun setupOrdersTablayout() {
        addOrdersTab(U.getString(R.string.ordersHistory))
        addOrdersTab(U.getString(R.string.openOrders))
        requireView().tabLayoutOrders.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any tab other than 0 counts as the open-orders tab; the position is saved after
                // the lists are switched.
                toggleOpenOrders(tab?.position != 0)
                selectedOrdersTabLayout = tab?.position!!
            }
        })
        requireView().tabLayoutOrders.getTabAt(1)?.select()
    }

    private fun addOrdersTab(title: String) {
        requireView().tabLayoutOrders.addTab(requireView().tabLayoutOrders.newTab().setText(title))
    }

    /**
     * Tab positions 0 to 3 map to the strategies limit, market, stop-limit and oco. The listener
     * is attached after the tabs are added, so it runs only when the user changes tab.
     */
    private fun setupTradeTablayout(view: View) {
        view.tabLayoutTrade.addTab(view.tabLayoutTrade.newTab().setText(U.getString(R.string.limit)))
        view.tabLayoutTrade.addTab(view.tabLayoutTrade.newTab().setText(U.getString(R.string.market)))
        view.tabLayoutTrade.addTab(view.tabLayoutTrade.newTab().setText(U.getString(R.string.stopLimit)))
        view.tabLayoutTrade.addTab(view.tabLayoutTrade.newTab().setText(U.getString(R.string.oco)))
        view.tabLayoutTrade.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Which inputs each strategy shows: limit uses the limit price; market uses the
                // market price; stop-limit uses the stop fields; oco uses the limit and stop
                // fields together with two dividers. The count field shows for all four.
                when (tab?.position) {
                    0 -> {
                        selectedStrategy = "limit"
                        view.lnrLimit.visibility = View.VISIBLE
                        view.lnrStopLimit.visibility = View.GONE
                        view.edtCount.visibility = View.VISIBLE
                        view.edtMarketPrice.visibility = View.GONE
                        view.dividerOcoOne.visibility = View.GONE
                        view.dividerOcoTwo.visibility = View.GONE
                    }
                    1 -> {
                        selectedStrategy = "market"
                        view.lnrLimit.visibility = View.GONE
                        view.lnrStopLimit.visibility = View.GONE
                        view.edtCount.visibility = View.VISIBLE
                        view.edtMarketPrice.visibility = View.VISIBLE
                        view.dividerOcoOne.visibility = View.GONE
                        view.dividerOcoTwo.visibility = View.GONE
                    }
                    2 -> {
                        selectedStrategy = "stop-limit"
                        view.lnrLimit.visibility = View.GONE
                        view.lnrStopLimit.visibility = View.VISIBLE
                        view.edtCount.visibility = View.VISIBLE
                        view.edtMarketPrice.visibility = View.GONE
                        view.dividerOcoOne.visibility = View.GONE
                        view.dividerOcoTwo.visibility = View.GONE
                    }
                    3 -> {
                        selectedStrategy = "oco"
                        view.lnrLimit.visibility = View.VISIBLE
                        view.lnrStopLimit.visibility = View.VISIBLE
                        view.edtCount.visibility = View.VISIBLE
                        view.dividerOcoOne.visibility = View.VISIBLE
                        view.dividerOcoTwo.visibility = View.VISIBLE
                        view.edtMarketPrice.visibility = View.GONE
                    }
                }
                // Only the oco tab gives the limit-price field its own hint, since that strategy
                // shows two kinds of price at once.
                view.edtLimitPrice.getEdittext().hint = U.getString(if (tab?.position == 3) R.string.limitPricePersian else R.string.price)
                // Every input is cleared on a tab switch, so a value typed under one strategy is
                // never sent under another.
                view.edtCount.clear()
                view.edtLimitPrice.clear()
                view.edtStopLimit.clear()
                view.edtStopLimitPrice.clear()
                view.edtMarketPrice.clear()
                view.edtTotal.clear()
                // On the market tab the total cannot be edited; every other tab enables it again,
                // because a view keeps its state across tab switches.
                if (tab?.position == 1) {
                    view.edtTotal.disable()
                } else {
                    view.edtTotal.enable()
                }
            }
        })
    }

    /**
     * Starts a term check, then inflates a fresh dialog view, so listeners and fields never carry
     * over from an earlier dialog. If the terms turn out not accepted, the observer opens the
     * terms dialog over this one; if they are accepted, nothing happens because
     * isSubmitButtonClicked is still false here.
     */
    private fun showTradeDialog(buyButtonClicked: Boolean, liveOrder: LiveOrder? = null) {
        checkTermsIsAccepted()

        currentTypeIsBuy = buyButtonClicked
        var view = U.inflate(requireActivity(), R.layout.dialog_trade)
        (requireActivity() as MainActivity).refreshUserInfo {
            view.txtBuyBalance.text = balanceOfCurrencyTwoString
        }
        if (buyButtonClicked) {
            view.txtBuyBalance.text = balanceOfCurrencyTwoString
        } else {
            view.txtSellBalance.text = balanceOfCurrencyOneString
            // In sell mode the count is compared with the first currency's balance: with a balance
            // of 0.5, typing 0.6 shows the "not enough" error and 0.4 clears it.
            view.edtCount.onTextChanged {
                if (U.stringToDouble(it) > balanceOfCurrencyOne) {
                    view.edtCount.setError(U.getString(R.string.inventoryIsNotEnough))
                } else {
                    view.edtCount.clearError()
                }
            }
        }
        // Price fields share one set of decimal flags, the count uses a second and the total a
        // third, each taken from U.getMaxDecimal for the current pair.
        view.edtLimitPrice.maxDecimal(U.getMaxDecimal(currencyOne, currencyTwo, false, true, false))
        view.edtMarketPrice.maxDecimal(U.getMaxDecimal(currencyOne, currencyTwo, false, true, false))
        view.edtStopLimitPrice.maxDecimal(U.getMaxDecimal(currencyOne, currencyTwo, false, true, false))
        view.edtStopLimit.maxDecimal(U.getMaxDecimal(currencyOne, currencyTwo, false, true, false))
        view.edtCount.maxDecimal(U.getMaxDecimal(currencyOne, currencyTwo, true, false, false))
        view.edtTotal.maxDecimal(U.getMaxDecimal(currencyOne, currencyTwo, false, false, true))
        // Prices and total are in the second currency and the count in the first; in BTC/USDT the
        // count is in BTC and the price in USDT.
        view.edtLimitPrice.setCurrency(currencyTwo)
        view.edtMarketPrice.setCurrency(currencyTwo)
        view.edtStopLimitPrice.setCurrency(currencyTwo)
        view.edtStopLimit.setCurrency(currencyTwo)
        view.edtCount.setCurrency(currencyOne)
        view.edtTotal.setCurrency(currencyTwo)
        view.edtLimitPrice.getEdittext().addTextChangedListener(NumberTextWatcherForThousand(view.edtLimitPrice.getEdittext()))
        view.edtMarketPrice.getEdittext().addTextChangedListener(NumberTextWatcherForThousand(view.edtMarketPrice.getEdittext()))
        view.edtStopLimitPrice.getEdittext().addTextChangedListener(NumberTextWatcherForThousand(view.edtStopLimitPrice.getEdittext()))
        view.edtStopLimit.getEdittext().addTextChangedListener(NumberTextWatcherForThousand(view.edtStopLimit.getEdittext()))
        view.edtCount.getEdittext().addTextChangedListener(NumberTextWatcherForThousand(view.edtCount.getEdittext()))
        view.edtTotal.getEdittext().addTextChangedListener(NumberTextWatcherForThousand(view.edtTotal.getEdittext()))
        // Each field gets raw text input, selectable text and U.disableEditTextKeyboard; typing
        // comes through the dialog's own keyboard view, wired up by the focus listeners below.
        view.edtLimitPrice.getEdittext().setRawInputType(InputType.TYPE_CLASS_TEXT)
        view.edtMarketPrice.getEdittext().setRawInputType(InputType.TYPE_CLASS_TEXT)
        view.edtStopLimitPrice.getEdittext().setRawInputType(InputType.TYPE_CLASS_TEXT)
        view.edtStopLimit.getEdittext().setRawInputType(InputType.TYPE_CLASS_TEXT)
        view.edtCount.getEdittext().setRawInputType(InputType.TYPE_CLASS_TEXT)
        view.edtTotal.getEdittext().setRawInputType(InputType.TYPE_CLASS_TEXT)
        view.edtLimitPrice.getEdittext().setTextIsSelectable(true)
        view.edtMarketPrice.getEdittext().setTextIsSelectable(true)
        view.edtStopLimitPrice.getEdittext().setTextIsSelectable(true)
        view.edtStopLimit.getEdittext().setTextIsSelectable(true)
        view.edtCount.getEdittext().setTextIsSelectable(true)
        view.edtTotal.getEdittext().setTextIsSelectable(true)
        U.disableEditTextKeyboard(requireActivity(), view.edtLimitPrice.getEdittext())
        U.disableEditTextKeyboard(requireActivity(), view.edtMarketPrice.getEdittext())
        U.disableEditTextKeyboard(requireActivity(), view.edtStopLimitPrice.getEdittext())
        U.disableEditTextKeyboard(requireActivity(), view.edtStopLimit.getEdittext())
        U.disableEditTextKeyboard(requireActivity(), view.edtCount.getEdittext())
        U.disableEditTextKeyboard(requireActivity(), view.edtTotal.getEdittext())
        // When a field gains focus, its input connection is handed to the in-dialog keyboard so
        // keys go to that field. Losing focus does nothing; the keyboard keeps writing to the last
        // field until another one gains focus.
        view.edtLimitPrice.getEdittext().setOnFocusChangeListener { it, b ->
            if (b) {
                var inputConnection = it.onCreateInputConnection(EditorInfo())
                view.keyboard.setInputConnection(inputConnection)
            }
        }
        view.edtMarketPrice.getEdittext().setOnFocusChangeListener { it, b ->
            if (b) {
                var inputConnection = it.onCreateInputConnection(EditorInfo())
                view.keyboard.setInputConnection(inputConnection)
            }
        }
        view.edtStopLimitPrice.getEdittext().setOnFocusChangeListener { it, b ->
            if (b) {
                var inputConnection = it.onCreateInputConnection(EditorInfo())
                view.keyboard.setInputConnection(inputConnection)
            }
        }
        view.edtStopLimit.getEdittext().setOnFocusChangeListener { it, b ->
            if (b) {
                var inputConnection = it.onCreateInputConnection(EditorInfo())
                view.keyboard.setInputConnection(inputConnection)
            }
        }
        view.edtCount.getEdittext().setOnFocusChangeListener { it, b ->
            if (b) {
                var inputConnection = it.onCreateInputConnection(EditorInfo())
                view.keyboard.setInputConnection(inputConnection)
            }
        }
        view.edtTotal.getEdittext().setOnFocusChangeListener { it, b ->
            if (b) {
                var inputConnection = it.onCreateInputConnection(EditorInfo())
                view.keyboard.setInputConnection(inputConnection)
            }
        }
        // The total listeners are attached before the prefill below, so the prefilled count and
        // price already sit on listened fields.
        setupTextChangeListeners(view)
        // toPlainString keeps the prefilled numbers out of exponent form, so a count of 1E-7 is
        // written as 0.0000001.
        liveOrder?.let {
            view.edtLimitPrice.setAmount(it.rate?.toBigDecimal()?.toPlainString().toString())
            view.edtCount.setAmount(it.count.toBigDecimal().toPlainString())
        }
        // Buy percentages fill the total from the second currency's balance; sell percentages fill
        // the count from the first currency's balance.
        view.btnBuy25Percent.setOnClickListener { calculateBuyPercentage(25, view) }
        view.btnBuy50Percent.setOnClickListener { calculateBuyPercentage(50, view) }
        view.btnBuy75Percent.setOnClickListener { calculateBuyPercentage(75, view) }
        view.btnBuy100Percent.setOnClickListener { calculateBuyPercentage(100, view) }

        view.btnSell25Percent.setOnClickListener { calculateSellPercentage(25, view) }
        view.btnSell50Percent.setOnClickListener { calculateSellPercentage(50, view) }
        view.btnSell75Percent.setOnClickListener { calculateSellPercentage(75, view) }
        view.btnSell100Percent.setOnClickListener { calculateSellPercentage(100, view) }
        setupTradeTablayout(view)
        // The show block sets the starting side from the button that opened the dialog and lets
        // the two tab buttons switch sides later.
        tradeDialog.setView(view)
        tradeDialog.show(requireActivity()) {
            toggleBuyButton(view, buyButtonClicked)
            view.btnBuyTab.onClick {
                toggleBuyButton(view, true)
            }
            view.btnSellTab.onClick {
                toggleBuyButton(view, false)
            }
            // Both submit buttons only save the view and ask for a term check; the confirm dialog
            // opens from the checkTermResponse observer once the terms prove accepted.
            view.btnBuy.onClick {
                isSubmitButtonClicked = true
                tradeDialogView = view
                viewModel.checkIsTermAccept(requireActivity())
            }
            view.btnSell.onClick {
                isSubmitButtonClicked = true
                tradeDialogView = view
                viewModel.checkIsTermAccept(requireActivity())
            }
        }
    }

    /**
     * Double.toString can yield exponent form; parsing it into BigDecimal and printing it plainly
     * turns "1.0E-5" into "0.000010" before it enters the field.
     */
    private fun calculateBuyPercentage(percent: Int, view: View) {
        var total = U.getNumberByPercentage(percent.toDouble(), balanceOfCurrencyTwo)
        view.edtTotal.setAmount(BigDecimal(total.toString()).toPlainString())
    }
    /**
     * The result goes into the count field, since a sell is sized in the first currency.
     */
    private fun calculateSellPercentage(percent: Int, view: View) {
        var total = U.getNumberByPercentage(percent.toDouble(), balanceOfCurrencyOne)
        view.edtCount.setAmount(BigDecimal(total.toString()).toPlainString())
    }

    /**
     * The total is always count × price, recomputed when the count, the limit price or the
     * stop-limit price changes: a count of 0.5 at 30000 gives 15000. Changes to the market price
     * or stop field leave it alone.
     */
    private fun setupTextChangeListeners(view: View) {
        view.edtCount.onTextChanged {
            val total = U.stringToDouble(it) * U.stringToDouble(view.edtLimitPrice.getAmount())
            view.edtTotal.setAmount(BigDecimal(total.toString()).toPlainString())
            checkTotalWithBalance(total, view)
        }
        view.edtLimitPrice.onTextChanged {
            val total = U.stringToDouble(view.edtCount.getAmount()) * U.stringToDouble(it)
            view.edtTotal.setAmount(BigDecimal(total.toString()).toPlainString())
            checkTotalWithBalance(total, view)
        }
        view.edtStopLimitPrice.onTextChanged {
            val total = U.stringToDouble(view.edtCount.getAmount()) * U.stringToDouble(it)
            view.edtTotal.setAmount(BigDecimal(total.toString()).toPlainString())
            checkTotalWithBalance(total, view)
        }
    }

    /**
     * Only buys are checked here, against the second currency: with a balance of 100, a total of
     * 150 marks the field and 90 clears it. Sells are checked on the count instead.
     */
    fun checkTotalWithBalance(total: Double, view: View) {
        if (currentTypeIsBuy) {
            if (total > balanceOfCurrencyTwo) {
                view.edtTotal.setError(U.getString(R.string.inventoryIsNotEnough))
            } else {
                view.edtTotal.clearError()
            }
        }
    }

    /**
     * "Yes" starts the button loader and tries to place the order; the loader is stopped either by
     * createOrder failing validation or by the createOrderResponse observer. "No" clears the
     * submit flag so a later term check won't reopen this dialog.
     */
    private fun showConfirmDialog(view:View) {
        dialog = CustomMessageDialog()
        dialog?.setTitle(U.getString(R.string.areYouSureYouWantToDoThis))
        dialog?.setPositiveButtonText(U.getString(R.string.yes))
        dialog?.setNegativeButtonText(U.getString(R.string.no))
        dialog?.onPositiveButtonClick {
            dialog?.positiveButtonLoader(true)
            createOrder(view)
        }
        dialog?.onNegativeButtonClick {
            isSubmitButtonClicked = false
            dialog?.dismiss()
        }
        dialog?.show(this)
    }

    private fun getCreateOrderBody(view: View): CreateOrderPost {
        val amount = view.edtCount.getAmount()
        val limitPrice = view.edtLimitPrice.getAmount()
        val stopLimitPrice = view.edtStopLimitPrice.getAmount()
        val stopLimit = view.edtStopLimit.getAmount()
        var post = CreateOrderPost(null)
        post.strategy = selectedStrategy
        post.type = selectedOrderType
        post.currencyPair = currentCurrencyPair.replace("/", "")
        post.count1 = amount.toDouble()
        // Field mapping per strategy: market sends rate 0; limit sends the limit price as rate;
        // stop-limit sends the stop value as rate and its price as rate2; oco sends the limit
        // price, stop value and stop price as rate, rate2 and rate3.
        when (selectedStrategy) {
            "market" -> {
                post.rate = 0.0
            }
            "oco" -> {
                post.rate = limitPrice.toDouble()
                post.rate2 = stopLimit.toDouble()
                post.rate3 = stopLimitPrice.toDouble()
            }
            "limit" -> {
                post.rate = limitPrice.toDouble()
            }
            "stop-limit" -> {
                post.rate = stopLimit.toDouble()
                post.rate2 = stopLimitPrice.toDouble()
            }
        }
        return post
    }

    /**
     * Each strategy requires its own fields. A strategy string not listed skips the when, and the
     * count check after it still applies to every case.
     */
    private fun isCreateOrderFormValid(view:View): Boolean {
        when (selectedStrategy) {
            "market" -> {
                if (U.isAmountEmpty(view.edtCount)) {
                    return false
                }
            }
            "oco" -> {
                if (U.isAmountEmpty(arrayListOf(view.edtLimitPrice, view.edtCount, view.edtStopLimit, view.edtStopLimitPrice))) {
                    return false
                }
            }
            "limit" -> {
                if (U.isAmountEmpty(arrayListOf(view.edtLimitPrice, view.edtCount))) {
                    return false
                }
            }
            "stop-limit" -> {
                if (U.isAmountEmpty(arrayListOf(view.edtStopLimitPrice, view.edtCount, view.edtStopLimit))) {
                    return false
                }
            }
        }
        if (U.isAmountEmpty(view.edtCount)) {
            return false
        }
        return true
    }

    /**
     * On invalid input the confirm dialog is closed and the flag reset, while the trade dialog
     * stays open for correction; on valid input the outcome arrives through createOrderResponse.
     */
    private fun createOrder(view: View) {
        if (isCreateOrderFormValid(view)) {
            viewModel.createOrder(requireActivity(), getCreateOrderBody(view))
        } else {
            isSubmitButtonClicked = false
            dialog?.positiveButtonLoader(false)
            dialog?.dismiss()
        }
    }

    /**
     * The active side's tab gets layout weight 3 and the other weight 1; with zero widths the
     * active tab takes three quarters of the row. The side also sets currentTypeIsBuy, the order
     * type sent and which balance and percentage row show.
     */
    fun toggleBuyButton(view: View, visible: Boolean) {
        currentTypeIsBuy = visible
        var halfButtonParam = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f)
        var fullButtonParam = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
        if (visible) {
            selectedOrderType = "buy"
            view.btnBuyTab.layoutParams = halfButtonParam
            view.btnSellTab.layoutParams = fullButtonParam
            view.btnBuy.visibility = View.VISIBLE
            view.btnSell.visibility = View.GONE
            view.txtBuyBalance.text = balanceOfCurrencyTwoString
            view.lnrBuyPercentBox.visibility = View.VISIBLE
            view.lnrSellPercentBox.visibility = View.GONE
        } else {
            selectedOrderType = "sell"
            view.btnBuyTab.layoutParams = fullButtonParam
            view.btnSellTab.layoutParams = halfButtonParam
            view.btnBuy.visibility = View.GONE
            view.btnSell.visibility = View.VISIBLE
            view.txtSellBalance.text = balanceOfCurrencyOneString
            view.lnrBuyPercentBox.visibility = View.GONE
            view.lnrSellPercentBox.visibility = View.VISIBLE
            // Switching to sell attaches the count-versus-balance check, as showTradeDialog does
            // when the dialog opens on the sell side.
            view.edtCount.onTextChanged {
                if (U.stringToDouble(it) > balanceOfCurrencyOne) {
                    view.edtCount.setError(U.getString(R.string.inventoryIsNotEnough))
                } else {
                    view.edtCount.clearError()
                }
            }
        }
    }

    /**
     * Does nothing while pusher is null. Otherwise it leaves the previous pair's channels and
     * joins two new ones: pair "btc-usdt" and user id 42 give "order.btc-usdt" and
     * "user-order.btc-usdt-42". Order-book events feed setUsersLiveData and setHeaderData; user
     * events feed setMyLiveData.
     */
    private fun subscribeChannels(currencyPair: String) {
        val userId = userInfo.user.id

        if (pusher != null && pusher?.getChannel(currencyPair) == null && pusher?.getChannel("${currencyPair}$userId") == null) {
            unsubscribeFromAllChannels()
            val mainChannelName = "order.$currencyPair"
            val userChannelName = "user-order.$currencyPair-${userId}"

            // Names are recorded before subscribing so the next pair change can leave both
            // channels.
            subscribedChannels.add(mainChannelName)
            subscribedChannels.add(userChannelName)

            U.subscribeOtherUserOrderAndTrades(mainChannelName)
            U.otherUserOrders?.bind(U.otherUserOrdersEventName, object:
                SubscriptionEventListener {
                override fun onEvent(event: PusherEvent?) {
                    U.print(U.toJson(event!!), "socket")
                    // Pusher delivers events off the main thread, so view updates are posted with
                    // runOnUiThread. requireActivity throws once the fragment is detached, and
                    // that event is dropped, as is one that fails to parse on the UI thread.
                    try {
                        requireActivity().runOnUiThread {
                            try {
                                // Both updates share one try, so if the order book fails to parse
                                // or apply, the header is not updated for that event either.
                                setUsersLiveData(event!!)
                                setHeaderData(event!!)
                            } catch (e: Exception) {}
                        }
                    } catch (e: Exception) {}
                }
            })


            U.subscribeMyOrderAndTrades(userChannelName)
            U.myOrders?.bind(U.myOrdersEventName, object:
                SubscriptionEventListener {
                override fun onEvent(event: PusherEvent?) {
                    U.print(U.toJson(event!!), "socket")
                    try {
                        requireActivity().runOnUiThread {
                            try {
                                setMyLiveData(event!!)
                            } catch (e: Exception) {}
                        }
                    } catch (e: Exception) {}
                }
            })
            // Market events are logged, but the block posted to the UI thread is empty, so they
            // change nothing on screen.
            U.markets?.bind(U.marketsEventName, object:
                SubscriptionEventListener {
                override fun onEvent(event: PusherEvent?) {
                    U.print(U.toJson(event!!), "socket")
                    try {
                        requireActivity().runOnUiThread {
                        }
                    } catch (e: Exception) {}
                }
            })
        }
    }

    /**
     * Parses the same event that setUsersLiveData parses and passes its inner data on to
     * U.setTradeHeaderOptions.
     */
    private fun setHeaderData(event: PusherEvent) {
        var json = U.decodeJson(U.toJson(event))
        // An anonymous TypeToken subclass keeps the full type for Gson, which needs it because
        // generic types are erased at runtime.
        var headerSocketResponseType = object : TypeToken<SocketLiveOrdersResponse>() {}.type
        var response = Gson().fromJson<SocketLiveOrdersResponse>(json, headerSocketResponseType)
        U.setTradeHeaderOptions(requireActivity(), response.eventData.data)
    }

    /**
     * Clearing after the loop keeps the list matching what is actually subscribed, so channels are
     * never left twice or forgotten.
     */
    private fun unsubscribeFromAllChannels() {

        for (s in subscribedChannels) {
            pusher?.unsubscribe(s)
        }
        subscribedChannels.clear()
    }



    /**
     * The currencyPair argument only feeds the chart; the displayed pair and the channel name are
     * rebuilt from currencyOne and currencyTwo. Both fields are set before the wallet request goes
     * out, because the balance observer matches wallets against them.
     */
    fun setCurrencyPair(currencyPair: String, currencyOne: String = "", currencyTwo: String = "") {
        currentCurrencyPair = U.getBeautifiedIsoCode(currencyOne) + "/" + U.getBeautifiedIsoCode(currencyTwo)
        var lowerCurrencyOne = currencyOne.toLowerCase()
        var lowerCurrencyTwo = currencyTwo.toLowerCase()
        // E.g. "BTC" and "USDT" give "btc-usdt", the form subscribeChannels expects.
        currencyPairChannelName = "$lowerCurrencyOne-$lowerCurrencyTwo"
        setupTradingView(currencyPair)
        subscribeChannels(currencyPairChannelName)
        this.currencyOne = currencyOne
        this.currencyTwo = currencyTwo
        // Adapters receive both codes so they can format rows for the new pair.
        sellOrdersAdapter.targetCurrencyIsoCode = this.currencyOne
        sellOrdersAdapter.baseCurrencyIsoCode = this.currencyTwo
        buyOrdersAdapter.targetCurrencyIsoCode = this.currencyOne
        buyOrdersAdapter.baseCurrencyIsoCode = this.currencyTwo
        latestOrdersAdapter.targetCurrencyIsoCode = this.currencyOne
        latestOrdersAdapter.baseCurrencyIsoCode = this.currencyTwo
        viewModel.getWalletsDetail(requireActivity(), WalletsDetailPost(arrayListOf(currencyOne, currencyTwo)))
    }

    /**
     * Each section replaces its list only when the event carries a non-empty one; a null or empty
     * section keeps the old rows in memory and shows the no-data text instead.
     */
    private fun setUsersLiveData(event: PusherEvent) {

        var json = U.decodeJson(U.toJson(event))
        var usersSocketResponseType = object : TypeToken<SocketLiveOrdersResponse>() {}.type
        var response = Gson().fromJson<SocketLiveOrdersResponse>(json, usersSocketResponseType)
        var data = response.eventData.data


        if (data.last_trade != null) {
            val lastTrade = data.last_trade
            // A null rate throws here; the listener's try catches it, and the sections after this
            // one are skipped for that event.
            requireView().txtLastTrade.text = U.getAmount(lastTrade.rate!!, currencyTwo, currencyOne, needsTooman = true)
            // The last trade is shown green for a buy and red for anything else.
            requireView().txtLastTrade.setTextColor(resources.getColor(if (lastTrade.type == "buy") R.color.colorGreenText else R.color.colorRedText))
            requireView().lnrLastTrade.visibility = View.VISIBLE
        } else {
            requireView().lnrLastTrade.visibility = View.INVISIBLE
        }

        if (data.buy_orders?.isNotEmpty() == true) {
            buyOrderList.clear()
            buyOrderList.addAll(data.buy_orders!!)
            buyOrdersAdapter.notifyDataSetChanged()
            toggleBuyList(true)
        } else {
            toggleBuyList(false)
        }

        if (data.sell_orders?.isNotEmpty() == true) {
            sellOrderList.clear()
            // The reversal gives the sell list the order that takeLast trims from. In state 0 with
            // twelve sells, the last 7 of the reversed list are kept; with five, all five are.
            sellOrderList.addAll(data.sell_orders!!.reversed())
            limitedSellOrderList.clear()
            if (currentLiveOrdersViewState == 2 && sellOrderList.size > ONLY_ONE_TYPE_ORDERS_COUNT) {
                limitedSellOrderList.addAll(sellOrderList.takeLast(ONLY_ONE_TYPE_ORDERS_COUNT))
            } else if (currentLiveOrdersViewState == 2 && sellOrderList.size <= ONLY_ONE_TYPE_ORDERS_COUNT) {
                limitedSellOrderList.addAll(sellOrderList)
            } else if (currentLiveOrdersViewState == 0 && sellOrderList.size > BOTH_TYPES_ORDERS_COUNT) {
                limitedSellOrderList.addAll(sellOrderList.takeLast(BOTH_TYPES_ORDERS_COUNT))
            } else if (currentLiveOrdersViewState == 0 && sellOrderList.size <= BOTH_TYPES_ORDERS_COUNT) {
                limitedSellOrderList.addAll(sellOrderList)
            }
            sellOrdersAdapter.notifyDataSetChanged()
            toggleSellList(true)
        } else {
            toggleSellList(false)
        }

        // Latest trades are shown uncut; the adapter gets the whole list.
        if (data.latest_trades?.isNotEmpty() == true) {
            latestOrderList.clear()
            latestOrderList.addAll(data.latest_trades!!)
            latestOrdersAdapter.notifyDataSetChanged()
            toggleLatestOrdersList(true)
        } else {
            toggleLatestOrdersList(false)
        }
    }

    /**
     * Stores the user-channel payload and refreshes the user's open orders and history the same
     * way: replaced only when non-empty, otherwise the no-data text shows.
     */
    private fun setMyLiveData(event: PusherEvent) {
        var json = U.decodeJson(U.toJson(event))
        var mySocketResponseType = object : TypeToken<SocketLiveOrdersResponse>() {}.type
        var response = Gson().fromJson<SocketLiveOrdersResponse>(json, mySocketResponseType)
        var data = response.eventData.data

        liveOrdersResponse = data

        if (data.user_open_orders?.isNotEmpty() == true) {
            liveOpenOrderList.clear()
            liveOpenOrderList.addAll(data.user_open_orders!!)
            liveOpenOrdersAdapter.notifyDataSetChanged()
            toggleOpenOrdersList(true)
        } else {
            toggleOpenOrdersList(false)
        }

        if (data.user_order_history?.isNotEmpty() == true) {
            liveAccomplishedOrderList.clear()
            liveAccomplishedOrderList.addAll(data.user_order_history!!)
            liveAccomplishedOrdersAdapter.notifyDataSetChanged()
            toggleAccomplishedOrdersList(true)
        } else {
            toggleAccomplishedOrdersList(false)

        }
    }


    /**
     * Each order-book update ends the loader state and then shows either the list or its no-data
     * text.
     */
    private fun toggleBuyList(visible: Boolean) {
        requireView().recyclerBuyListLoader.hide(requireView().recyclerBuyList)
        requireView().recyclerBuyList.visibility = if (visible) View.VISIBLE else View.GONE
        requireView().txtBuyNoData.visibility = if (visible) View.GONE else View.VISIBLE
        U.print("buyListVisible: $visible", "f203juf293jf")
    }

    private fun toggleSellList(visible: Boolean) {
        requireView().recyclerSellListLoader.hide(requireView().recyclerSellList)
        requireView().recyclerSellList.visibility = if (visible) View.VISIBLE else View.GONE
        requireView().txtSellNoData.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun toggleLatestOrdersList(visible: Boolean) {
        requireView().recyclerLatestTrades.visibility = if (visible) View.VISIBLE else View.GONE
        requireView().txtLatestTradesNoData.visibility = if (visible) View.GONE else View.VISIBLE
    }

    // Tab 1 of tabLayoutOrders shows the open orders, tab 0 the order history
    private fun toggleOpenOrdersList(visible: Boolean) {
        // txtOrdersNoData is shared by both order lists, so only the list for the current tab may
        // change it; otherwise an update to the hidden list would flip the empty text shown under
        // the visible one.
        if (selectedOrdersTabLayout == 1) {
            requireView().recyclerOpenOrders.visibility = if (visible) View.VISIBLE else View.GONE
            requireView().txtOrdersNoData.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    private fun toggleAccomplishedOrdersList(visible: Boolean) {
        if (selectedOrdersTabLayout == 0) {
            requireView().recyclerAccomplishedOrders.visibility = if (visible) View.VISIBLE else View.GONE
            requireView().txtOrdersNoData.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    /**
     * Used on a tab change: it chooses from the lists as last filled by socket events, shows the
     * chosen list or the shared empty text, and always hides the other list.
     */
    private fun toggleOpenOrders(visible: Boolean) {
        if (visible) {
            if (liveOpenOrderList.isNotEmpty()) {
                requireView().recyclerOpenOrders.visibility = View.VISIBLE
                requireView().txtOrdersNoData.visibility = View.GONE
            } else {
                requireView().recyclerOpenOrders.visibility = View.GONE
                requireView().txtOrdersNoData.visibility = View.VISIBLE
            }
            requireView().recyclerAccomplishedOrders.visibility = View.GONE
        } else {
            if (liveAccomplishedOrderList.isNotEmpty()) {
                requireView().recyclerAccomplishedOrders.visibility = View.VISIBLE
                requireView().txtOrdersNoData.visibility = View.GONE
            } else {
                requireView().recyclerAccomplishedOrders.visibility = View.GONE
                requireView().txtOrdersNoData.visibility = View.VISIBLE
            }
            requireView().recyclerOpenOrders.visibility = View.GONE
        }
    }

    /**
     * Observers are bound to the activity's lifecycle and registered once thanks to init's guard.
     */
    private fun setupObservers() {
        // The submit flag and the loader are reset on every answer; only a successful one closes
        // the trade dialog. A true status shows the fixed success text; a false one shows the
        // server's message.
        viewModel.createOrderResponse.observe(requireActivity(), Observer {
            isSubmitButtonClicked = false
            dialog?.positiveButtonLoader(false)
            if (it != null && isSuccessful(it)) {
                tradeDialog.dismiss()
                val data = it.data as CreateOrder
                val status = data.structure.status
                U.snack(requireActivity(), if (status) U.getString(R.string.orderCreatedSuccessfully) else data.structure.message, 4)
            }
        })
        // Only wallets whose code equals currencyOne or currencyTwo are used; others are ignored.
        // Each balance label is the upper-cased code, a space and the formatted amount.
        viewModel.walletsDetailResponse.observe(requireActivity(), Observer {
            it?.let { response ->
                if (isSuccessful(response)) {
                    val data = response.data as WalletsDetailResponse
                    for (wallet in data.wallets) {
                        when (wallet.currency_iso_code) {
                            this.currencyOne -> {
                                balanceOfCurrencyOne = wallet.balance
                                balanceOfCurrencyOneString = U.getBeautifiedIsoCode(this.currencyOne).toUpperCase() + " " + U.getAmount(balanceOfCurrencyOne, this.currencyOne)
                            }
                            this.currencyTwo -> {
                                balanceOfCurrencyTwo = wallet.balance
                                balanceOfCurrencyTwoString = U.getBeautifiedIsoCode(this.currencyTwo).toUpperCase() + " " + U.getAmount(balanceOfCurrencyTwo, this.currencyTwo)
                            }
                        }
                    }
                }
            }
        })
        // Only success is reported; the order lists are refreshed by the next socket event.
        viewModel.cancelOrderResponse.observe(requireActivity(), Observer {
            if (it != null && isSuccessful(it)) {
                U.snack(requireActivity(), R.string.orderCanceledSuccessfully, 4)
            }
        })
        // An unaccepted term always opens the terms dialog, whatever triggered the check; an
        // accepted one opens the confirm dialog only after a submit, using the saved dialog view.
        viewModel.checkTermResponse.observe(requireActivity(), Observer {
            if (it!= null && isSuccessful(it)) {
                val checkTerm = it.data as CheckTerm
                if (!checkTerm.next) {
                    showTermsDialog(checkTerm.term)
                } else if (isSubmitButtonClicked) {
                    tradeDialogView?.let { showConfirmDialog(it) }
                }

            }
        })
    }

    /**
     * The term text is shown as plain text, so only the exact "<br />" tag becomes a line break.
     * Accepting sends the acceptance and closes the dialog without running the term check again.
     */
    private fun showTermsDialog(term: Term) {
        var dialog = CustomMessageDialog()
        dialog.setTitle(U.getString(R.string.rules))
        dialog.setDescription(term.description.replace("<br />", "\n"))
        dialog.setPositiveButtonText(U.getString(R.string.iAccept2))
        dialog.onPositiveButtonClick {
            viewModel.accepntTerm(requireActivity(), AcceptTermPost(term.id))
            dialog.dismiss()
        }
        dialog.setNegativeButtonText(U.getString(R.string.iDontAccept))
        dialog.setNegativeButtonBackground(R.drawable.bg_transparent_rectangle_radius_ripple)
        dialog.setNegativeButtonTextColor(R.color.colorPrimaryText)
        dialog.onNegativeButtonClick {
            dialog.dismiss()
        }
        dialog.show(this)
    }

    /**
     * Each call builds a new dialog and view; choosing a pair does nothing, as the adapter's click
     * listener is empty.
     */
    fun showSelectCurrencyByBaseDialog() {
        selectCurrencyDialog = CustomDialog()
        val view = U.inflate(requireActivity(), R.layout.dialog_select_currency_by_base)
        setupRecyclerMarkets(view)
        setupSearch(view)
        selectCurrencyDialog?.setView(view)
        selectCurrencyDialog?.show(this) {
        }
        selectCurrencyDialog?.onDismiss {
        }
    }

    /**
     * Keeps only pairs with market_availability 1 from VarHolder.currency_pairs; the !! throws if
     * that list is null. The list is cleared first, so reopening the picker does not add the same
     * pairs twice.
     */
    private fun setupRecyclerMarkets(selectCurrencyView:View) {
        clearLists()
        currencyPairs.addAll((VarHolder.currency_pairs)!!.filter {
            it.market_availability == 1
        })
        filterList()
        list.addAll(filteredList)
        adapter = TradeMarketsIRTAdapter(requireActivity(), list, object: TradeMarketsIRTAdapter.Listener {
            override fun onClick(data: ConfigsCurrencyPair) {
            }
        })
        selectCurrencyView.recyclerCurrencies.layoutManager = LinearLayoutManager(requireContext())
        selectCurrencyView.recyclerCurrencies.adapter = adapter
        setupBaseCurrencyTablayout(selectCurrencyView, currencyPairs)
    }

    private fun clearLists() {
        currencyPairs.clear()
        filteredList.clear()
        list.clear()
    }

    /**
     * Pairs whose second currency matches the selected tab; searching filters this list further
     * and never touches the full pair list.
     */
    private var filteredList = ArrayList<ConfigsCurrencyPair>()
    private fun filterList() {
        filteredList.clear()
        filteredList.addAll(currencyPairs.filter {
            it.currency2_iso_code == U.getEnIsoCodeByFaIsoCode( selectedTabText )
        })
    }

    /**
     * Adds one tab per distinct title from the pairs' second currencies, in first-seen order:
     * three pairs whose second codes are A, A and B give two tabs. Tab text carries an extra
     * appended character, while tablayoutTitles keeps the bare title, so tab i maps to
     * tablayoutTitles[i].
     */
    fun setupBaseCurrencyTablayout(selectCurrencyView: View, data: ArrayList<ConfigsCurrencyPair>) {
        selectCurrencyView.tabLayoutBaseCurrencies.removeAllTabs()
        tablayoutTitles.clear()
        U.print("" + selectCurrencyView.tabLayoutBaseCurrencies.tabCount, "foj203uf092u3f09u")
        for (pair in data) {
            var title = U.getFaIsoCode(pair.currency2_iso_code)
            if (!tablayoutTitles.contains(title)) {
                tablayoutTitles.add(title)
                addTab(selectCurrencyView, "$title" + "\u06cc")
            }
        }
        // The earlier selection is restored by its index in tablayoutTitles; the listener is not
        // attached yet, so this selection does not filter the list.
        if (selectedTabText.isNotEmpty()) {
            selectCurrencyView.tabLayoutBaseCurrencies.selectTab(selectCurrencyView.tabLayoutBaseCurrencies.getTabAt(tablayoutTitles.indexOf(selectedTabText)))
        } else {
            selectCurrencyView.tabLayoutBaseCurrencies.selectTab( selectCurrencyView.tabLayoutBaseCurrencies.getTabAt(0))
        }
        selectCurrencyView.tabLayoutBaseCurrencies.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Switching tab rebuilds the list from the new tab's pairs, which drops any search
                // results shown before.
                selectedTabText = tablayoutTitles[tab?.position!!]
                filterList()
                list.clear()
                list.addAll(filteredList)
                adapter.notifyDataSetChanged()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        // The block passed to U.doAfter selects the second tab; getTabAt returns null when there
        // is only one tab, and the ?. then skips the call.
        U.doAfter(1000) {
            selectCurrencyView.tabLayoutBaseCurrencies.getTabAt(1)?.select()
        }
        // Unselected tabs use the gray text colour and the selected tab the white one.
        selectCurrencyView.tabLayoutBaseCurrencies.setTabTextColors(resources.getColor(R.color.colorGrayText), resources.getColor(R.color.colorWhiteText))
    }

    private fun addTab(selectCurrencyView: View, title: String) {
        selectCurrencyView.tabLayoutBaseCurrencies.addTab(selectCurrencyView.tabLayoutBaseCurrencies.newTab().setText(title))
    }

    /**
     * Results come from filteredList, so a search only ever finds pairs under the current tab.
     */
    private fun setupSearch(selectCurrencyView: View) {
        selectCurrencyView.edtSearch.hideIcon()
        // Case-insensitive match on currency1_iso_code within the current tab. Empty text
        // matches every pair, since contains("") is true.
        selectCurrencyView.edtSearch.onTextChanged { text ->
            foundedItems.clear()
            foundedItems.addAll(filteredList.filter {
                it.currency1_iso_code.contains(text, true) == true
            })
            list.clear()
            list.addAll(foundedItems)
            adapter.notifyDataSetChanged()
        }
        selectCurrencyView.edtSearch.onIconClick {
            selectCurrencyView.edtSearch.hideIcon()
        }
    }

    /**
     * Kept in step with the tab positions of tabLayoutBaseCurrencies; filled and cleared only by
     * setupBaseCurrencyTablayout.
     */
    val tablayoutTitles = ArrayList<String>()


    /**
     * Buffer for the search results, cleared and refilled on each text change before being copied
     * into list.
     */
    val foundedItems = ArrayList<ConfigsCurrencyPair>()
















}

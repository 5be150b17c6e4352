/*
 * Shows the currency pairs open for trading in two grids, one for pairs quoted in "usdt" and one
 * for pairs quoted in "irt", with tabs to switch between them, load-more buttons that add 12 items
 * at a time, and a search box that filters after a pause in typing. onCreate inflates the layout,
 * reads the intent, then wires the views. After a 500 ms delay, setupRecyclerMarkets takes the
 * global pair list, builds both adapters, splits the pairs by quote currency, loads the first page
 * of each and adds the tabs. Each adapter holds a paginated list that this class changes in place
 * before calling notifyDataSetChanged. Tapping a pair opens TradeActivity for a logged-in user and
 * LoginActivity otherwise.
 */
package com.telnero.android.view.activity.Trade

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.telnero.android.R
import com.telnero.android.databinding.ActivityTradeMarketsBinding
import com.telnero.android.model.data.ConfigsCurrencyPair
import com.telnero.android.utils.PROJECT
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.view.activity.Authentication.LoginActivity
import com.telnero.android.view.adapter.TradeMarketsIRTAdapter
import com.telnero.android.view.adapter.TradeMarketsUSDTAdapter
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.TradeMarketsActivityViewModel
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.activity_trade_markets.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TradeMarketsActivity : BaseActivity() {
    private val binding: ActivityTradeMarketsBinding by lazy {
        DataBindingUtil.setContentView<ActivityTradeMarketsBinding>(this, R.layout.activity_trade_markets)
    }
    /**
     * Created directly rather than through a provider, then handed to the binding in onCreate.
     */
    private val viewModel = TradeMarketsActivityViewModel()

    //region global variables & objects

    private var fromTradeActivity: Boolean = false

    /**
     * Holds the pending debounced search, so each keystroke can cancel the run started by the
     * previous one.
     */
    private var searchJob: Job? = null
    /**
     * Matches from the current search, cleared and rebuilt on every non-empty query.
     */
    val foundedItemsUSDT: ArrayList<ConfigsCurrencyPair> = ArrayList()

    val foundedItemsIRT: ArrayList<ConfigsCurrencyPair> = ArrayList()

    /**
     * Lower-cased query; empty means no search is active, which toggleTab checks before it shows
     * load-more buttons.
     */
    private var searchedText: String = ""
    private var currentPosition: Int = 9
    private var lastPosition: Int = 0
    /**
     * Pairs with market_availability == 1, the single source that both quote lists are filtered
     * from.
     */
    private val currencyPairs: ArrayList<ConfigsCurrencyPair> = ArrayList()
    private var usdtList: ArrayList<ConfigsCurrencyPair> = ArrayList<ConfigsCurrencyPair>()
    private var irtList: ArrayList<ConfigsCurrencyPair> = ArrayList<ConfigsCurrencyPair>()
    /**
     * These paginated lists are the same instances given to the adapters, so they are cleared and
     * refilled rather than reassigned.
     */
    private var paginatedUSDTList: ArrayList<ConfigsCurrencyPair> = ArrayList<ConfigsCurrencyPair>()
    private var paginatedIRTList: ArrayList<ConfigsCurrencyPair> = ArrayList<ConfigsCurrencyPair>()
    val NUMBER_OF_COLUMNS: Int = 2
    /**
     * Page size: a load pass stops as soon as the visible count reaches a multiple of this value.
     */
    private val countPerPage: Int = 12
    /**
     * When a visible count equals its matching last item count, every item in that list is shown
     * and its load-more button stays hidden.
     */
    private var visibleUSDTCurrenciesCount: Int = 0
    private var lastUSDTItem: Int = 0
    private var visibleIRTCurrenciesCount: Int = 0
    private var lastIRTItem: Int = 0
    private var isTabChangedByProgram: Boolean = true//this variable ensures that the IRT loadmore button won't be shown if calling tab.select() when loading activity
    /**
     * Starts as the IRT label; the load-more toggles only act when this text matches their own
     * tab.
     */
    private var selectedTabText: String = U.getFaIsoCode("irt")
    private val tablayoutTitles: ArrayList<String> = ArrayList<String>()

    //endregion

    //region lifecycle & overrides
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the lazy property inflates the layout and sets it as content, which must happen
        // before init touches any synthetic view.
        binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    //region main methods
    fun init() {
        // getIntentData also calls setupViews, so fromTradeActivity is set before any view or
        // click handler is wired.
        getIntentData()
        setupObservers()
    }

    //region getter & setters
    fun getFromTradeActivity(): Boolean = fromTradeActivity
    fun setFromTradeActivity(fromTradeActivity: Boolean) {
        this.fromTradeActivity = fromTradeActivity
    }

    //endregion

    //region getIntentData()
    private fun getIntentData() {
        fromTradeActivity = intent.getBooleanExtra("fromTradeActivity", false)
        setupViews()
    }

    //endregion

    //region setupViews()
    private fun setupViews() {
        displayTitle(this, U.getString(ToolbarTitle.advanceMarkets))
        displayBack(this)
        lnrTradeMarketsOptions.visibility = View.VISIBLE

        setupRecyclerMarkets()
        setupSearch()

        // Swaps the button for its spinner first, then appends the next page after 50 ms.
        btnUSDTLoadMore.setOnClickListener {
            toggleLoadMoreButtonUSDT(true)
            U.doAfter(50) {
                loadUSDTData()
            }
        }
        btnIRTLoadMore.setOnClickListener {
            toggleLoadMoreButtonIRT(true)
            U.doAfter(50) {
                loadIRTData()
            }
        }
        btnTradeMarketsSearch.setOnClickListener {
            toggleSearch()
        }
    }

    //endregion

    /*
    * SEARCH
    * */
    //region setupSearch()
    private fun setupSearch() {
        edtSearch.apply {
            hideIcon()
            // Debounce: filterItems runs only when 500 ms pass with no further text change,
            // because each change cancels the job it replaces.
            onTextChanged { text ->
                searchJob?.cancel()
                searchJob =
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(500)
                        filterItems(text)
                    }
            }

            // Clearing the text fires onTextChanged with an empty string, which puts the
            // unfiltered lists back.
            onIconClick {
                if (text.toString().isNotEmpty()) {
                    text.clear()
                }
            }
        }
    }

    //endregion

    //region getter & setter searchedText
    fun getSearchedText(): String = searchedText

    fun setSearchedText(searchedText: String) {
        this.searchedText = searchedText
    }

    //endregion

    //region filterItems()
    internal fun filterItems(text: String) {
        // A match is a prefix of the lower-cased base iso code or of its English name from
        // U.getEnIsoCode; for example "bt" matches a pair whose currency1_iso_code is "BTC".
        // Load-more buttons are hidden because results are not paged.
        if (text.isNotEmpty()) {
            setSearchedText(text.toLowerCase())
            edtSearch.showIcon()
            btnUSDTLoadMore.visibility = View.GONE
            btnIRTLoadMore.visibility = View.GONE

            GlobalScope.launch(Dispatchers.Main) {
                foundedItemsUSDT.clear()
                foundedItemsIRT.clear()
                U.print(searchedText, "fo20fu230u")
                //search in usdt
                for (item in usdtList) {
                    val currencyTargetIsoCode = item.currency1_iso_code.toLowerCase()
                    val currencyFullName =
                        U.getEnIsoCode(currencyTargetIsoCode).toLowerCase()

                    U.print(
                        "currencyTargetIsoCode:$currencyTargetIsoCode" + " | currencyFullName:$currencyFullName"
                    )

                    if (item.currency1_iso_code.toLowerCase()
                            .startsWith(searchedText) || currencyFullName.startsWith(searchedText)
                    ) {
                        foundedItemsUSDT.add(item)
                    }
                }
                paginatedUSDTList.clear()
                // Passing the matches through a HashSet drops duplicates, so the displayed order
                // follows the set's iteration rather than the list order.
                paginatedUSDTList.addAll(HashSet(foundedItemsUSDT))
                runOnUiThread { usdtAdapter.notifyDataSetChanged() }

                //search in IRT
                for (item in irtList) {
                    val currencyTargetIsoCode = item.currency1_iso_code.toLowerCase()
                    val currencyFullName =
                        U.getEnIsoCode(currencyTargetIsoCode).toLowerCase()

                    if (item.currency1_iso_code.toLowerCase()
                            .startsWith(searchedText) || currencyFullName.startsWith(searchedText)
                    ) {
                        foundedItemsIRT.add(item)
                    }
                }
                paginatedIRTList.clear()
                paginatedIRTList.addAll(HashSet(foundedItemsIRT))
                runOnUiThread { irtAdapter.notifyDataSetChanged() }
            }
        } else {
            // With an empty query, both paginated lists are emptied and rebuilt from their first
            // page through makeUSDTList and makeIRTList.
            setSearchedText("")
            edtSearch.hideIcon()
            GlobalScope.launch(Dispatchers.Default) {
                runOnUiThread {
                    paginatedUSDTList.clear()
                    makeUSDTList()
                }
                runOnUiThread {
                    paginatedIRTList.clear()
                    makeIRTList()
                }
            }
        }
    }

    //endregion

    //region getter & setter currentPosition
    fun getCurrentPosition(): Int = currentPosition

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    //endregion

    //region getter & setter lastPosition
    fun getLastPosition(): Int = lastPosition

    fun setLastPosition(lastPosition: Int) {
        this.lastPosition = lastPosition
    }

    //endregion

    //region setupRecyclerMarkets()
    private fun setupRecyclerMarkets() {
        // Waits 500 ms before reading VarHolder.currency_pairs; the !! throws if that list is
        // still null at that point.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            currencyPairs.addAll(VarHolder.currency_pairs!!.filter { it.market_availability == 1 })

            setupAdapters()
            makeUSDTList()
            makeIRTList()

            // The tab layout is built last, after both adapters exist and both list loads have
            // started.
            withContext(Dispatchers.Main) { setupTablayout() }
        }
    }

    //endregion

    //region setupAdapters()
    lateinit var usdtAdapter: TradeMarketsUSDTAdapter
    lateinit var irtAdapter: TradeMarketsIRTAdapter
    /**
     * Both adapters call goToTradeActivity on a tap and share the same two-column grid.
     */
    private fun setupAdapters() {
        usdtAdapter =
            TradeMarketsUSDTAdapter(this, paginatedUSDTList, object : TradeMarketsUSDTAdapter.Listener {
                @SuppressLint("SetTextI18n")
                override fun onClick(currencyPair: ConfigsCurrencyPair) {
                    goToTradeActivity(currencyPair)
                }
            })
        runOnUiThread {
            recyclerTradeMarketsUSDT.setLayoutManager(GridLayoutManager(this, NUMBER_OF_COLUMNS))
            recyclerTradeMarketsUSDT.adapter = usdtAdapter
        }

        irtAdapter =
            TradeMarketsIRTAdapter(this, paginatedIRTList, object : TradeMarketsIRTAdapter.Listener {
                @SuppressLint("SetTextI18n")
                override fun onClick(currencyPair: ConfigsCurrencyPair) {
                    goToTradeActivity(currencyPair)
                }
            })
        runOnUiThread {
            recyclerTradeMarketsIRT.setLayoutManager(GridLayoutManager(this, NUMBER_OF_COLUMNS))
            recyclerTradeMarketsIRT.adapter = irtAdapter
        }
    }

    //endregion

    //region goToTradeActivity()
    private fun goToTradeActivity(currencyPair: ConfigsCurrencyPair) {
        // The pair is passed to TradeActivity as JSON under the "currencyPair" extra. When the
        // intent flag fromTradeActivity was set, RESULT_OK is also recorded for the caller; this
        // activity stays open.
        if (isUserLoggedIn()) {
            val intent = Intent(this, TradeActivity::class.java)
            intent.putExtra("currencyPair", U.toJson(currencyPair))
            startActivity(intent)

            if (fromTradeActivity) {
                setResult(Activity.RESULT_OK)
            }
        } else {
            U.changeActivity(this, LoginActivity())
        }
    }

    //endregion

    //region makeUSDTList()
    private fun makeUSDTList() {
        // The quote code is compared exactly with "usdt", so a different case does not match; the
        // first page is then loaded.
        GlobalScope.launch(Dispatchers.Main) {
            usdtList.clear()
            usdtList.addAll(currencyPairs.filter {
                it.currency2_iso_code == "usdt"
            })

            loadUSDTData()
        }
    }

    //endregion

    //region makeIRTList()
    private fun makeIRTList() {
        GlobalScope.launch(Dispatchers.Main) {
            irtList.clear()
            irtList.addAll(currencyPairs.filter {
                it.currency2_iso_code == "irt"
            })

            loadIRTData()
        }
    }

    //endregion

    //region loadUSDTData()
    private fun loadUSDTData() {
        // Walks the full list, appends items not already shown, and stops at the next multiple of
        // countPerPage. With 30 pairs, the first call shows 12, the second 24, and the third adds
        // 6, reaching 30 == lastUSDTItem, which hides the button. An empty list leaves both counts
        // at 0, so the button is hidden.
        CoroutineScope(Dispatchers.Main).launch {
            lastUSDTItem = usdtList.size
            for (item in usdtList) {
                if (!paginatedUSDTList.contains(item)) {
                    paginatedUSDTList.add(item)
                    visibleUSDTCurrenciesCount = paginatedUSDTList.size

                    if (visibleUSDTCurrenciesCount == lastUSDTItem)
                        runOnUiThread { btnUSDTLoadMore.visibility = View.GONE }

                    if (isNumberMultipleOfCounterPerPage(visibleUSDTCurrenciesCount))
                        break
                }
            }

            // The button is restored first and then hidden again if everything is shown, so the
            // last-page check wins.
            runOnUiThread {
                toggleLoadMoreButtonUSDT(false)
                if (visibleUSDTCurrenciesCount == lastUSDTItem) btnUSDTLoadMore.visibility = View.GONE

                usdtAdapter.notifyDataSetChanged()
            }
        }
    }

    //endregion

    //region loadIRTData()
    private fun loadIRTData() {
        CoroutineScope(Dispatchers.Main).launch {
            lastIRTItem = irtList.size
            for (item in irtList) {
                if (!paginatedIRTList.contains(item)) {
                    paginatedIRTList.add(item)
                    visibleIRTCurrenciesCount = paginatedIRTList.size

                    if (visibleIRTCurrenciesCount == lastIRTItem)
                        runOnUiThread { btnIRTLoadMore.visibility = View.GONE }

                    if (isNumberMultipleOfCounterPerPage(visibleIRTCurrenciesCount))
                        break
                }
            }

            // Besides resetting the IRT button, this removes the initial loader and reveals the
            // IRT grid.
            withContext(Dispatchers.Main) {
                toggleLoadMoreButtonIRT(false)
                if (visibleIRTCurrenciesCount == lastIRTItem) btnIRTLoadMore.visibility = View.GONE
                recyclerTradeMarketsLoader.visibility = View.GONE
                recyclerTradeMarketsIRT.visibility = View.VISIBLE

                irtAdapter.notifyDataSetChanged()
            }
        }
    }

    //endregion

    //region isNumberMultipleOfCounterPerPage()
    private fun isNumberMultipleOfCounterPerPage(number: Int): Boolean {
        // For example 24 % 12 == 0 gives true and 30 gives false; callers only check after adding
        // an item, so 0 never reaches it.
        return number % countPerPage == 0
    }

    //endregion

    fun isTabChangedByProgram(): Boolean = isTabChangedByProgram

    fun setTabChangedByProgram(isTabChangedByProgram: Boolean) {
        this.isTabChangedByProgram = isTabChangedByProgram
    }

    fun getSelectedTabText(): String = selectedTabText

    fun setSelectedTabText(selectedTabText: String) {
        this.selectedTabText = selectedTabText
    }

    fun getTablayoutTitles(): ArrayList<String> = tablayoutTitles

    //region setupTablayout()
    internal fun setupTablayout() {
        // Titles are stored in the same order as the tabs (USDT at 0, IRT at 1), so the listener
        // can look up the title by tab position and compare it with the IRT label. Any exception
        // during setup is ignored.
        try {
            val tabFullCurrencyNameUSDT = U.getFaIsoCode("usdt")
            val tabFullCurrencyNameIRT = U.getFaIsoCode("irt")
            tablayoutTitles.add(tabFullCurrencyNameUSDT)
            tablayoutTitles.add(tabFullCurrencyNameIRT)

            addTab(tabFullCurrencyNameUSDT)
            addTab(tabFullCurrencyNameIRT)

            tabLayoutTradeMarkets.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val tabPosition = tab!!.position
                    setSelectedTabText(tablayoutTitles[tabPosition])
                    toggleTab(selectedTabText == tabFullCurrencyNameIRT)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

            })
        } catch (e: Exception) {

        }
        // For FXMETAGOLD only the USDT grid is used and the tab bar is hidden. TabLayout selects
        // the first added tab by itself, so select() on tab 0 only reaches the empty
        // onTabReselected, and toggleTab(false) has to be called directly. Other projects select
        // the IRT tab, which runs the listener while isTabChangedByProgram is still true.
        if (PROJECT.CURRENT_PROJECT == PROJECT.FXMETAGOLD) {
            val tab = tabLayoutTradeMarkets.getTabAt(0)
            tab?.select()
            toggleTab(false)
            tabLayoutTradeMarkets.visibility = View.GONE
        } else {
            val tab = tabLayoutTradeMarkets.getTabAt(1)
            tab?.select()
        }
    }

    //endregion

    //region toggleTab()
    private fun toggleTab(showIRTCurrencies: Boolean) {
        // Shows exactly one grid. Load-more buttons are only adjusted when no search is active.
        // For example, on the IRT tab with 12 of 20 items shown, the IRT button appears and the
        // USDT button is hidden.
        recyclerTradeMarketsIRT.visibility =
            if (showIRTCurrencies)
                View.VISIBLE
            else
                View.GONE
        recyclerTradeMarketsUSDT.visibility =
            if (showIRTCurrencies)
                View.GONE
            else
                View.VISIBLE

        if (searchedText.isEmpty()) {
            if (showIRTCurrencies) {
                if (visibleIRTCurrenciesCount == lastIRTItem) {
                    if (!isTabChangedByProgram)//this variable ensures that the IRT loadmore button won't be shown if calling tab.select() when loading activity
                        btnIRTLoadMore.visibility = View.GONE
                } else {
                    btnIRTLoadMore.visibility = View.VISIBLE

                    btnUSDTLoadMore.visibility = View.GONE
                }
            } else {
                if (visibleUSDTCurrenciesCount == lastUSDTItem)
                    btnUSDTLoadMore.visibility = View.GONE
                else {
                    btnUSDTLoadMore.visibility = View.VISIBLE

                    btnIRTLoadMore.visibility = View.GONE
                }
            }
        }

        // Cleared after the first call, so only the tab selection made during setup counts as
        // programmatic.
        isTabChangedByProgram = false
    }

    //endregion

    //region addTab()
    private fun addTab(title: String) {
        tabLayoutTradeMarkets.addTab(tabLayoutTradeMarkets.newTab().setText(title))
    }

    //endregion

    //region toggleSearch()
    fun toggleSearch() {
        // Hiding the field also closes the keyboard; showing it gives it focus. The query and
        // filtered results are left as they are either way.
        val search = edtSearch
        if (search.visibility == View.VISIBLE) {
            search.visibility = View.GONE

            U.hideKeyboardFrom(this, search)
        } else {
            search.visibility = View.VISIBLE
            search.requestFocus()
        }
    }

    //endregion

    //region toggleLoadMoreButtonUSDT()
    private fun toggleLoadMoreButtonUSDT(visible: Boolean) {
        // The visible argument refers to the spinner: true shows the spinner and hides the button
        // while a page loads, and false does the reverse. Nothing changes unless the USDT tab is
        // selected.
        if (selectedTabText == U.getFaIsoCode("usdt")) {
            pbUSDTLoadMoreLoader.visibility =
                if (visible)
                    View.VISIBLE
                else
                    View.GONE
            btnUSDTLoadMore.visibility =
                if (visible)
                    View.GONE
                else
                    View.VISIBLE
        }
    }

    //endregion

    //region toggleLoadMoreButtonIRT()
    internal fun toggleLoadMoreButtonIRT(visible: Boolean) {
        // Mirrors the USDT toggle, acting only while the IRT tab is selected.
        if (selectedTabText == U.getFaIsoCode("irt")) {
            pbIRTLoadMoreLoader.visibility =
                if (visible)
                    View.VISIBLE
                else
                    View.GONE
            btnIRTLoadMore.visibility =
                if (visible)
                    View.GONE
                else
                    View.VISIBLE
        }
    }

    //endregion

    //endregion

    //region setupObservers()
    private fun setupObservers() {

    }

    //endregion

    //endregion

}

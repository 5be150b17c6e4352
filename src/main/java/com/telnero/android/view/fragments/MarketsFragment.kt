/*
 * Shows the quick-order currency pairs as two-column grids, one set for pairs quoted in usdt and
 * one for irt, with paging, a prefix search and category tabs. Nothing runs until init(), which
 * builds the views; after a 500 ms wait the pairs with fast_availability 1 are split by quote
 * currency into usdtList and irtList, and loadUSDTData/loadIRTData copy them page by page into the
 * paginated lists the main adapters display. A tab bar owned by the activity picks the base
 * currency, and the fragment's own category tab bar switches between the paged grids and category
 * grids. Which of the four grids and two load-more buttons is visible follows from
 * isBaseCurrencyIRT, isOnAllCurrencies and searchedText.
 */
package com.telnero.android.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.databinding.FragmentMarketsBinding
import com.telnero.android.model.data.ConfigsCurrencyPair
import com.telnero.android.model.data.ConfigsCurrencyTag
import com.telnero.android.model.data.SocketOverallRateData
import com.telnero.android.utils.PROJECT
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomEdittext
import com.telnero.android.utils.custom.CustomProgressBar
import com.telnero.android.utils.custom.CustomTabLayout
import com.telnero.android.view.adapter.QuickOrdersIRTAdapter
import com.telnero.android.view.adapter.QuickOrdersUSDTAdapter
import com.telnero.android.view.base.BaseFragment
import com.telnero.android.viewModel.MarketsFragmentViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every setup step finds views through requireView(), so init() must be called after onCreateView
 * has returned and while the view still exists; onViewCreated does not call it.
 */
class MarketsFragment : BaseFragment() {
    /**
     * Created with the fragment and only handed to the layout binding; setupObservers adds no
     * observers.
     */
    private val viewModel = MarketsFragmentViewModel()
    /**
     * Size of usdtList taken at the start of each loadUSDTData; when the visible count equals it,
     * every pair is shown and the load-more button is hidden.
     */
    private var lastUSDTItem = 0
    private var lastIRTItem = 0
    /**
     * Guards init() so views, listeners and tabs are set up once per fragment instance.
     */
    var initialized: Boolean = false
    /**
     * Search matches, cleared and refilled by each non-empty filterItems call before being copied
     * into paginatedUSDTList.
     */
    val foundedItemsUSDT = ArrayList<ConfigsCurrencyPair>()
    val foundedItemsIRT = ArrayList<ConfigsCurrencyPair>()
    /**
     * The pending debounced filter; cancelled on every keystroke so only the last one reaches
     * filterItems.
     */
    private var searchJob: Job? = null
    /**
     * Lowercased active query; empty means no search, and toggleTab manages the load-more buttons
     * only in that case.
     */
    var searchedText = ""
    var currentPosition = 9
    /**
     * Backed by paginatedUSDTList itself, so that list must be changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    lateinit var usdtAdapter: QuickOrdersUSDTAdapter
    lateinit var irtAdapter: QuickOrdersIRTAdapter
    /**
     * Every pair with fast_availability 1, filled once in setupRecyclerQuickOrders; usdtList and
     * irtList are both filtered from it.
     */
    private val currencyPairs = ArrayList<ConfigsCurrencyPair>()
    /**
     * Pairs whose currency2_iso_code is exactly "usdt", in currencyPairs order; the order pages
     * are taken in.
     */
    private var usdtList = ArrayList<ConfigsCurrencyPair>()
    private var irtList = ArrayList<ConfigsCurrencyPair>()
    /**
     * Size of paginatedUSDTList after the last added item, compared with lastUSDTItem to decide
     * whether more pages remain.
     */
    private var visibleUSDTCurrenciesCount = 0
    private var visibleIRTCurrenciesCount = 0

    /**
     * What the main USDT grid shows: the pages loaded so far, or the search matches while a query
     * is active.
     */
    private var paginatedUSDTList = ArrayList<ConfigsCurrencyPair>()
    private var paginatedIRTList = ArrayList<ConfigsCurrencyPair>()
    val NUMBER_OF_COLUMNS = 2
    /**
     * A load stops once the visible count reaches a multiple of this; with 30 pairs successive
     * loads show 12, 24, then 30.
     */
    private val countPerPage = 12
    /**
     * True while the irt tab is the selected base; chooses which grid and load-more button
     * toggleAllCurrencies shows.
     */
    var isBaseCurrencyIRT = true
    var lastPosition = 0

    var baseCurrency: String = "irt"
    /**
     * Holds the tab title text from U.getFaIsoCode rather than an iso code; the load-more toggles
     * compare against it.
     */
    var selectedTabText: String = U.getFaIsoCode(baseCurrency)
    /**
     * Index matches the position in the activity's tab bar: 0 is the usdt title, 1 the irt title.
     */
    val tablayoutTitles: ArrayList<String> = ArrayList()
    /**
     * True while the category tab at position 0 ("all") is selected; false shows the category
     * grids instead of the paged ones.
     */
    var isOnAllCurrencies: Boolean = true

    lateinit var categoryUSDTAdapter: QuickOrdersUSDTAdapter
    lateinit var categoryIRTAdapter: QuickOrdersIRTAdapter
    /**
     * Pairs of the selected category, rebuilt by setCategoryCurrenciesList and shown by
     * categoryIRTAdapter.
     */
    val categoryIRTCurrencies: ArrayList<ConfigsCurrencyPair> = ArrayList()
    val categoryUSDTCurrencies: ArrayList<ConfigsCurrencyPair> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        val binding: FragmentMarketsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_markets, container, false
        )

        binding.viewModel = viewModel
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    fun init(){
        if(!initialized){
            initialized = true
            setupViews()
            setupObservers()
        }

    }
    /**
     * Builds the grids (delayed), the category tabs and the search, then wires both load-more
     * buttons.
     */
    private fun setupViews() {
        setupRecyclerQuickOrders()
        setupCategoryTablayout()
        setupSearch()

        // The button turns into a spinner first, and the next page is added 50 ms later through
        // U.doAfter; loadUSDTData restores the button.
        requireView().findViewById<FrameLayout>(R.id.btnUSDTLoadMore).setOnClickListener{
            toggleLoadMoreButtonUSDT(loading = true)
            U.doAfter(50) {
                loadUSDTData()
            }
        }

        requireView().findViewById<FrameLayout>(R.id.btnIRTLoadMore).setOnClickListener{
            toggleLoadMoreButtonIRT(loading = true)
            U.doAfter(50){
                loadIRTData()
            }
        }
    }

    private fun setupObservers() {}

    /**
     * Starts with the clear icon hidden; filterItems shows it for non-empty text and hides it
     * again for empty text.
     */
    private fun setupSearch() {
        searchEdittext.hideIcon()
        // Debounce typing: only the last text entered within 500 ms is filtered
        searchEdittext.onTextChanged { text ->
            searchJob?.cancel()
            searchJob = CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                filterItems(text)
            }
        }

        // The icon only empties the field; whatever reacts to text changes then handles the empty
        // query.
        searchEdittext.onIconClick {
            if (searchEdittext.text.toString().isNotEmpty()) {
                searchEdittext.text.clear()
            }
        }
    }

    /**
     * Non-empty text hides both load-more buttons and replaces each paginated list with the pairs
     * whose currency1_iso_code, or the English name from U.getEnIsoCode, starts with the
     * lowercased text; "bt" matches a "btc" pair. Empty text clears the query and rebuilds both
     * lists from the first page.
     */
    fun filterItems(text: String) {
        if (text.isNotEmpty()) {
            searchedText = text.lowercase()
            searchEdittext.showIcon()
            requireView().findViewById<FrameLayout>(R.id.btnUSDTLoadMore).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.btnIRTLoadMore).visibility = View.GONE


            GlobalScope.launch(Dispatchers.Main) {
                foundedItemsUSDT.clear()
                foundedItemsIRT.clear()
                U.print(searchedText, "fo20fu230u")
                // Matching is a prefix test on lowercase strings against all pairs of the list,
                // not just the pages already loaded.
                for (item in usdtList) {
                    val currencySelectIsoCode = item.currency1_iso_code.lowercase()
                    val currencyTargetIsoCode = currencySelectIsoCode.lowercase()
                    val currencyFullName = U.getEnIsoCode(currencyTargetIsoCode).lowercase()
                    U.print("currencyTargetIsoCode:" + currencySelectIsoCode + " | currencyFullName:" + currencyFullName )

                    if (currencySelectIsoCode.startsWith(searchedText) || currencyFullName.startsWith(
                            searchedText
                        )
                    ) {
                        foundedItemsUSDT.add(item)
                    }
                }
                paginatedUSDTList.clear()
                // Going through a HashSet drops equal items, and its iteration order decides the
                // grid order, so matches need not follow usdtList order.
                paginatedUSDTList.addAll(HashSet(foundedItemsUSDT))
                requireActivity().runOnUiThread {
                    usdtAdapter.notifyDataSetChanged()
                }

                // Same prefix test for the irt-quoted pairs, filling foundedItemsIRT.
                for (item in irtList) {
                    val currencySelectIsoCode = item.currency1_iso_code.lowercase()
                    val currencyTargetIsoCode = currencySelectIsoCode.lowercase()
                    val currencyFullName = U.getEnIsoCode(currencyTargetIsoCode).lowercase()

                    if (currencySelectIsoCode.startsWith(searchedText) || currencyFullName.startsWith(
                            searchedText
                        )
                    ) {
                        foundedItemsIRT.add(item)
                    }
                }
                paginatedIRTList.clear()
                paginatedIRTList.addAll(HashSet(foundedItemsIRT))
                requireActivity().runOnUiThread {
                    irtAdapter.notifyDataSetChanged()
                }
            }
        } else {
            searchedText = ""
            searchEdittext.hideIcon()
            // Clearing before makeUSDTList makes loadUSDTData start from an empty grid, so it
            // shows only the first 12 pairs again.
            GlobalScope.launch(Dispatchers.Default) {
                requireActivity().runOnUiThread {
                    paginatedUSDTList.clear()
                    makeUSDTList()
                }

                requireActivity().runOnUiThread {
                    paginatedIRTList.clear()
                    makeIRTList()
                }

            }
        }
    }

    /**
     * The 500 ms wait runs on the main thread without blocking it; afterwards the pairs are read,
     * adapters attached and both lists built.
     */
    private fun setupRecyclerQuickOrders() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            // The screen may be gone by now, e.g. when the app was left within the wait.
            if (view == null) return@launch
            // The !! needs VarHolder.currency_pairs to be set by the time the wait ends, otherwise
            // it throws.
            currencyPairs.addAll(VarHolder.currency_pairs!!.filter { it.fast_availability == 1 })
            setupAdapters()
            setupCategoryAdapters()

            // These launch on Dispatchers.Main, so they run only after this coroutine returns;
            // setupTablayout therefore runs first with empty lists, and loadUSDTData/loadIRTData
            // set the buttons and grids again once pages exist.
            makeUSDTList()
            makeIRTList()

            // Already on the main dispatcher, so setupTablayout runs right away in this coroutine.
            withContext(Dispatchers.Main) {
                setupTablayout()
            }
        }
    }

    /**
     * Both adapters get the paginated lists by reference; a click opens the quick-order screen for
     * the pair's currency1 and currency2 iso codes.
     */
    private fun setupAdapters() {
        usdtAdapter = QuickOrdersUSDTAdapter(requireActivity(), paginatedUSDTList, object : QuickOrdersUSDTAdapter.Listener{
            override fun onItemClick(quickOrder: SocketOverallRateData) {
                U.goToQuickOrderFragmentWithCurrencyPair(requireActivity(), quickOrder.currency1_iso_code, quickOrder.currency2_iso_code, true)
            }
        })
        // Called from a main-thread coroutine, so this block runs immediately and the grid has its
        // adapter before any list is filled.
        requireActivity().runOnUiThread {
            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersUSDT).layoutManager =
                GridLayoutManager(requireContext(), NUMBER_OF_COLUMNS)
            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersUSDT).adapter = usdtAdapter
        }

        irtAdapter = QuickOrdersIRTAdapter(requireActivity(), paginatedIRTList, object : QuickOrdersIRTAdapter.Listener{
            override fun onItemClick(quickOrder: SocketOverallRateData) {
                U.goToQuickOrderFragmentWithCurrencyPair(requireActivity(), quickOrder.currency1_iso_code, quickOrder.currency2_iso_code, true)
            }
        })
        requireActivity().runOnUiThread {
            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersIRT).layoutManager =
                GridLayoutManager(requireContext(), NUMBER_OF_COLUMNS)
            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersIRT).adapter = irtAdapter
        }
    }

    /**
     * Rebuilds usdtList from currencyPairs and then adds one page to whatever paginatedUSDTList
     * already holds.
     */
    private fun makeUSDTList() {
        GlobalScope.launch(Dispatchers.Main) {
            usdtList.clear()
            usdtList.addAll(currencyPairs.filter {
                it.currency2_iso_code == "usdt"
            })

            loadUSDTData()
        }
    }

    /**
     * Same as makeUSDTList for pairs quoted in irt.
     */
    private fun makeIRTList() {
        GlobalScope.launch(Dispatchers.Main) {
            irtList.clear()
            irtList.addAll(currencyPairs.filter {
                it.currency2_iso_code == "irt"
            })

            loadIRTData()
        }
    }

    // Appends the next page of not yet shown pairs
    private fun loadUSDTData() {
        // Walks usdtList in order, skipping pairs already shown (contains uses equals), and stops
        // after the add that makes the count a multiple of 12; with 30 pairs and 24 shown it adds
        // the last 6 and the count then equals lastUSDTItem.
        GlobalScope.launch(Dispatchers.Main) {
            lastUSDTItem = usdtList.size
            for (selectedItem in usdtList) {
                if (!paginatedUSDTList.contains(selectedItem)) {
                    paginatedUSDTList.add(selectedItem)
                    visibleUSDTCurrenciesCount = paginatedUSDTList.size
                    if (visibleUSDTCurrenciesCount == lastUSDTItem) {
                        requireActivity().runOnUiThread {
                            requireView().findViewById<FrameLayout>(R.id.btnUSDTLoadMore).visibility = View.GONE
                        }
                    }
                    // Checked only after an add, so a count already at 12 before the call does not
                    // stop the next page.
                    if (isNumberMultipleOfCounterPerPage(visibleUSDTCurrenciesCount)) break
                }
            }

                // toggleLoadMoreButtonUSDT first brings the button back, then it is hidden again
                // if nothing is left to load; this order keeps a finished list without a button.
                requireActivity().runOnUiThread {
                    toggleLoadMoreButtonUSDT()
                    if (visibleUSDTCurrenciesCount == lastUSDTItem) requireView().findViewById<FrameLayout>(R.id.btnUSDTLoadMore).visibility = View.GONE
                    usdtAdapter.notifyDataSetChanged()
                }
        }
    }

    // Appends the next page of not yet shown pairs
    private fun loadIRTData() {
        GlobalScope.launch(Dispatchers.Main) {
            // Same paging as loadUSDTData over irtList, and in addition this ends the initial
            // loader and sets the IRT grid's visibility.
            lastIRTItem = irtList.size
            for (selectedItem in irtList) {
                if (!paginatedIRTList.contains(selectedItem)) {
                    paginatedIRTList.add(selectedItem)
                    visibleIRTCurrenciesCount = paginatedIRTList.size
                    if (visibleIRTCurrenciesCount == lastIRTItem) {
                        requireActivity().runOnUiThread {
                            requireView().findViewById<FrameLayout>(R.id.btnIRTLoadMore).visibility = View.GONE
                        }
                    }
                    if (isNumberMultipleOfCounterPerPage(visibleIRTCurrenciesCount)) break
                }
            }


            withContext(Dispatchers.Main) {
                toggleLoadMoreButtonIRT()
                if (visibleIRTCurrenciesCount == lastIRTItem) requireView().findViewById<FrameLayout>(R.id.btnIRTLoadMore).visibility = View.GONE
                // The shared loader is cleared once an IRT page is ready; the IRT grid is shown
                // only while the irt tab and the "all" category are selected.
                requireView().findViewById<CustomProgressBar>(R.id.recyclerQuickOrdersLoader).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersIRT).visibility = if (isBaseCurrencyIRT && isOnAllCurrencies) View.VISIBLE else View.GONE
                irtAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * 24 gives 0 remainder and stops a load; 25 does not.
     */
    private fun isNumberMultipleOfCounterPerPage(size: Int): Boolean {
        return (size % countPerPage == 0)
    }

    /**
     * Adds the usdt and irt tabs to the activity's tab bar and sets the starting base; any
     * exception while adding tabs or the listener is swallowed, and the project check below still
     * runs.
     */
    fun setupTablayout() {
        try {
            val usdtTitle = U.getFaIsoCode("usdt")
            val irtTitle = U.getFaIsoCode("irt")

            tablayoutTitles.add(usdtTitle)
            tablayoutTitles.add(irtTitle)

            addTab(usdtTitle)
            addTab(irtTitle)

            U.getMarketsTablayout(requireActivity()).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Maps the tab position to its title, derives the base from it, then shows the
                    // irt grids only when the title is the irt title.
                    val selectedTitle = tablayoutTitles[tab?.position!!]
                    setBaseCurrencyVariables(selectedTitle)
                    toggleTab(selectedTabText == irtTitle)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })
        } catch (ignored: Exception) {
        }


        // FXMETAGOLD starts on the usdt tab and hides the tab bar, so usdt is the only base shown.
        // Every other project starts on the irt tab. Tab 0 is already selected, so its listener
        // does not run and the base is set here.
        if (PROJECT.CURRENT_PROJECT == PROJECT.FXMETAGOLD) {
            U.getMarketsTablayout(requireActivity()).getTabAt(0)?.select()
            setBaseCurrencyVariables(U.getFaIsoCode("usdt"))
            toggleTab(false)
            U.getMarketsTablayout(requireActivity()).visibility = View.GONE
        } else {
            // Selecting tab 1 fires the listener, which sets the irt base; toggleTab(true) then
            // runs a second time here.
            U.getMarketsTablayout(requireActivity()).getTabAt(1)?.select()
            toggleTab(true)
        }

    }

    /**
     * Any title other than the irt title counts as usdt, so baseCurrency is always "usdt" or
     * "irt".
     */
    private fun setBaseCurrencyVariables(tabText: String) {
        selectedTabText = tabText
        isBaseCurrencyIRT = tabText == U.getFaIsoCode("irt")
        baseCurrency = if(!isBaseCurrencyIRT) "usdt" else "irt"
    }

    /**
     * Tab 0 is "all" from string resources; one tab per entry of configs.currency_tags follows in
     * the same order, so tab position minus one indexes that list.
     */
    private fun setupCategoryTablayout(){
        val allTitle = U.getString(R.string.all)
        addCategoryTab(allTitle)
        var currencyCategories: ArrayList<ConfigsCurrencyTag>? = configs.currency_tags

        currencyCategories?.let {
            for(category: ConfigsCurrencyTag in it) {
                addCategoryTab(category.tag)
            }
        }


        requireView().findViewById<CustomTabLayout>(R.id.categoryTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val currentPosition = tab?.position
                // A null position counts as not "all".
                isOnAllCurrencies = (currentPosition != null) && (currentPosition == 0)

                if (!isOnAllCurrencies) {
                    // Tab 0 is "all", so category tabs are shifted by one
                    var currencies: ArrayList<String>? = currencyCategories?.get(currentPosition!! - 1)?.currencies
                    setCategoryCurrenciesList(currencies)
                } else {
                    // Back on "all": the paged grid and load-more button of the current base are
                    // shown and the category grids hidden.
                    toggleAllCurrencies(showAllCurrencies = true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }


            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })

        // Selects "all" after a second if the view still exists; if it is already selected,
        // TabLayout reports a reselection, which the listener ignores.
        U.doAfter(1000) {
            if (view == null) return@doAfter
            requireView().findViewById<CustomTabLayout>(R.id.categoryTabLayout).selectTab(requireView().findViewById<CustomTabLayout>(R.id.categoryTabLayout).getTabAt(0))
        }
    }

    /**
     * Appends a tab with the given text to the activity's tab bar returned by
     * U.getMarketsTablayout.
     */
    private fun addTab(title: String) {
        U.getMarketsTablayout(requireActivity()).addTab(
            U.getMarketsTablayout(
                requireActivity()
            ).newTab().setText(title)
        )
    }
    /**
     * Same setup as setupAdapters, backed by the category lists and bound to the category grids.
     */
    private fun setupCategoryAdapters() {
        categoryUSDTAdapter = QuickOrdersUSDTAdapter(requireActivity(), categoryUSDTCurrencies, object : QuickOrdersUSDTAdapter.Listener{
            override fun onItemClick(quickOrder: SocketOverallRateData) {
                U.goToQuickOrderFragmentWithCurrencyPair(requireActivity(), quickOrder.currency1_iso_code, quickOrder.currency2_iso_code, true)
            }
        })
        requireActivity().runOnUiThread {
            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesUSDT).layoutManager =
                GridLayoutManager(requireContext(), NUMBER_OF_COLUMNS)
            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesUSDT).adapter = categoryUSDTAdapter
        }

        categoryIRTAdapter = QuickOrdersIRTAdapter(requireActivity(), categoryIRTCurrencies, object : QuickOrdersIRTAdapter.Listener{
            override fun onItemClick(quickOrder: SocketOverallRateData) {
                U.goToQuickOrderFragmentWithCurrencyPair(requireActivity(), quickOrder.currency1_iso_code, quickOrder.currency2_iso_code, true)
            }
        })
        requireActivity().runOnUiThread {
            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesIRT).layoutManager =
                GridLayoutManager(requireContext(), NUMBER_OF_COLUMNS)
            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesIRT).adapter = categoryIRTAdapter
        }
    }

    private fun addCategoryTab(title: String) {
        requireView().findViewById<CustomTabLayout>(R.id.categoryTabLayout).addTab(requireView().findViewById<CustomTabLayout>(R.id.categoryTabLayout).newTab().setText(title))
    }

    private fun setCategoryCurrenciesList(currencies: ArrayList<String>?) {
        // Matching is exact on currency1_iso_code and follows the tag's order. Only pairs already
        // present in irtList or usdtList can appear. A null or empty tag list clears both category
        // lists and their grids but leaves the views' visibility untouched.
        categoryIRTCurrencies.clear()
        categoryUSDTCurrencies.clear()

        if(!currencies.isNullOrEmpty()) {
            for(selectedCurrency in currencies){
                // find returns the first match, so each tag entry adds at most one pair per quote
                // currency.
                irtList.find { it.currency1_iso_code == selectedCurrency && it.currency2_iso_code == "irt" }?.let { categoryIRTCurrencies.add(it) }
                usdtList.find { it.currency1_iso_code == selectedCurrency && it.currency2_iso_code == "usdt"}?.let { categoryUSDTCurrencies.add(it) }
            }

            toggleAllCurrencies(showAllCurrencies = false)
        }
        categoryIRTAdapter.notifyDataSetChanged()
        categoryUSDTAdapter.notifyDataSetChanged()
    }
    /**
     * true shows the base currency's paged grid and its load-more button and hides both category
     * grids; false shows the base currency's category grid and hides the paged grids and every
     * load-more button.
     */
    private fun toggleAllCurrencies(showAllCurrencies: Boolean) {
        if(showAllCurrencies){
            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersIRT).visibility = if (isBaseCurrencyIRT) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersUSDT).visibility = if (!isBaseCurrencyIRT) View.VISIBLE else View.GONE

            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesIRT).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesUSDT).visibility = View.GONE

            requireView().findViewById<FrameLayout>(R.id.btnIRTLoadMore).visibility = if (isBaseCurrencyIRT) View.VISIBLE else View.GONE
            requireView().findViewById<FrameLayout>(R.id.btnUSDTLoadMore).visibility = if (isBaseCurrencyIRT) View.GONE else View.VISIBLE
        }else{
            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesIRT).visibility = if (isBaseCurrencyIRT) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesUSDT).visibility = if (isBaseCurrencyIRT) View.GONE else View.VISIBLE

            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersIRT).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersUSDT).visibility = View.GONE

            requireView().findViewById<FrameLayout>(R.id.btnIRTLoadMore).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.btnUSDTLoadMore).visibility = View.GONE
        }
    }

    /**
     * Ends the initial loader, then shows one grid: the paged or category set by
     * isOnAllCurrencies, the irt or usdt one by showIRTCurrencies. Load-more buttons are managed
     * only on "all" with no active search; with 30 irt pairs and 24 shown the irt button is
     * visible and the usdt one hidden.
     */
    private fun toggleTab(showIRTCurrencies: Boolean) {
        requireView().findViewById<CustomProgressBar>(R.id.recyclerQuickOrdersLoader).visibility = View.GONE
        if(isOnAllCurrencies) {
            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersIRT).visibility = if (showIRTCurrencies) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersUSDT).visibility = if (showIRTCurrencies) View.GONE else View.VISIBLE

            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesIRT).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesUSDT).visibility = View.GONE
        }else{
            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesIRT).visibility = if (showIRTCurrencies) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrenciesUSDT).visibility = if (showIRTCurrencies) View.GONE else View.VISIBLE

            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersIRT).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerQuickOrdersUSDT).visibility = View.GONE
        }

        if(isOnAllCurrencies){
            // During a search the buttons keep the hidden state filterItems gave them.
            if(searchedText.isEmpty()) {
                if (showIRTCurrencies) {
                    if (visibleIRTCurrenciesCount == lastIRTItem) {
                        requireView().findViewById<FrameLayout>(R.id.btnIRTLoadMore).visibility = View.GONE
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.btnIRTLoadMore).visibility = View.VISIBLE
                        requireView().findViewById<FrameLayout>(R.id.btnUSDTLoadMore).visibility = View.GONE
                    }
                } else {
                    if (visibleUSDTCurrenciesCount == lastUSDTItem) {
                        requireView().findViewById<FrameLayout>(R.id.btnUSDTLoadMore).visibility = View.GONE
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.btnUSDTLoadMore).visibility = View.VISIBLE
                        requireView().findViewById<FrameLayout>(R.id.btnIRTLoadMore).visibility = View.GONE
                    }
                }
            }
        }else{
            // Category grids are not paged, so neither load-more button applies.
            requireView().findViewById<FrameLayout>(R.id.btnUSDTLoadMore).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.btnIRTLoadMore).visibility = View.GONE
        }
    }

    /**
     * Hiding the field also hides the keyboard; the text and any active filter stay as they are.
     */
    fun toggleSearch() {
        if (searchEdittext.visibility == View.VISIBLE) {
            searchEdittext.visibility = View.GONE
            U.hideKeyboardFrom(requireActivity(), searchEdittext)
        } else {
            searchEdittext.visibility = View.VISIBLE
            searchEdittext.requestFocus()
        }
    }

    /**
     * Acts only while the usdt tab is selected: loading true shows the spinner and hides the
     * button, false does the reverse.
     */
    private fun toggleLoadMoreButtonUSDT(loading: Boolean = false) {
        if(selectedTabText == U.getFaIsoCode("usdt")) {
            requireView().findViewById<ProgressBar>(R.id.pbUSDTLoadMoreLoader).visibility =
                if (loading) View.VISIBLE else View.GONE
            requireView().findViewById<FrameLayout>(R.id.btnUSDTLoadMore).visibility =
                if (loading) View.GONE else View.VISIBLE
        }
    }

    /**
     * Same as toggleLoadMoreButtonUSDT for the irt tab and its spinner and button.
     */
    fun toggleLoadMoreButtonIRT(loading: Boolean = false) {
        if(selectedTabText == U.getFaIsoCode("irt")) {
            requireView().findViewById<ProgressBar>(R.id.pbIRTLoadMoreLoader).visibility =
                if (loading) View.VISIBLE else View.GONE
            requireView().findViewById<FrameLayout>(R.id.btnIRTLoadMore).visibility =
                if (loading) View.GONE else View.VISIBLE
        }
    }

    /**
     * Looked up on every access, so it throws before the view exists or after it is destroyed.
     */
    val searchEdittext: CustomEdittext
        get() = requireView().findViewById(R.id.edtSearch)
}

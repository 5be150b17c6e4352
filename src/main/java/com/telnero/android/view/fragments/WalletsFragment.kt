/*
 * Shows the user's wallets as a searchable list with balance totals and a menu of actions for each
 * wallet. After init runs once, each wallets response is filtered into createdWallets. makeList
 * then merges those with zero-balance placeholders for configured currencies that have no wallet,
 * sortList ranks the result, and loadData moves it page by page into paginatedWalletList, the list
 * the adapter draws. Searching replaces that list with prefix matches over the merged list, and
 * clearing the search rebuilds the pages from the start. Tapping a wallet opens nested option
 * dialogs that lead to the deposit, withdraw, quick order or trade screens.
 */
package com.telnero.android.view.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnero.android.R
import com.telnero.android.databinding.FragmentWalletsBinding
import com.telnero.android.model.data.UserWallet
import com.telnero.android.model.data.Wallet
import com.telnero.android.model.data.WalletSummary
import com.telnero.android.utils.PROJECT
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.view.activity.Wallet.DepositActivity
import com.telnero.android.view.activity.Wallet.IRTDepositActivity
import com.telnero.android.view.activity.Wallet.WalletActivity
import com.telnero.android.view.activity.Wallet.WithdrawActivity
import com.telnero.android.view.adapter.WalletsAdapter
import com.telnero.android.view.base.BaseFragment
import com.telnero.android.viewModel.WalletsFragmentViewModel
import com.paginate.Paginate
import kotlinx.android.synthetic.main.fragment_wallets.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletsFragment : BaseFragment() {

    /**
     * Owned by this fragment instance; the layout binding and setupObservers both read from it.
     */
    private val viewModel = WalletsFragmentViewModel()
    lateinit var binding: FragmentWalletsBinding
    lateinit var adapter: WalletsAdapter
    private var searchJob: Job? = null
    /**
     * Guards init so that views, listeners and observers are set up only once per fragment
     * instance.
     */
    var initialized = false

    var callbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
        }

        override fun isLoading(): Boolean {
            return false
        }

        override fun hasLoadedAllItems(): Boolean {
            return true
        }

    }
    /**
     * Both request codes hold 5484, so the check on withdrawRequest in onActivityResult also
     * matches a result coming back from DepositActivity.
     */
    val withdrawRequest = 5484
    val depositRequest = 5484
    /**
     * Wallets returned by the server after U.filterWalletsRelatedToProject; replaced on every
     * successful wallets response.
     */
    private val createdWallets = ArrayList<Wallet>()
    /**
     * createdWallets plus a zero-balance placeholder for each configured currency without a
     * wallet, ordered by sortList; search filters over this list.
     */
    private val mixedWalletList = ArrayList<Wallet>()
    /**
     * The same list instance handed to WalletsAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private val paginatedWalletList = ArrayList<Wallet>()
    /**
     * Size of mixedWalletList when loadData last ran; loadData compares it with
     * visibleWalletsCount to hide the load-more button once everything is shown.
     */
    private var lastItem = 0
    /**
     * Number of wallets added to the pages since makeList last reset it to 0; it sizes the next
     * page.
     */
    private var visibleWalletsCount = 0
    private val countPerPage = 10

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding the view model with this fragment as lifecycle owner lets the layout expressions
        // follow its LiveData.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallets, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Must be called by the host once the view exists, because every setup step uses requireView
     * and onViewCreated does not call it; later calls do nothing.
     */
    fun init() {
        if (!initialized) {
            initialized = true
            setupViews()
            setupObservers()
        }
    }

    private fun setupViews() {
        //get wallet summary
        viewModel.getWalletSummary(requireActivity() as Activity)

        // Swaps the button for the spinner first and delays loadData by 50 ms, so the spinner is
        // shown before the page is appended.
        requireView().btnLoadMore.setOnClickListener {
            toggleLoadMoreButton(true)
            U.doAfter(50) { loadData() }
        }

        // The recycler setup also requests page 1 of wallets, and that answer is handled by the
        // observer registered afterwards in init.
        setupRecyclerWallets()
        setupSwipRefresh()
        setupSearch()
    }

    private fun setupSearch() {

        requireView().edtSearch.hideIcon()
        // Debounces typing: each change cancels the pending job, so filterItems runs only after
        // the text has stayed unchanged for 500 ms.
        requireView().edtSearch.onTextChanged {
            searchJob?.cancel()
            searchJob = CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                filterItems(it)
            }
        }

        requireView().edtSearch.onIconClick {
            if (requireView().edtSearch.text.toString().isNotEmpty()) {
                requireView().edtSearch.text.clear()
            }
        }
    }

    /**
     * An empty query restores paging: the shown list is emptied, and makeList rebuilds the merged
     * list and loads the first page again. Any other query hides the load-more button and matches
     * the whole merged list on a background thread by case-insensitive iso_code prefix. For
     * example, "bt" keeps "btc" but not "wbtc". The result then replaces the shown list on the UI
     * thread.
     */
    fun filterItems(searchedText: String) {
        if (searchedText.isEmpty()) {
            requireView().edtSearch.hideIcon()
            requireActivity().runOnUiThread {
                paginatedWalletList.clear()
                makeList()
            }
        } else {

            requireView().btnLoadMore.visibility = View.GONE
            requireView().edtSearch.showIcon()
            GlobalScope.launch(Dispatchers.Default) {
                val list = mixedWalletList.filter {
                    it.iso_code.toLowerCase().startsWith(searchedText.toLowerCase())
                }

                requireActivity().runOnUiThread {
                    updateAdapter(list)
                }
            }
        }

    }

    /**
     * Replaces the adapter's backing list in place; filtered results are shown whole, with no
     * paging.
     */
    private fun updateAdapter(filteredList: List<Wallet>) {
        paginatedWalletList.clear()
        paginatedWalletList.addAll(filteredList)
        adapter!!.notifyDataSetChanged()
    }

    private fun setupRecyclerWallets() {

        // The adapter receives paginatedWalletList itself, which is why every later update mutates
        // that list instead of assigning a new one.
        adapter =
            WalletsAdapter(requireActivity() as Activity, paginatedWalletList, object :
                WalletsAdapter.Listener {
                override fun onClick(wallet: Wallet) {
                    showWalletActionDialog(wallet)
                }
            })
        requireView().recyclerWallets.layoutManager = LinearLayoutManager(requireContext())
        requireView().recyclerWallets.adapter = adapter

        // Requests page 1 of wallets; the response reaches the wallets observer, which builds the
        // list through makeList.
        viewModel.getWallets(requireActivity() as Activity, 1)
    }

    /**
     * Option ids, not positions, choose the action, so options can be left out without shifting
     * the mapping in the select listener.
     */
    private fun showWalletActionDialog(wallet: Wallet) {

        val dialog = CustomOptionsDialog()

        // The irt wallet gets the online-gate and ID deposit options and no quick order or trade
        // options.
        val useIRTOptions = wallet.iso_code == "irt"

        dialog.title =
            "${U.getString(R.string.currencyActions)} ${U.getFaIsoCode(wallet.iso_code)} (${U.getBeautifiedIsoCode(
                wallet.iso_code
            )})"

        //add on line gate deposit option
        if (useIRTOptions) dialog.addOption(
            U.getString(R.string.onlineGateDeposit),
            id = 0,
            icon = if (useIRTOptions) R.drawable.ic_deposit_irt else R.drawable.ic_deposit
        )

        //add deposit option
        dialog.addOption(
            U.getString(if (useIRTOptions) R.string.idDeposit else R.string.deposit),
            id = 1,
            icon = if (useIRTOptions) R.drawable.ic_deposit_irt else R.drawable.ic_deposit
        )

        //add withdraw option
        dialog.addOption(
            U.getString(R.string.withdraw),
            id = 2,
            icon = if (useIRTOptions) R.drawable.ic_withdraw_irt else R.drawable.ic_withdraw
        )

        //check if has fast order
        val hasFastOrder =
            VarHolder.currency_pairs?.filter { it.currency1_iso_code == wallet.iso_code && it.fast_availability == 1 }
                ?.isNotEmpty() ?: false

        // Quick buy and sell appear only when some pair with this wallet as first currency has
        // fast_availability 1, and never for irt.
        if (hasFastOrder && !useIRTOptions) {
            //add quick buy option
            dialog.addOption(
                U.getString(R.string.quickBuy),
                id = 3,
                icon = R.drawable.ic_fast_order_in_wallet_action
            )
            //add quick sell option
            dialog.addOption(
                U.getString(R.string.quickSell),
                id = 4,
                icon = R.drawable.ic_fast_order_in_wallet_action
            )
        }

        //add trade option
        if (!useIRTOptions) dialog.addOption(
            U.getString(R.string.advancedTrade),
            id = 5,
            icon = R.drawable.ic_trade_in_wallet_action
        )

        dialog.show(this) {
            dialog.onOptionSelectListener { option, pos, id ->
                when (id) {
                    //go to deposit activity
                    0 -> goToDepositActivity(wallet)
                    // For a non-irt wallet, goToDepositActivity ignores idDeposit and opens
                    // DepositActivity with the currency code.
                    1 -> goToDepositActivity(wallet, true)
                    //go to withdraw activity
                    2 -> goToWithdrawActivity(wallet)
                    //go to quick order fragment
                    3 -> showQuickOrderOptionsDialog(wallet, true)
                    4 -> showQuickOrderOptionsDialog(wallet, false)
                    //go to trade fragment
                    5 -> showTradeOptionsDialog(wallet)
                }
                // The dialog is dismissed after the action for any id, including an id with no
                // branch.
                it.dismiss()
            }
        }
    }

    /**
     * Adds a USDT option and an IRT option, each only if a fast-available pair from this wallet's
     * currency to that quote exists; the dialog is shown even when neither is added.
     */
    fun showQuickOrderOptionsDialog(wallet: Wallet, isBuy: Boolean) {

        val dialog = CustomOptionsDialog()

        dialog.title = getString(if (isBuy) R.string.quickBuy else R.string.quickSell)

        val hasUSDTPair =
            VarHolder.currency_pairs?.filter {
                it.currency1_iso_code == wallet.iso_code && it.currency2_iso_code == "usdt" && it.fast_availability == 1
            }?.isNotEmpty() ?: false
        if (hasUSDTPair) dialog.addOption(
            U.getString(if (isBuy) R.string.buyWithUSDT else R.string.sellWithUSDT),
            icon = R.drawable.ic_quick_orders
        )

        val hasIRTPair =
            VarHolder.currency_pairs?.filter {
                it.currency1_iso_code == wallet.iso_code && it.currency2_iso_code == "irt" && it.fast_availability == 1
            }?.isNotEmpty() ?: false
        if (hasIRTPair) dialog.addOption(
            U.getString(if (isBuy) R.string.buyWithIRR else R.string.sellWithIRR),
            icon = R.drawable.ic_quick_orders
        )

        dialog.show(this) {
            // The quote currency is read back from the chosen option's label: a label containing
            // "usdt" in any case picks usdt and any other label picks irt, so the text of these
            // string resources decides the routing.
            dialog.onOptionSelectListener { option, pos, id ->
                goToQuickOrderFragmentWithCurrencyPair(
                    isBuy,
                    wallet.iso_code,
                    if (option.name.toLowerCase().contains("usdt")) "usdt" else "irt"
                )
                it.dismiss()
            }
        }
    }

    /**
     * The USDT option is left out for the usdt wallet itself, so the position of the IRT option
     * depends on the wallet.
     */
    fun showTradeOptionsDialog(wallet: Wallet) {

        val dialog = CustomOptionsDialog()

        dialog.title = "${U.getBeautifiedIsoCode(wallet.iso_code)}"

        if (wallet.iso_code != "usdt") {
            dialog.addOption(
                U.getString(R.string.tradeWithUSDT),
                icon = R.drawable.ic_trade_in_wallet_action
            )

        }

        dialog.addOption(
            U.getString(R.string.tradeWithIRR),
            icon = R.drawable.ic_trade_in_wallet_action
        )

        dialog.show(this) {
            dialog.onOptionSelectListener { option, pos, id ->
                //without the USDT option the IRT option comes first
                val irtPosition = if (wallet.iso_code != "usdt") 1 else 0
                // when takes the first matching branch. For a usdt wallet irtPosition is 0, so
                // position 0 opens the IRT pair and the literal 0 branch is not reached. For other
                // wallets, position 0 is USDT and position 1 is IRT.
                when (pos) {
                    // The pair name is the beautified iso code with IRT appended, passed along
                    // with both raw codes.
                    irtPosition -> U.goToTradeFragmentWithCurrencyPair(
                        requireActivity() as Activity,
                        "${U.getBeautifiedIsoCode(wallet.iso_code)}IRT",
                        wallet.iso_code, "irt"
                    )
                    0 -> U.goToTradeFragmentWithCurrencyPair(
                        requireActivity() as Activity,
                        "${U.getBeautifiedIsoCode(wallet.iso_code)}USDT",
                        wallet.iso_code, "usdt"
                    )
                }
                it.dismiss()
            }
        }
    }

    fun goToQuickOrderFragmentWithCurrencyPair(
        isBuy: Boolean,
        fromCurrency: String,
        toCurrency: String
    ) {
        U.print("$fromCurrency | $toCurrency", "f230fu2309fu029u")
        U.goToQuickOrderFragmentWithCurrencyPair(
            requireActivity() as Activity,
            fromCurrency,
            toCurrency,
            isBuy
        )
    }

    /**
     * Started for a result so that a successful withdrawal reloads the wallets in
     * onActivityResult.
     */
    fun goToWithdrawActivity(wallet: Wallet) {
        startActivityForResult(
            Intent(requireActivity(), WithdrawActivity::class.java)
                .apply { putExtra("currencyIsoCode", wallet.iso_code) },
            withdrawRequest
        )
    }

    /**
     * An irt deposit opens IRTDepositActivity with no currency extra and no result expected. Every
     * other currency opens DepositActivity for a result, with its iso code.
     */
    fun goToDepositActivity(wallet: Wallet, idDeposit: Boolean = false) {
        if (wallet.iso_code == "irt")
            startActivity(
                Intent(
                    requireActivity(),
                    IRTDepositActivity::class.java
                ).apply {
                    if (idDeposit) putExtra("idDeposit", true)
                })
        else
            startActivityForResult(
                Intent(requireActivity(), DepositActivity::class.java)
                    .apply { putExtra("currencyIsoCode", wallet.iso_code) },
                depositRequest
            )
    }

    private fun setupObservers() {

        // Both observers use the activity as owner, so a callback can fire while this fragment has
        // no view; the view != null checks skip UI work in that case.
        viewModel.wallets.observe(requireActivity()) { response ->

            if (response != null) {
                if (isSuccessful(response)) {
                    createdWallets.clear()
                    // data is taken as non-null whenever isSuccessful is true.
                    createdWallets.addAll(U.filterWalletsRelatedToProject(response.data!!.collection))
                    // Without a view the new wallets are still stored in createdWallets, so the
                    // next makeList call uses them.
                    if (view != null) makeList()
                }
            }
        }

        viewModel.walletSummaryResponse.observe(requireActivity()) { response ->
            if (response != null) {
                if (isSuccessful(response)) {
                    if (view != null) setBalanceData(response.data!!)
                }
            }
        }

    }

    /**
     * Fills three pairs of totals, for all wallets, fiats and coins, each in toman and in usdt.
     * For the FXMETAGOLD project, the first field of the first two pairs shows the usdt figure and
     * the second field is hidden. The coins pair is filled the same way for every project.
     */
    private fun setBalanceData(walletSummary: WalletSummary) {

        //total balance              ( of all  wallets together )
        val totalFirstCurrencyBalance =
            "${U.getString(R.string.toman)} ${
                U.getAmount(
                    walletSummary.total_amount_to_irt,
                    "irt"
                )
            }"
        val totalSecondCurrencyBalance =
            "≈ ${
                U.getAmount(
                    walletSummary.total_amount_to_usdt,
                    "usdt"
                )
            } ${"usdt".toUpperCase()}"
        if (PROJECT.CURRENT_PROJECT != PROJECT.FXMETAGOLD) {

            requireView().txtTotalFirstCurrencyBalance.text = totalFirstCurrencyBalance
            requireView().txtTotalSecondCurrencyBalance.text = totalSecondCurrencyBalance
        } else {
            requireView().txtTotalFirstCurrencyBalance.text = totalSecondCurrencyBalance
            requireView().txtTotalSecondCurrencyBalance.visibility = View.GONE
        }
        //total fiats balance
        val totalFiatsFirstCurrencyBalance =
            "${U.getString(R.string.toman)} ${
                U.getAmount(
                    walletSummary.total_fiats_to_irt,
                    "irt"
                )
            }"
        val totalFiatsSecondCurrencyBalance =
            "≈ ${
                U.getAmount(
                    walletSummary.total_fiats_to_usdt,
                    "usdt"
                )
            } ${"usdt".toUpperCase()}"
        if (PROJECT.CURRENT_PROJECT != PROJECT.FXMETAGOLD) {
            requireView().txtTotalFiatsToFirstCurrency.text = totalFiatsFirstCurrencyBalance
            requireView().txtTotalFiatsToSecondCurrency.text = totalFiatsSecondCurrencyBalance

        } else {
            requireView().txtTotalFiatsToFirstCurrency.text = totalFiatsSecondCurrencyBalance
            requireView().txtTotalFiatsToSecondCurrency.visibility = View.GONE
        }


        //coins balance
        val totalCoinsFirstCurrencyBalance =
            "${U.getString(R.string.toman)} ${
                U.getAmount(
                    walletSummary.total_coins_to_irt,
                    "irt"
                )
            }"
        // Unlike the two totals above, this line is prefixed with the usdt string resource rather
        // than using a ≈ sign and an uppercase suffix.
        val totalCoinsSecondCurrencyBalance =
            "${U.getString(R.string.usdt)} ${
                U.getAmount(
                    walletSummary.total_coins_to_usdt,
                    "usdt"
                )
            }"
        requireView().txtTotalCoinsToIrt.text = totalCoinsFirstCurrencyBalance
        requireView().txtTotalCoinsToUsdt.text = totalCoinsSecondCurrencyBalance


    }


    private fun goToWalletActivity(wallet: Wallet) {
        startActivity(
            Intent(requireActivity(), WalletActivity::class.java)
                .apply { putExtra("wallet", U.toJson(wallet)) }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with the withdraw request code reloads the wallets.
        if (requestCode == withdrawRequest && resultCode == Activity.RESULT_OK) refreshData()
    }

    private fun setupSwipRefresh() {
        requireView().swipeRefresh.setColorSchemeResources(R.color.colorAccent)
        requireView().swipeRefresh.setOnRefreshListener {

            refreshData()
        }
    }

    /**
     * Empties all three lists and requests the wallets again; the list comes back when the wallets
     * observer calls makeList, which also resets visibleWalletsCount.
     */
    private fun refreshData() {
        createdWallets.clear()
        mixedWalletList.clear()
        paginatedWalletList.clear()
        viewModel.getWallets(requireActivity())
    }

    /**
     * true shows the spinner in place of the button; false shows the button again, and loadData
     * then hides it if nothing is left to load.
     */
    private fun toggleLoadMoreButton(visibility: Boolean) {

        requireView().pbLoadMoreLoader.visibility = if (visibility) View.VISIBLE else View.GONE
        requireView().btnLoadMore.visibility = if (visibility) View.GONE else View.VISIBLE


    }

    /**
     * Hides the search field together with the keyboard, or shows the field and focuses it.
     */
    fun toggleSearch() {
        if (requireView().edtSearch.visibility == View.VISIBLE) {
            requireView().edtSearch.visibility = View.GONE
            U.hideKeyboardFrom(requireActivity() as Context, requireView().edtSearch)
        } else {
            requireView().edtSearch.visibility = View.VISIBLE
            requireView().edtSearch.requestFocus()
        }
    }

    /**
     * Exposes the search field to the host; it goes through requireView, so reading it while the
     * fragment has no view throws.
     */
    val searchEdittext get() = requireView().edtSearch

    /**
     * For example, created wallets btc and irt with configured currencies btc, eth and irt give
     * btc, irt and an eth placeholder with an empty UserWallet. The map keeps a currency from
     * being added twice. The merged list is then ranked, and the first page is loaded into
     * whatever paginatedWalletList still holds.
     */
    private fun makeList() {

        mixedWalletList.clear()
        mixedWalletList.addAll(createdWallets)
        visibleWalletsCount = 0

        val createdWalletMap1 = mixedWalletList.associateBy { it.iso_code }.toMutableMap()

        //iterate in each active currency
        for (currency in configs.currencies!!) {

            //if current not exists in wallets map
            if (!createdWalletMap1.containsKey(currency.iso_code)) {
                val wallet = Wallet(iso_code = currency.iso_code, userWallet = UserWallet())
                //create a new wallet object with 0 balance and add to wallets list
                mixedWalletList.add(wallet)
                //update map for checking duplicate usage
                createdWalletMap1[currency.iso_code] = wallet
            }

        }

        sortList()
        loadData()
    }

    /**
     * Gives each wallet a sortNumber and sorts descending. irt gets 2000000. A wallet with a
     * nonzero usdt_balance gets that balance plus 10, truncated, so 35.7 gives 45. Otherwise a
     * wallet gets -1 for a pair plus deposit and withdraw, -2 for a pair only, -3 for deposit and
     * withdraw only, and -4 for the rest. A wallet has a pair when it is the first currency of any
     * pair.
     */
    private fun sortList() {
        val pairsMap1 = VarHolder.currency_pairs?.associateBy { it.currency1_iso_code }
        val currenciesMap = configs.currencies?.associateBy { it.iso_code }

        mixedWalletList.forEach { wallet ->

            val balance = wallet.userWallet.balance
            val hasPair = pairsMap1?.containsKey(wallet.iso_code) == true
            val canDeposit =   (currenciesMap?.get(wallet.iso_code)?.deposit_availability == 1)
            val canWithdraw =   (currenciesMap?.get(wallet.iso_code)?.withdrawal_availability == 1)

            // Branches are tried in order, so irt keeps its fixed number whatever its balance, and
            // a wallet with a balance never reaches the availability checks.
            when {
                wallet.iso_code == "irt" -> {
                    wallet.sortNumber = 2000000
                }
                wallet.usdt_balance != 0.0f -> {
                    wallet.sortNumber = (wallet.usdt_balance!! + 10).toInt()
                }
                hasPair && canDeposit && canWithdraw -> {
                    wallet.sortNumber = -1
                }
                hasPair -> {
                    wallet.sortNumber = -2
                }
                canDeposit && canWithdraw -> {
                    wallet.sortNumber = -3
                }
                else -> {
                    wallet.sortNumber = -4
                }
            }
        }
        if (mixedWalletList.size > 1) mixedWalletList.sortByDescending { it.sortNumber }
    }

    /**
     * Appends the next page of wallets not yet shown, matched by iso_code. With 23 wallets,
     * successive calls add 10, then 10, then min(3, 10) = 3. visibleWalletsCount then reaches
     * lastItem at 23, and the button is hidden.
     */
    private fun loadData() {

        GlobalScope.launch(Dispatchers.Main) {

            lastItem = mixedWalletList.size

            //get wallets that not in paginated list
            val filteredWalletList =
                mixedWalletList.filter { wallet -> paginatedWalletList.find { it.iso_code == wallet.iso_code } == null }

            //get count of items that not in list actually
            val countOfNotFetchedItems = filteredWalletList.size

            if (countOfNotFetchedItems > 0) {

                // The page size fills up to the next multiple of countPerPage; if
                // visibleWalletsCount were 13, only 7 would be taken, bringing the count back to
                // 20.
                val countOfItemsShouldBeFetched = filteredWalletList.size.coerceAtMost(
                    countPerPage - (visibleWalletsCount % countPerPage)
                )

                if (countOfItemsShouldBeFetched > 0) {

                    //new items
                    val slicedCollection = filteredWalletList.take(countOfItemsShouldBeFetched)

                    //paginate
                    paginatedWalletList.addAll(slicedCollection)

                    //increase count of visible items by new items count
                    visibleWalletsCount += countOfItemsShouldBeFetched
                }
            }

            // UI changes are posted to the main thread, where this coroutine also runs.
            requireActivity().runOnUiThread {
                requireView().swipeRefresh.isRefreshing = false
                requireView().recyclerWalletsLoader.visibility = View.GONE
                requireView().recyclerWallets.visibility = View.VISIBLE
                toggleLoadMoreButton(false)
                // Runs after toggleLoadMoreButton(false), so on the last page this hides the
                // button that call had just shown.
                if (visibleWalletsCount >= lastItem) requireView().btnLoadMore.visibility = View.GONE
                adapter.notifyDataSetChanged()
            }


        }
    }


}

/*
 * Drives a quick buy/sell form for one target/base currency pair, along with a strip of category
 * currencies and the user's recent quick orders. init() builds the views once and registers
 * observers on the view model's responses. Rates arrive over a Pusher channel: decodeRateEvent
 * parses ask and bid, and updateRate stores them, refreshes the amounts and builds the form on the
 * first event. Typing in either amount field runs calculateValuesAndFactor, which fills the other
 * field and the fee breakdown from paConfig. Submitting asks the view model for the terms status,
 * and the checkTermResponse observer then shows the terms or places the order. All of this shares
 * mutable fields (isBuy, targetCurrency, baseCurrency, the rates, balances and paConfig), which
 * tabs, currency pickers, the category dialog and setCurrencyPair change.
 */
package com.telnero.android.view.fragments

import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.databinding.FragmentQuickOrderBinding
import com.telnero.android.model.data.ConfigsCurrencyPair
import com.telnero.android.model.data.HistoryItem
import com.telnero.android.model.data.HistoryItemLabel
import com.telnero.android.model.data.HistoryItemTag
import com.telnero.android.model.data.PaConfigResponse
import com.telnero.android.model.data.QuickOrder
import com.telnero.android.model.data.SocketFastOrderRateData
import com.telnero.android.model.data.Term
import com.telnero.android.model.data.post.AcceptTermPost
import com.telnero.android.model.data.post.AddQuickOrderPost
import com.telnero.android.model.data.post.GetPaConfigPost
import com.telnero.android.model.data.post.TotalBalanceOfCurrencyPost
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.utils.KYCType
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomAmountEditText
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomProgressBar
import com.telnero.android.utils.custom.CustomRecyclerHistory
import com.telnero.android.utils.custom.CustomSmallSubmitButton
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.utils.custom.CustomTabLayout
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.activity.Authentication.AuthenticationActivity
import com.telnero.android.view.activity.BankAccount.QuickOrderHistoryActivity
import com.telnero.android.view.activity.MainActivity
import com.telnero.android.view.activity.Wallet.DepositActivity
import com.telnero.android.view.activity.Wallet.IRTDepositActivity
import com.telnero.android.view.adapter.CategoryCurrencyAdapter
import com.telnero.android.view.base.BaseFragment
import com.telnero.android.viewModel.QuickOrderFragmentViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Nothing is built in onCreateView or onViewCreated; the form exists only after the public init()
 * runs and a first rate event reaches updateRate. Most helpers call requireView(), so they need
 * the view to exist.
 */
class QuickOrderFragment : BaseFragment() {

    /**
     * Constructed directly with the fragment, so each fragment instance has its own view model;
     * onCreateView hands it to the data binding.
     */
    private val viewModel = QuickOrderFragmentViewModel()

    /**
     * Decimal limits for the first (target currency) and second (base currency) amount fields, set
     * by resetEdittextMaxDecimals whenever the pair changes; secondMaxDecimal also trims the
     * computed second-field amount.
     */
    var firstMaxDecimal = 0
    var secondMaxDecimal = 0

    /**
     * Replaced by the getQuickOrders observer; its indices line up with the history recycler's
     * positions because items are added in the same order, and the item-select listener relies on
     * that.
     */
    internal var orderHistoryList = arrayListOf<QuickOrder>()

    /**
     * Latest ask (buyRate) and bid (sellRate) from the rate channel; each stays 0.0 until an event
     * arrives or when its field is missing from the event.
     */
    var buyRate = 0.0
    var sellRate = 0.0

    /**
     * True means the user pays in baseCurrency (second field) and receives targetCurrency (first
     * field); false reverses the roles. The hints, balance checks and fee direction all branch on
     * it.
     */
    var isBuy = true

    /**
     * Assigned inside the coroutine in setupRecyclerCategoryCurrency; the base-currency picker,
     * setCategoryCurrenciesList and resetCategoryCurrenciesList all dereference it.
     */
    lateinit var categoryCurrenciesAdapter: CategoryCurrencyAdapter
    /**
     * Backing list shared with the adapter, so its contents are replaced in place rather than
     * reassigned.
     */
    private var categoryCurrencies = arrayListOf<String>()

    /**
     * Elsewhere the code compares these codes with lower-case literals such as "irt" and "usdt";
     * setCurrencyPair lowercases its inputs before storing them.
     */
    var targetCurrency = "usdt"
    var baseCurrency = "irt"

    /**
     * Choices for the first field's currency picker, rebuilt by resetCurrencies as upper-case
     * codes of pairs whose second currency equals baseCurrency.
     */
    val targetCurrencyList = arrayListOf<String>()
    /**
     * Choices for the second field's picker; it starts as lower-case "irt", and resetCurrencies
     * replaces it with upper-case entries only when baseCurrency is "irt".
     */
    val baseCurrencyList = arrayListOf("irt")

    /**
     * Filled once, the first time resetCurrencies runs while it is empty, from the globally held
     * pairs that have fast_availability == 1; this class never clears it.
     */
    val currencyPairs = arrayListOf<ConfigsCurrencyPair>()

    /**
     * Wallet balances taken from the wallets-detail response; checkBalance compares the field
     * amounts against these two.
     */
    var balanceOfTargetCurrency: Double = 0.0
    var balanceOfBaseCurrency: Double = 0.0
    /**
     * Balance of whichever currency the user pays with (base when buying, target when selling);
     * isFormValid compares the paying amount against it.
     */
    var balance: Double = 0.0

    /**
     * Request code passed to startActivityForResult when opening a deposit screen.
     */
    val depositRequest = 5484

    /**
     * Fee settings for the current pair, replaced on each successful getPaConfig response. While
     * it is null, calculateValuesAndFactor does nothing; after a pair change the previous config
     * stays in use until the new response arrives.
     */
    var paConfig: PaConfigResponse? = null

    /**
     * Re-entry guard: it is true only during the nested reset call that calculateValuesAndFactor
     * makes on itself, so that call cannot recurse again.
     */
    var doNotCheckPriceEmptyCondition = false
    /**
     * The type-tab listener reacts only while this is true. It starts false, so adding the tabs
     * and the first tab selection in setupViews do not build the form; selectTypeTab controls it
     * afterwards.
     */
    var checkTabChange = false

    /**
     * Set once updateRate has built the form for the first time; applyCategoryPair rebuilds the
     * form only after that.
     */
    var isViewsSetup = false
    /**
     * Makes init() run its setup only once per fragment instance.
     */
    var initialized = false

    var lastText = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout gets the view model, and the fragment becomes its lifecycle owner so that
        // binding expressions can follow observable data.
        val binding: FragmentQuickOrderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_quick_order, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Only calls super; the setup is left to init().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The view must already exist, because setupViews uses requireView(). setupViews sends the
     * history request before setupObservers registers the observers; this works because an
     * observed LiveData delivers its latest value to an observer that starts later.
     */
    fun init() {
        if (!initialized) {
            initialized = true
            setupViews()
            setupObservers()
        }
    }

    var setCurrenciesFromOtherPage = false
    val subscribedChannels = arrayListOf<String>()

    /**
     * The order matters: the rate subscription and tabs come first, the adapter is created on a
     * later main-thread turn, and the tab selection happens while checkTabChange is still false,
     * so nothing rebuilds the form here.
     */
    private fun setupViews() {

        // The channel name is built from the pair current at init time plus a fixed suffix; the
        // call does nothing unless pusher exists and has no channel by that name.
        subscribeFastOrderRateChannel("fastOrder.rate.${targetCurrency}-${baseCurrency}-9aa237bdc443e1d3bfab0305ec993c18a71ca0b35c398fa726a98df31379cc0f")

        //OTC
        resetRateSocket()
        // Drops any earlier rate subscription in U and subscribes to the current pair.
        setupTypeTablayout()
        setupCategoryTablayout()
        setupRecyclerCategoryCurrency()

        //QuickOrdersHistory
        viewModel.getQuickOrders(requireActivity())

        // Tab 0 is buy and tab 1 is sell, throughout this class.
        val tab = requireView().findViewById<CustomTabLayout>(R.id.typeTabLayout).getTabAt(if (isBuy) 0 else 1)
        tab?.select()

        requireView().findViewById<CustomTextView>(R.id.btnMoreQuickOrdersHistory).setOnClickListener {
            U.changeActivity(requireActivity(), QuickOrderHistoryActivity())
        }

    }

    /**
     * Appends one history row per entry of orderHistoryList to the recycler, in list order, and
     * never clears the recycler first. Each row carries the formatted amount, the two currencies,
     * the date, a rate tag and a total tag, a status label and a buy/sell label.
     */
    internal fun setupRecyclerQuickOrderHistory() {


        for (qo in orderHistoryList) {

            val currencyOne = qo.origin_currency_iso_code
            val currencyTwo = qo.target_currency_iso_code
            // Despite its name, this display code comes from the target currency and labels both
            // the rate and the total.
            val currencyOneFa = U.getFaIsoCode(currencyTwo)
            val date = U.getJalaliTime(qo.created_at, "Y/m/d H:m")
            // The amount is formatted from count using both currency codes, so its precision
            // depends on the pair.
            val amountOne = U.getAmount(qo.count.toDouble(), qo.origin_currency_iso_code, qo.target_currency_iso_code, true)
            val rateAmountTwo = U.getAmount(qo.rate.toDouble(), qo.origin_currency_iso_code, qo.target_currency_iso_code, false, true)
            val amountTwo = "$rateAmountTwo $currencyOneFa"
            val tags = arrayListOf<HistoryItemTag>()
            val labels = arrayListOf<HistoryItemLabel>()
            val meta = qo.meta
            val total = qo.meta?.total

            // Tag order is relied on: showQuickOrderDetailsDialog reads tags[0] as the rate and
            // tags[1] as the total.
            tags.add(HistoryItemTag(key = U.getString(R.string.rateWithColon), value = amountTwo))
            // The stored total is preferred; otherwise it is rate * count
            val totalAmount = if (meta != null && total != null) total else qo.rate.toDouble() * qo.count.toDouble()
            // For example, with no meta total, a rate of 50,000 and a count of 2 give a total of
            // 100,000, which is then formatted and labelled with the target currency's display
            // code.
            tags.add(HistoryItemTag(key = U.getString(R.string.totalWithColon), value = "${U.getAmount(totalAmount, qo.origin_currency_iso_code, qo.target_currency_iso_code, true)} $currencyOneFa"))

            val greenColor = resources.getColor(R.color.colorGreenLight)
            val redColor = resources.getColor(R.color.colorRed)

            val statusText = U.getFaWord(qo.status)
            // Green only when the localized status text equals the localized "done" string; every
            // other status gets red.
            labels.add(HistoryItemLabel(text = statusText, bgColor = if (statusText == U.getString(R.string.done)) greenColor else redColor))

            // This local shadows the field isBuy. Only the method value "buy" counts as a buy; any
            // other value is shown as a sell.
            val isBuy = qo.method == "buy"
            labels.add(HistoryItemLabel(text = if (isBuy) U.getString(R.string.buy) else U.getString(R.string.sell), borderColor = if (isBuy) greenColor else redColor))

            val item = HistoryItem(
                amountOne = amountOne,
                currencyOne = currencyOne,
                currencyTwo = currencyTwo,
                date = date,
                tags = tags,
                labels = labels
            )

            requireView().findViewById<CustomRecyclerHistory>(R.id.recyclerQuickOrderHistory).addItem(item)

            // The position received here indexes orderHistoryList, which works because the
            // recycler items were added in list order.
            requireView().findViewById<CustomRecyclerHistory>(R.id.recyclerQuickOrderHistory).onItemSelectListener { position, historyItem ->
                showQuickOrderDetailsDialog(orderHistoryList[position], historyItem)
            }
        }


    }

    /**
     * Builds the detail rows from the HistoryItem already shown rather than formatting the order
     * again; the rate and total come straight from the first two tags.
     */
    private fun showQuickOrderDetailsDialog(quickOrder: QuickOrder, historyItem: HistoryItem) {
        val dialog = CustomMessageDialog()

        dialog.setTitle(U.getString(R.string.orderDetails))

        val currencyOneFa = U.getFaIsoCode(quickOrder.origin_currency_iso_code)

        dialog.addDetail(U.getString(R.string.amount), "${historyItem.amountOne} $currencyOneFa")
        dialog.addDetail(U.getString(R.string.rate), historyItem.tags!![0].value)
        dialog.addDetail(U.getString(R.string.total), historyItem.tags!![1].value)


        // Network-fee and commission rows appear only when meta exists and that particular value
        // is non-null.
        if (quickOrder.meta != null) {

            quickOrder.meta?.networkFee?.let {
                dialog.addDetail(U.getString(R.string.supplyCost), U.getAmount(it, historyItem.currencyOne, historyItem.currencyTwo, false, true))
            }

            if (quickOrder.meta?.commission != null) {
                dialog.addDetail(U.getString(R.string.wage), U.getAmount(quickOrder.meta?.commission!!, historyItem.currencyOne, historyItem.currencyTwo, false, true))
            }

        }

        dialog.addDetail(U.getString(R.string.orderId), quickOrder.id.toString())

        dialog.setNegativeButtonText(U.getString(R.string.exit))

        dialog.onNegativeButtonClick {
            dialog.dismiss()
        }

        dialog.show(this)

    }

    /**
     * The adapter is a lateinit made on the main thread's next turn, before any rate event can
     * build the form (whose base-currency listener calls it).
     */
    private fun setupRecyclerCategoryCurrency() {
        CoroutineScope(Dispatchers.Main).launch {
            // Tapping a category currency opens a buy-or-sell dialog. The description, the button
            // text and the resulting pair depend on configs.otc_template.
            categoryCurrenciesAdapter = CategoryCurrencyAdapter(requireActivity(), categoryCurrencies, object : CategoryCurrencyAdapter.Listener {
                override fun onClick(currency: String) {
                    val dialog = CustomMessageDialog()
                    dialog.setTitle(U.getString(R.string.buyOrSell))

                    if (configs.otc_template == 1) {

                        // With template 1, lastCurrency names the other side mentioned in the
                        // description: "USDT" when IRT itself was tapped, otherwise "IRT".
                        var lastCurrency = "IRT"

                        if (currency.uppercase() == "IRT") {
                            lastCurrency = "USDT"
                        }

                        dialog.setDescription("با توجه به اینکه یک طرف معامله این جفت ارز ریال است، ابتدا باید تتر دریافت کنید سپس از آن برای تبدیل به $lastCurrency استفاده کنید")
                    } else {
                        dialog.setDescription(U.getString(R.string.ifYouHaveOneOfTheseYouCanSellIt))
                    }

                    dialog.setPositiveButtonBackground(R.drawable.bg_transparent_rectangle_radius_ripple)
                    dialog.setPositiveButtonTextColor(R.color.colorPrimaryText)

                    if (configs.otc_template == 1) {
                        dialog.setPositiveButtonText(U.getString(R.string.buyBy) + " ${U.getFaIsoCode(currency)} ")
                    } else {
                        // For any template other than 1, the buy button text is prefixed with the
                        // IRT display code and ") ".
                        dialog.setPositiveButtonText(U.getFaIsoCode("irt") + ") " + U.getString(R.string.buyBy) + " ${U.getFaIsoCode(currency)} ")
                    }

                    dialog.setNegativeButtonText(U.getString(R.string.sellBy) + " ${U.getFaIsoCode(currency)} ")

                    // Buy button. With template 1 the pair is set in upper case: tapping IRT gives
                    // USDT/IRT, and any other currency gives currency/IRT. Other templates keep
                    // the tapped code as the target, set the base to lower-case "irt", and, if the
                    // host is MainActivity, record "usdt" or "irt" as its last quick-order base.
                    dialog.onPositiveButtonClick {
                        if (configs.otc_template == 1) {

                            if (currency.uppercase() == "IRT") {
                                // Called with its default flag, so the tab listener stays silent;
                                // applyCategoryPair does the rebuilding afterwards.
                                selectTypeTab(true)
                                targetCurrency = "USDT"
                                baseCurrency = "IRT"
                            } else {
                                selectTypeTab(true)
                                targetCurrency = currency
                                baseCurrency = "IRT"
                            }

                        } else {
                            selectTypeTab(true)

                            if (requireActivity() is MainActivity) {
                                (requireActivity() as MainActivity).lastQuickOrderBaseCurrency = if (currency.uppercase() == "IRT") {
                                    "usdt"
                                } else {
                                    "irt"
                                }
                            }

                            targetCurrency = currency
                            baseCurrency = "irt"
                        }

                        // Runs after targetCurrency and baseCurrency are assigned, so the
                        // resubscription, fee config and tab texts use the new pair.
                        applyCategoryPair(true)
                        dialog.dismiss()
                    }

                    // Sell button; it mirrors the buy button except for the side passed to
                    // selectTypeTab and applyCategoryPair.
                    dialog.onNegativeButtonClick {

                        if (configs.otc_template == 1) {
                            if (currency.uppercase() == "IRT") {
                                selectTypeTab(false)
                                targetCurrency = "USDT"
                                baseCurrency = "IRT"
                            } else {
                                selectTypeTab(false)
                                targetCurrency = currency
                                baseCurrency = "IRT"
                            }
                        } else {
                            selectTypeTab(false)

                            if (requireActivity() is MainActivity) {
                                (requireActivity() as MainActivity).lastQuickOrderBaseCurrency = if (currency.uppercase() == "IRT") {
                                    "usdt"
                                } else {
                                    "irt"
                                }
                            }

                            targetCurrency = currency
                            baseCurrency = "irt"
                        }

                        applyCategoryPair(false)
                        dialog.dismiss()
                    }

                    dialog.show(requireActivity())
                }
            })

            // The coroutine already runs on Dispatchers.Main, so this switch stays on the same
            // thread.
            withContext(Dispatchers.Main) {
                requireView().findViewById<RecyclerView>(R.id.recyclerCategoryCurrencies).adapter = categoryCurrenciesAdapter
            }
        }
    }

    /**
     * Applies a pair chosen from the category dialog. It sets the side, empties both amount fields
     * and re-requests the rate and fees for the new pair. It rebuilds the form only once one
     * exists, passing true so the terms check is skipped.
     */
    private fun applyCategoryPair(buy: Boolean) {
        isBuy = buy
        requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).clear()
        requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).clear()
        resetRateSocket()
        resetFactor()
        resetTabsText()
        if (isViewsSetup) {
            setupAddQuickOrderViews(true)
        }
    }

    /**
     * beginDelayedTransition on the card animates the layout change caused by showing or hiding
     * the fee breakdown.
     */
    private fun toggleFactor(visible: Boolean) {
        if (visible) {
            TransitionManager.beginDelayedTransition(requireView().findViewById<MaterialCardView>(R.id.cardOTC), AutoTransition())
            requireView().findViewById<LinearLayout>(R.id.lnrFactor).visibility = View.VISIBLE
        } else {
            TransitionManager.beginDelayedTransition(requireView().findViewById<MaterialCardView>(R.id.cardOTC), AutoTransition())
            requireView().findViewById<LinearLayout>(R.id.lnrFactor).visibility = View.GONE
        }
    }

    /**
     * Set by the submit click and read by the checkTermResponse observer, so only a terms check
     * that follows a submit can place an order; cleared when the add-order response arrives.
     */
    var isSubmitButtonClicked = false

    /**
     * Builds, or rebuilds, the form for the current side and pair. The first call comes from
     * updateRate with the default false; tab changes and category picks pass true. The host
     * activity is cast to MainActivity, so any other host throws ClassCastException.
     */
    private fun setupAddQuickOrderViews(isCalledFromTabChangeListener: Boolean = false) {

        (requireActivity() as MainActivity).refreshUserInfo {
            // The notice is shown only when trading is not permitted and the KYC type is type1.
            if (it?.data?.can_trade_crypto?.permission == false && KYCType.projectKYCType == "type1") {
                requireView().findViewById<LinearLayout>(R.id.btnNotif).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.btnNotif).setOnClickListener {
                    U.changeActivity(requireActivity(), AuthenticationActivity())
                }
                requireView().findViewById<CustomTextView>(R.id.txtNotif).text = it?.data?.can_trade_crypto?.message
            }
        }
        // The terms status is requested only on the first build; tab and category rebuilds skip
        // it.
        if (!isCalledFromTabChangeListener) {
            viewModel.checkIsTermAccept(requireActivity())
        }

        // When buying, the first field is what you receive (target) and the second what you pay
        // (base); when selling, the labels swap.
        requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).setHint(getString(if (isBuy) R.string.youReceive else R.string.youPay))
        requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).setHint(getString(if (isBuy) R.string.youPay else R.string.youReceive))
        // Uses the default flag, so the resulting tab selection does not call back into this
        // method through the tab listener.
        selectTypeTab(isBuy)
        setRate()
        setupEditTexts(isCalledFromTabChangeListener)

        requireView().findViewById<CustomTextView>(R.id.txtResultTitle).text = U.getString(if (isBuy) R.string.payableAmount else R.string.netReceipts)

        // The balance row is shown under the field of the currency being paid: the second field
        // when buying, the first field when selling.
        if (isBuy) {
            viewModel.getTotalBalanceOfCurrency(requireActivity(), TotalBalanceOfCurrencyPost(baseCurrency))
            requireView().findViewById<LinearLayout>(R.id.lnrSecondFieldBalance).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.lnrFirstFieldBalance).visibility = View.GONE
        } else {
            viewModel.getTotalBalanceOfCurrency(requireActivity(), TotalBalanceOfCurrencyPost(targetCurrency))
            requireView().findViewById<LinearLayout>(R.id.lnrSecondFieldBalance).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.lnrFirstFieldBalance).visibility = View.VISIBLE
        }
        addTextChangeListeners()

        // The wallets-detail observer fills in the balances, the charge buttons and the max
        // buttons for this pair.
        getWalletDetails()

        setSubmitButtonUI()

        // Submitting does not send the order directly: it requests the terms status, and the
        // checkTermResponse observer sends the order only if no terms are pending and isFormValid
        // passes.
        requireView().findViewById<CustomSubmitButton>(R.id.btnSubmit).onClick {
            viewModel.checkIsTermAccept(requireActivity())
            isSubmitButtonClicked = true
        }

    }

    /**
     * Every observer uses the activity as its lifecycle owner, and each callback reaches the views
     * through requireView().
     */
    private fun setupObservers() {

        // On success the history is rebuilt after a 500 ms delay if the response holds at least
        // one order. The loader is hidden on every path, and a failed response also hides the
        // "more" button.
        viewModel.getQuickOrdersResponse.observe(requireActivity(), Observer {
            if (it != null && isSuccessful(it)) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(500)
                    val orders = it.data?.collection?.data
                    if (orders != null && orders.isNotEmpty()) {
                        orderHistoryList.clear()
                        orderHistoryList.addAll(orders)
                        setupRecyclerQuickOrderHistory()
                        requireView().findViewById<CustomProgressBar>(R.id.recyclerQuickOrderHistoryLoader)
                            .hide(
                                requireView().findViewById<CustomRecyclerHistory>(R.id.recyclerQuickOrderHistory),
                                requireView().findViewById<TextView>(R.id.txtQuickOrdersNoData)
                            )
                    } else {
                        requireView().findViewById<CustomProgressBar>(R.id.recyclerQuickOrderHistoryLoader)
                            .hide(
                                requireView().findViewById<CustomRecyclerHistory>(R.id.recyclerQuickOrderHistory),
                                requireView().findViewById<TextView>(R.id.txtQuickOrdersNoData)
                            )
                    }
                }
            } else {
                requireView().findViewById<CustomProgressBar>(R.id.recyclerQuickOrderHistoryLoader)
                    .hide(
                        requireView().findViewById<CustomRecyclerHistory>(R.id.recyclerQuickOrderHistory),
                        requireView().findViewById<TextView>(R.id.txtQuickOrdersNoData)
                    )
                requireView().findViewById<CustomTextView>(R.id.btnMoreQuickOrdersHistory).visibility = View.GONE
            }
        })

        // Balances are matched by exact, case-sensitive comparison of the wallet code with
        // targetCurrency and baseCurrency; other wallets are ignored, and a balance missing from
        // the response keeps its previous value. Any exception in the handler is swallowed.
        viewModel.walletsDetailResponse.observe(requireActivity(), {
            if (it != null) {
                try {
                    if (isSuccessful(it)) {

                        for (wallet in it.data!!.wallets) {
                            if (wallet.currency_iso_code == targetCurrency) {
                                // Formatting and then parsing again rounds the balance to the
                                // precision used for that currency.
                                balanceOfTargetCurrency = U.stringToDouble(U.getAmount(wallet.balance, wallet.currency_iso_code))
                            } else if (wallet.currency_iso_code == baseCurrency) {
                                balanceOfBaseCurrency = U.stringToDouble(U.getAmount(wallet.balance, wallet.currency_iso_code))
                            }
                        }

                        // These values depend on isBuy and the pair at the moment the response
                        // arrives.
                        balance = if (isBuy) {
                            balanceOfBaseCurrency
                        } else {
                            balanceOfTargetCurrency
                        }

                        val currentCurrency = if (isBuy) {
                            baseCurrency
                        } else {
                            targetCurrency
                        }

                        // IRT balances are labelled with the localized code; other currencies use
                        // the beautified code. The string ends in a space.
                        val balanceWithIsoCode: String = if (currentCurrency == "irt") {
                            "${U.getAmount(balance, currentCurrency)} ${U.getFaIsoCode(currentCurrency)} "
                        } else {
                            "${U.getAmount(balance, currentCurrency)} ${U.getBeautifiedIsoCode(currentCurrency)} "
                        }

                        // Only the charge button beside the paying field is made visible. Both
                        // buttons get a handler that opens the deposit screen for currentCurrency
                        // as captured from this response.
                        if (isBuy) {
                            requireView().findViewById<CustomSmallSubmitButton>(R.id.btnSecondChargeWallet).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<CustomSmallSubmitButton>(R.id.btnFirstChargeWallet).visibility = View.VISIBLE
                        }

                        requireView().findViewById<CustomSmallSubmitButton>(R.id.btnFirstChargeWallet).onClick {
                            goToDepositActivity(currentCurrency)
                        }

                        requireView().findViewById<CustomSmallSubmitButton>(R.id.btnSecondChargeWallet).onClick {
                            goToDepositActivity(currentCurrency)
                        }


                        if (isBuy) {
                            requireView().findViewById<CustomTextView>(R.id.txtSecondFieldBalance).text = balanceWithIsoCode
                            // The max button is hidden when the balance is exactly 0.0. Clicking
                            // it clears the other field, focuses the paying field and writes the
                            // whole balance, so the focus-based calculation treats that field as
                            // the edited one.
                            requireView().findViewById<CustomTextView>(R.id.btnSecondMaxOfBalance).visibility = if (balance == 0.0) View.GONE else View.VISIBLE
                            requireView().findViewById<CustomTextView>(R.id.btnSecondMaxOfBalance).setOnClickListener {
                                requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).clear()
                                requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).requestFocus()
                                // toBigDecimal().toPlainString() avoids exponent notation; for
                                // example, a balance of 1.5E-5 is written as "0.000015".
                                requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).amount = U.stringToDouble(U.getAmount(balance, currentCurrency, null, false, false, false, false)).toBigDecimal().toPlainString()
                            }
                        } else {
                            requireView().findViewById<CustomTextView>(R.id.txtFirstFieldBalance).text = balanceWithIsoCode
                            requireView().findViewById<CustomTextView>(R.id.btnFirstMaxOfBalance).visibility = if (balance == 0.0) View.GONE else View.VISIBLE
                            requireView().findViewById<CustomTextView>(R.id.btnFirstMaxOfBalance).setOnClickListener {
                                requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).clear()
                                requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).requestFocus()
                                requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).amount = U.stringToDouble(U.getAmount(balance, currentCurrency, null, false, false, false, false)).toBigDecimal().toPlainString()
                            }
                        }

                        // Re-checks the red borders and error texts against the balances just
                        // loaded.
                        checkBalance()

                    }
                } catch (e: Exception) {
                }
            }
        })

        viewModel.addQuickOrderResponse.observe(requireActivity(), {
            // Cleared on either outcome, so a later terms response cannot place the order again
            // without a fresh submit.
            isSubmitButtonClicked = false
            requireView().findViewById<CustomSubmitButton>(R.id.btnSubmit).loader(false)
            if (it != null && isSuccessful(it)) {
                U.snack(requireActivity(), R.string.yourRequestSubmitedSuccessfully, 4)
            } else {
                U.snack(requireActivity(), R.string.failedToSubmitRequest, 1)
            }
        })

        viewModel.checkTermResponse.observe(requireActivity(), {
            if (it != null && isSuccessful(it)) {
                // A next value of false means terms are pending: the dialog is shown and no order
                // is sent. Accepting them in that dialog does not resume the submit.
                if (!it.data!!.next) {
                    //Must accept terms
                    showTermsDialog(it.data!!.term)
                } else {
                    //No need to accept terms
                    if (isSubmitButtonClicked && isFormValid()) {
                        //Submit order
                        addQuickOrder()
                    }
                }
            }
        })

        // Only a successful response replaces paConfig; a failure keeps the previous config.
        viewModel.getPaConfigResponse.observe(requireActivity(), { pa ->
            if (pa != null && isSuccessful(pa)) {
                paConfig = pa.data
            }
        })

    }

    private fun getWalletDetails() {
        // Requests the wallets for both currencies of the current pair.
        viewModel.getWalletsDetail(requireActivity(), WalletsDetailPost(arrayListOf(targetCurrency, baseCurrency)))
    }

    /**
     * When called with false, checkTabChange is false during select(), so the listener ignores the
     * change, and it is set to true afterwards so later user taps are handled. When called with
     * true, the listener rebuilds the form and the flag stays true. Selecting the tab that is
     * already selected counts as a reselection, which the listener ignores.
     */
    private fun selectTypeTab(buy: Boolean, checkTabChangeListener: Boolean = false) {

        checkTabChange = checkTabChangeListener
        requireView().findViewById<CustomTabLayout>(R.id.typeTabLayout).getTabAt(if (buy) 0 else 1)?.select()

        if (!checkTabChangeListener) {
            checkTabChange = true
        }

    }

    /**
     * Rebuilds both picker lists, registers the picker callbacks and shows the current pair. The
     * second argument of setCurrency is false only for rebuilds coming from a tab change.
     */
    private fun setupEditTexts(isCalledFromTabChangeListener: Boolean) {

        resetCurrencies()

        requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).setCurrencies(requireActivity() as MainActivity, targetCurrencyList)
        // Picking a target currency re-requests the rate, fees, tab texts, balances, decimal
        // limits and submit text for the new pair.
        requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).onCurrencySelect {
            targetCurrency = it
            resetCurrencies()
            resetRateSocket()
            resetFactor()
            resetTabsText()
            getWalletDetails()
            resetEdittextMaxDecimals()
            setSubmitButtonUI()
        }

        requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).setCurrencies(requireActivity() as MainActivity, baseCurrencyList)
        // Picking a base currency also tells the category adapter about the new base and refreshes
        // the category list, so the adapter must already exist.
        requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).onCurrencySelect {
            baseCurrency = it
            categoryCurrenciesAdapter.currentBaseCurrency = baseCurrency
            resetCurrencies()
            resetRateSocket()
            resetFactor()
            resetTabsText()
            resetCategoryCurrenciesList()
            getWalletDetails()
            resetEdittextMaxDecimals()
        }


        requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).setCurrency(targetCurrency, !isCalledFromTabChangeListener)
        requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).setCurrency(baseCurrency, !isCalledFromTabChangeListener)

        resetEdittextMaxDecimals()

    }

    /**
     * Decimal limits come from U for the current pair, one for each field, and are applied to the
     * fields right away.
     */
    private fun resetEdittextMaxDecimals() {
        firstMaxDecimal = U.getMaxDecimal(targetCurrency, baseCurrency, isFirstField = true)
        secondMaxDecimal = U.getMaxDecimal(targetCurrency, baseCurrency, isSecondField = true)
        requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).maxDecimal(firstMaxDecimal)
        requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).maxDecimal(secondMaxDecimal)
    }

    /**
     * Only requests the new fee config; calculations keep using the old paConfig until the
     * response arrives.
     */
    private fun resetFactor() {
        U.print("$targetCurrency | $baseCurrency", "f208u30f203fu")
        viewModel.getPaConfig(
            requireActivity(),
            GetPaConfigPost(
                origin_currency_iso_code = targetCurrency,
                destination_currency_iso_code = baseCurrency
            )
        )
    }

    /**
     * For example, with the pairs BTC/irt, USDT/irt and BTC/usdt and base "irt", the target
     * choices become BTC and USDT. With base "irt" the base choices are IRT and USDT unless the
     * target is "usdt", in which case only IRT is offered; any other base leaves baseCurrencyList
     * unchanged.
     */
    private fun resetCurrencies() {

        targetCurrencyList.clear()

        if (currencyPairs.isEmpty()) {
            // Throws if the global currency_pairs list is null.
            currencyPairs.addAll(VarHolder.currency_pairs?.filter { it.fast_availability == 1 }!!)
        }

        for (currencyPair in currencyPairs) {
            if (currencyPair.currency2_iso_code == baseCurrency) {
                targetCurrencyList.add(currencyPair.currency1_iso_code.uppercase())
            }
        }

        requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).setCurrencies(requireActivity() as MainActivity, targetCurrencyList)

        if (baseCurrency == "irt" && targetCurrency != "usdt") {
            baseCurrencyList.clear()
            baseCurrencyList.addAll(arrayListOf("irt".uppercase(), "usdt".uppercase()))
        } else if (baseCurrency == "irt" && targetCurrency == "usdt") {
            baseCurrencyList.clear()
            baseCurrencyList.addAll(arrayListOf("irt".uppercase()))
        }

        requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).setCurrencies(
            requireActivity() as MainActivity,
            baseCurrencyList
        )

    }

    private fun resetRateSocket() {
        U.unsubscribeRate()
        U.subscribeRate(targetCurrency, baseCurrency)
    }

    /**
     * Shows the rate of the current side, coloured by comparison with the globally held last rate.
     * For example, going from 100 to 101 shows green, and equal rates show gray. The colour
     * returns to gray after 2000 ms, and the new rate then becomes the reference. Exceptions are
     * ignored.
     */
    private fun setRate() {
        try {
            val rate = if (isBuy) buyRate else sellRate

            requireView().findViewById<CustomTextView>(R.id.txtFeeTitle).text = "${getString(if (isBuy) R.string.buyRate else R.string.sellRate)}:"
            requireView().findViewById<CustomTextView>(R.id.txtFeeCurrencyIsoCode).text = U.getFaIsoCode(baseCurrency)
            requireView().findViewById<CustomTextView>(R.id.txtFee).text = U.getAmount(rate, targetCurrency, baseCurrency, false, true)
            requireView().findViewById<CustomTextView>(R.id.txtFee).setTextColor(resources.getColor(if (rate > VarHolder.lastFastOrderRate) R.color.colorGreenText else if (rate == VarHolder.lastFastOrderRate) R.color.colorGrayText else R.color.colorRedText))
            U.doAfter(2000) {
                requireView().findViewById<CustomTextView>(R.id.txtFee).setTextColor(resources.getColor(R.color.colorGrayText))
            }
            VarHolder.lastFastOrderRate = rate
        } catch (e: Exception) {
        }
    }

    /**
     * setCurrenciesFromOtherPage stays true for 3000 ms after the pair is set from another page.
     * The pair is kept in targetCurrency and baseCurrency too, so a form not built yet opens on it.
     */
    fun setCurrencyPair(targetCurrencyIsoCode: String, baseCurrencyIsoCode: String, isBuy: Boolean) {

        setCurrenciesFromOtherPage = true
        targetCurrency = targetCurrencyIsoCode.lowercase()
        baseCurrency = baseCurrencyIsoCode.lowercase()

        U.doAfter(3000) {
            setCurrenciesFromOtherPage = false
        }

        // The fields get the codes in their original case, while the stored fields hold them
        // lowercased.
        requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).setCurrency(targetCurrencyIsoCode)
        requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).setCurrency(baseCurrencyIsoCode)

        // Passing true lets the tab listener set isBuy and rebuild the form; if that tab is
        // already selected, nothing is rebuilt and isBuy keeps its old value.
        selectTypeTab(isBuy, true)

        // The side is passed explicitly because isBuy may not have been updated by the listener.
        setSubmitButtonUI(isBuy)

    }

    /**
     * Recalculates from whichever field has focus, which is how a new rate reprices an amount
     * already entered.
     */
    private fun updateAmounts() {
        calculateValuesAndFactor(false)
    }

    /**
     * The button names the side and the target currency; the base currency is not shown.
     */
    private fun setSubmitButtonUI(buy: Boolean = this.isBuy) {
        val text =
            if (buy) U.getString(R.string.buy) + " " + U.getFaIsoCode(targetCurrency)
            else U.getString(R.string.sell) + " " + U.getFaIsoCode(targetCurrency)
        requireView().findViewById<CustomSubmitButton>(R.id.btnSubmit).text(text)
    }

    private fun showConfirmDialog() {
        // Snapshots of the rates at the time the dialog opens. Later, this.buyRate and
        // this.sellRate read the live fields; for example, opening at 100 and receiving 101 before
        // confirming dismisses the dialog with a warning.
        val buyRate = buyRate
        val sellRate = sellRate
        val dialog = CustomMessageDialog()

        dialog.setTitle(U.getString(R.string.trade))

        dialog.addDetail(
            key = U.getString(R.string.youPay),
            value = "${requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).amount.toDouble()} ${U.getBeautifiedIsoCode(if (isBuy) baseCurrency else targetCurrency)}",
        )

        dialog.addDetail(
            key = U.getString(R.string.youReceive),
            value = "${requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).amount.toDouble()} ${U.getBeautifiedIsoCode(if (isBuy) targetCurrency else baseCurrency)}",
        )

        dialog.addDetail(
            key = U.getString(R.string.rate),
            value = if (isBuy) buyRate.toString() else sellRate.toString(),
        )

        dialog.setPositiveButtonText(U.getString(R.string.confirm))
        dialog.onPositiveButtonClick {
            // The order is only sent if the rate has not changed since the dialog was opened
            if (isBuy) {
                if (buyRate != this.buyRate) {
                    dialog.dismiss()
                    U.snack(requireActivity(), R.string.theRateHasChanged, 1)
                } else {
                    addQuickOrder()
                }
            } else {
                if (sellRate != this.sellRate) {
                    dialog.dismiss()
                    U.snack(requireActivity(), R.string.theRateHasChanged, 1)
                } else {
                    addQuickOrder()
                }
            }
        }

        dialog.setNegativeButtonText(U.getString(R.string.edit))
        dialog.onNegativeButtonClick {
            dialog.dismiss()
        }

        dialog.show(requireActivity())

    }

    /**
     * The request carries the side, the pair, the live rate of that side and the first field's
     * amount, which is always the target-currency amount. The loader stays on until the add-order
     * observer turns it off.
     */
    private fun addQuickOrder() {
        requireView().findViewById<CustomSubmitButton>(R.id.btnSubmit).loader(true)
        val post = AddQuickOrderPost(
            if (isBuy) "buy" else "sell",
            targetCurrency,
            baseCurrency,
            if (isBuy) buyRate else sellRate,
            requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).amount.toDouble(),
        )
        viewModel.addQuickOrder(requireActivity(), post)
    }

    /**
     * Fails if either field is empty. Otherwise it compares the paying amount (second field when
     * buying, first when selling) with balance; a zero balance always fails. For example, with a
     * balance of 500, an amount of 600 fails with a snack and 500 passes.
     */
    private fun isFormValid(): Boolean {
        if (U.isAmountEmpty(arrayListOf(requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice), requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice)))) {
            return false
        } else {
            val amount =
                requireView().findViewById<CustomAmountEditText>(if (isBuy) R.id.edtSecondPrice else R.id.edtFirstPrice).amount.toDouble()
            if (balance != 0.0) {
                if (balance < amount) {
                    U.snack(requireActivity(), R.string.inventoryIsNotEnough, 1)
                    return false
                } else {
                    return true
                }
            } else {
                U.snack(requireActivity(), R.string.inventoryIsNotEnough, 1)
                return false
            }
        }
    }

    /**
     * The comparison with "irt" is exact, so any other spelling opens the general deposit screen
     * with the code passed as an extra.
     */
    fun goToDepositActivity(currencyIsoCode: String) {
        U.print(currencyIsoCode, "fo2h39fh2083hf")
        if (currencyIsoCode == "irt") {
            startActivityForResult(Intent(requireActivity(), IRTDepositActivity::class.java), depositRequest)
        } else {
            val intent = Intent(requireActivity(), DepositActivity::class.java)
            intent.putExtra("currencyIsoCode", currencyIsoCode)
            startActivityForResult(intent, depositRequest)
        }
    }

    /**
     * Both fields run the same calculation; calculateValuesAndFactor uses focus to tell which
     * field the user edited.
     */
    private fun addTextChangeListeners() {
        requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).onTextChanged {
            calculateValuesAndFactor()
        }

        requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).onTextChanged {
            calculateValuesAndFactor()
        }

    }

    /**
     * Recomputes the other field and the fee breakdown from the amount in the focused field, using
     * the rate of the current side and paConfig. With resetAmounts true it treats the amount as 0,
     * hides the breakdown and writes to neither field, which is how the empty-input reset runs.
     * Programmatic writes set the target field's tag to "" around the write; each direction only
     * writes while the source field's tag is null.
     */
    private fun calculateValuesAndFactor(resetAmounts: Boolean = false) {

        U.print(requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).amount, "f290u30fu203uf")


        // Stays "0.0" on a reset, which parses to an entered amount of zero.
        var enteredText = "0.0"

        val isFirstPriceChanged: Boolean

        // If neither field has focus, for example when a rate update arrives with no field
        // focused, the first field counts as the edited one.
        if (!resetAmounts) {
            if (requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).edittext.isFocused) {
                enteredText = requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).amount
                isFirstPriceChanged = true
            } else if (requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).edittext.isFocused) {
                enteredText = requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).amount
                isFirstPriceChanged = false
            } else {
                enteredText = requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).amount
                isFirstPriceChanged = true
            }
            // The breakdown is shown whenever the text differs from the literal "0.0".
            toggleFactor(enteredText != "0.0")
        } else {
            isFirstPriceChanged = true
            toggleFactor(false)
        }

        U.print("enteredText:$enteredText | isFirstPriceChanged:$isFirstPriceChanged", "r0u23ur023ur209u")

        val enteredAmount = U.stringToDouble(enteredText)

        // With no fee config loaded yet, nothing is computed and the balance check is skipped too.
        if (paConfig != null) {

            // Each of these fee fields must be present, because a null value throws here.
            var networkFeeVarUp = paConfig?.data?.network_fee_var_up!!.toDouble()
            val networkFeeVarDown = paConfig?.data?.network_fee_var_down!!.toDouble()
            var networkFeeFixUp = paConfig?.data?.network_fee_fix_up!!.toDouble()
            val networkFeeFixDown = paConfig?.data?.network_fee_fix_down!!.toDouble()
            // Both commission values default to 0.3 when the config leaves them out.
            val userLevelCommission = (paConfig?.data?.user_level_commission ?: 0.3)
            val userCommission = (paConfig?.data?.user_commission ?: 0.3)
            val commissionUp = paConfig?.data?.fee_up!!.toDouble()
            val commissionDown = paConfig?.data?.fee_down!!.toDouble()

            // From here on the "up" values hold the fees of the selected side
            if (!isBuy) {
                networkFeeVarUp = networkFeeVarDown
                networkFeeFixUp = networkFeeFixDown
            }

            // The discount is the smallest of the three values after U.makePositiveNumbers; for
            // example, 0.2, 0.25 and 0.35 give 0.2.
            val discount = U.makePositiveNumbers(arrayListOf(userLevelCommission, userCommission, if (isBuy) commissionUp else commissionDown)).minOrNull()!!

            val rate = if (isBuy) buyRate else sellRate

            // The rate is formatted for the pair and parsed back below, so the multiplication uses
            // the rounded rate.
            val selectedCurrency = U.getAmount(rate, targetCurrency, baseCurrency, false, true)

            // Value in the base currency
            val totalAmount = if (isFirstPriceChanged) U.stringToDouble(selectedCurrency) * enteredAmount else enteredAmount

            // The full commission is only displayed; the discounted commission is what goes into
            // the final price. Each is rounded to base-currency precision by formatting and
            // parsing again.
            val commission = U.stringToDouble(U.getAmount((if (isBuy) commissionUp else commissionDown) / 100 * totalAmount, baseCurrency))
            val discountedCommission = U.stringToDouble(U.getAmount(discount / 100 * totalAmount, baseCurrency))
            val networkCost = U.stringToDouble(U.getAmount(totalAmount * networkFeeVarUp / 100 + networkFeeFixUp, baseCurrency))

            if (isFirstPriceChanged) {

                if (requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).edittext.tag == null && enteredText.length > 0 && !resetAmounts) {
                    // For example, buying 2 at a rate of 50,000 gives a total of 100,000. With a
                    // discount of 0.2 the commission is 200, and a variable fee of 0.1 plus a
                    // fixed fee of 1,000 gives a network cost of 1,100, so the final price is
                    // 101,300. Selling the same amount gives 98,700.
                    val finalPrice = if (isBuy) totalAmount + networkCost + discountedCommission else totalAmount - networkCost - discountedCommission
                    requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).edittext.tag = ""
                    // The amount is trimmed to the second field's decimal limit before exponent
                    // notation is removed.
                    requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).amount = U.removeScientificNotation(U.limitDecimal(finalPrice, secondMaxDecimal))
                    requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).edittext.tag = null
                    requireView().findViewById<CustomTextView>(R.id.txtNetworkCost).text =
                        "${U.getAmount(networkCost, baseCurrency, null, true)} ${U.getFaIsoCode(baseCurrency)}"
                    requireView().findViewById<CustomTextView>(R.id.txtWagePercent).text = if (isBuy) "($commissionUp%)" else "($commissionDown%)"//Wage
                    requireView().findViewById<CustomTextView>(R.id.txtWage).text =
                        "${U.getAmount(commission, baseCurrency)} ${U.getFaIsoCode(baseCurrency)}"//Wage
                    requireView().findViewById<CustomTextView>(R.id.txtDiscountedWagePercent).text = "($discount%)"//Discounted wage
                    requireView().findViewById<CustomTextView>(R.id.txtDiscountedWage).text =
                        "${U.getAmount(discountedCommission, baseCurrency)} ${U.getFaIsoCode(baseCurrency)}"//Discounted wage
                    requireView().findViewById<CustomTextView>(R.id.txtOrderValue).text =
                        "${U.getAmount(enteredAmount, targetCurrency, baseCurrency, true)} ${U.getFaIsoCode(targetCurrency)}" //Order value
                    U.print(
                        U.getAmount(
                            totalAmount,
                            targetCurrency,
                            baseCurrency,
                            false,
                            false,
                            true
                        ), "28j3f02j39uf")
                    requireView().findViewById<CustomTextView>(R.id.txtTotalValue).text =
                        "${U.getAmount(totalAmount, targetCurrency, baseCurrency, false, false, true)} ${U.getFaIsoCode(baseCurrency)}"//Total value

                    requireView().findViewById<CustomTextView>(R.id.txtGlobalRate).text =
                        "$selectedCurrency ${U.getFaIsoCode(baseCurrency)}"

                    // The rate title names the side only when the base is IRT; other bases use the
                    // global-rate title.
                    if (baseCurrency == "irt") {
                        requireView().findViewById<CustomTextView>(R.id.txtGlobalRateTitle).text = U.getString(if (isBuy) R.string.buyRate else R.string.sellRate)

                    } else {
                        requireView().findViewById<CustomTextView>(R.id.txtGlobalRateTitle).text = U.getString(R.string.globalRate)
                    }

                    // The result line shows the second field's amount with digit grouping, in the
                    // base currency.
                    requireView().findViewById<CustomTextView>(R.id.txtResult).text = "${U.separateNumber(requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).amount)} ${U.getFaIsoCode(baseCurrency)}"

                    requireView().findViewById<CustomTextView>(R.id.txtResultTitle).text =
                        U.getString(if (isBuy) R.string.payableAmount else R.string.netReceipts)

                }

            } else {

                if (requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).edittext.tag == null && enteredText.length > 0) {

                    // This inverts the forward formula to find the target amount from the base
                    // amount the user typed. Using the example above when buying: (101,300 −
                    // 1,000) / (1 + 0.001 + 0.002) = 100,000, and dividing by the rate of 50,000
                    // gives 2. When selling: (98,700 + 1,000) / 0.997 / 50,000 also gives 2.
                    val finalPrice = if (isBuy) {
                        ((enteredAmount - networkFeeFixUp) / (1 + (networkFeeVarUp / 100) + (discount / 100))) / rate
                    } else {
                        ((enteredAmount + networkFeeFixUp) / (1 - (networkFeeVarUp / 100) - (discount / 100))) / rate
                    }

                    U.print(finalPrice.toString(), "fj20309fu2")

                    requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).edittext.tag = ""
                    requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).amount = U.getAmount(finalPrice, targetCurrency, baseCurrency, true, false, false, false)
                    requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).edittext.tag = null

                    requireView().findViewById<CustomTextView>(R.id.txtNetworkCost).text =
                        "${U.getAmount(networkCost, baseCurrency, null, true)} ${U.getFaIsoCode(baseCurrency)}"
                    requireView().findViewById<CustomTextView>(R.id.txtWagePercent).text = if (isBuy) "($commissionUp%)" else "($commissionDown%)"//Wage
                    requireView().findViewById<CustomTextView>(R.id.txtWage).text =
                        "${U.getAmount(commission, baseCurrency)} ${U.getFaIsoCode(baseCurrency)}"//Wage
                    requireView().findViewById<CustomTextView>(R.id.txtDiscountedWagePercent).text = "($discount%)"//Discounted wage
                    requireView().findViewById<CustomTextView>(R.id.txtDiscountedWage).text =
                        "${U.getAmount(discountedCommission, baseCurrency)} ${U.getFaIsoCode(baseCurrency)}"//Discounted wage
                    requireView().findViewById<CustomTextView>(R.id.txtOrderValue).text =
                        "${U.getAmount(finalPrice, targetCurrency, baseCurrency, true)} ${U.getFaIsoCode(targetCurrency)}" //Order value
                    // The total value is recomputed from the derived target amount times the rate.
                    requireView().findViewById<CustomTextView>(R.id.txtTotalValue).text =
                        "${U.getAmount(finalPrice * rate, targetCurrency, baseCurrency, false, false, true)} ${U.getFaIsoCode(baseCurrency)}"//Total value

                    requireView().findViewById<CustomTextView>(R.id.txtGlobalRate).text =
                        "$selectedCurrency ${U.getFaIsoCode(baseCurrency)}"

                    if (baseCurrency == "irt") {
                        requireView().findViewById<CustomTextView>(R.id.txtGlobalRateTitle).text = U.getString(if (isBuy) R.string.buyRate else R.string.sellRate)

                    } else {
                        requireView().findViewById<CustomTextView>(R.id.txtGlobalRateTitle).text = U.getString(R.string.globalRate)
                    }

                    requireView().findViewById<CustomTextView>(R.id.txtResult).text = "${U.separateNumber(requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).amount)} ${U.getFaIsoCode(baseCurrency)}"

                    requireView().findViewById<CustomTextView>(R.id.txtResultTitle).text =
                        U.getString(if (isBuy) R.string.payableAmount else R.string.netReceipts)

                }

            }

            // An empty or zero input leads to a nested reset pass, with the guard flag set so that
            // pass cannot recurse, and then clears the opposite field under the tag guard. For
            // example, deleting the first field's text empties the second field.
            if (!doNotCheckPriceEmptyCondition && (enteredText.isEmpty() || (enteredText.isNotEmpty() && U.stringToDouble(enteredText) == 0.0))) {
                doNotCheckPriceEmptyCondition = true
                calculateValuesAndFactor(true)
                doNotCheckPriceEmptyCondition = false
                if (!isFirstPriceChanged) {
                    //Reset first price
                    requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).edittext.tag = ""
                    requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).amount = ""
                    requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).edittext.tag = null
                }

                if (isFirstPriceChanged) {
                    //Reset second price
                    requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).edittext.tag = ""
                    requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).amount = ""
                    requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).edittext.tag = null
                }
            }

            // Runs after every calculation so that the red borders follow the amounts just
            // written.
            checkBalance()

            // When the discount lowers the fee, the full fee is struck through and the discounted
            // row is shown; otherwise the strike is removed and the discounted row is hidden.
            if (discountedCommission < commission) {
                requireView().findViewById<CustomTextView>(R.id.txtWageTitle).paintFlags = requireView().findViewById<CustomTextView>(R.id.txtWageTitle).paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                requireView().findViewById<CustomTextView>(R.id.txtWagePercent).paintFlags = requireView().findViewById<CustomTextView>(R.id.txtWagePercent).paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                requireView().findViewById<CustomTextView>(R.id.txtWage).paintFlags = requireView().findViewById<CustomTextView>(R.id.txtWagePercent).paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                requireView().findViewById<CustomTextView>(R.id.txtDiscountedWageTitle).text = U.getString(R.string.discountedWage)
                requireView().findViewById<CustomTextView>(R.id.txtDiscountedWagePercent).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.txtDiscountedWage).visibility = View.VISIBLE
            } else {
                requireView().findViewById<CustomTextView>(R.id.txtWageTitle).paintFlags = requireView().findViewById<CustomTextView>(R.id.txtWageTitle).paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                requireView().findViewById<CustomTextView>(R.id.txtWagePercent).paintFlags = requireView().findViewById<CustomTextView>(R.id.txtWagePercent).paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                requireView().findViewById<CustomTextView>(R.id.txtWage).paintFlags = requireView().findViewById<CustomTextView>(R.id.txtWagePercent).paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                requireView().findViewById<CustomTextView>(R.id.txtDiscountedWageTitle).text = U.getString(R.string.youDontHaveDiscountedWage)
                requireView().findViewById<CustomTextView>(R.id.txtDiscountedWagePercent).visibility = View.GONE
                requireView().findViewById<CustomTextView>(R.id.txtDiscountedWage).visibility = View.GONE
            }

        }

    }

    /**
     * Resets both fields, then flags only the paying field. For example, when buying with a base
     * balance of 100,000, a second-field amount of 101,300 gets a red border and the error text.
     */
    private fun checkBalance() {
        requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).clearBorderRed()
        requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).clearBorderRed()
        firstBalanceError(false)
        secondBalanceError(false)
        if (isBuy) {
            if (requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).amount.toDouble() > balanceOfBaseCurrency) {
                requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).setBorderRed()
                secondBalanceError(true)
            } else {
                requireView().findViewById<CustomAmountEditText>(R.id.edtSecondPrice).clearBorderRed()
                secondBalanceError(false)
            }
        } else {
            if (requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).amount.toDouble() > balanceOfTargetCurrency) {
                requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).setBorderRed()
                firstBalanceError(true)
            } else {
                requireView().findViewById<CustomAmountEditText>(R.id.edtFirstPrice).clearBorderRed()
                firstBalanceError(false)
            }
        }
    }

    /**
     * The name passed in is used only to look up an existing channel and for logging; the
     * subscription goes through U.subscribeRate() with no arguments. Both the U listener and the
     * channel binding send events to decodeRateEvent.
     */
    private fun subscribeFastOrderRateChannel(channelName: String) {
        if (pusher != null && pusher?.getChannel(channelName) == null) {
            unsubscribeFromAllChannels()
            U.subscribeRate()
            U.rateEventListener {
                decodeRateEvent(it)
            }
            U.rate?.bind(U.rateEventName, object : SubscriptionEventListener {
                override fun onEvent(event: PusherEvent?) {
                    // A null event throws here.
                    decodeRateEvent(event!!)
                }
            })
            U.print("Subscribed to $channelName successfully", "socket")
        }
    }

    /**
     * ask becomes the buy rate and bid the sell rate. If either is missing or cannot be parsed, it
     * becomes 0.0 instead of aborting the whole update. The colour flash and the update are posted
     * to the main thread.
     */
    private fun decodeRateEvent(event: PusherEvent) {
        // Parsing runs on Dispatchers.Default. The pair attached to the update is the fragment's
        // current pair when the result reaches the main thread; it is not read from the event.
        GlobalScope.launch(Dispatchers.Default) {
            try {

                val data = event.data
                // Malformed JSON is caught by the outer try, and the event is dropped.
                val jsonObject = JsonParser.parseString(data).asJsonObject
                U.print("RATE EVENT:$data", "socket")
                val buyRate = try {
                    val cost = jsonObject["otc_rate"].asJsonObject["ask"].asString.toDouble()
                    CoroutineScope(Dispatchers.Main).launch {
                        requireView().findViewById<CustomTextView>(R.id.txtFee).setTextColor(resources.getColor(
                            if (cost > VarHolder.lastFastOrderRate) R.color.colorGreenText else if (cost == VarHolder.lastFastOrderRate) R.color.colorGrayText else R.color.colorRedText))
                        U.doAfter(2000) {
                            requireView().findViewById<CustomTextView>(R.id.txtFee).setTextColor(resources.getColor(R.color.colorGrayText))
                        }
                    }
                    cost
                } catch (e: Exception) {
                    0.0
                }
                val sellRate = try {
                    jsonObject["otc_rate"].asJsonObject["bid"].asString.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                withContext(Dispatchers.Main) {
                    updateRate(SocketFastOrderRateData(targetCurrency, baseCurrency, buyRate, sellRate))
                }

            } catch (e: Exception) {
            }
        }
    }

    /**
     * Stores both rates, refreshes the rate text and reprices any amount entered, then builds the
     * form on the first event. isViewsSetup is set only after setupAddQuickOrderViews returns, so
     * a build that throws is retried on the next event.
     */
    fun updateRate(rateResponse: SocketFastOrderRateData) {
        try {
            buyRate = rateResponse.buyRate
            sellRate = rateResponse.sellRate
            setRate()
            updateAmounts()
            if (!isViewsSetup) {
                setupAddQuickOrderViews()
                isViewsSetup = true
            }
        } catch (e: Exception) {
        }
    }

    private fun unsubscribeFromAllChannels() {
        for (ch in subscribedChannels) {
            pusher?.unsubscribe(ch)
        }
    }

    /**
     * Tab 0 is buy and tab 1 is sell. The listener acts only while checkTabChange is true; any
     * selection other than position 1, including a null tab, is treated as buy.
     */
    private fun setupTypeTablayout() {

        addTypeTab("${U.getFaIsoCode(targetCurrency)} ${U.getString(R.string.buy2)}")
        addTypeTab("${U.getFaIsoCode(targetCurrency)} ${U.getString(R.string.sell2)}")

        requireView().findViewById<CustomTabLayout>(R.id.typeTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (checkTabChange) {
                    if (tab != null && tab.position == 1) {
                        isBuy = false
                        setupAddQuickOrderViews(true)
                    } else {
                        isBuy = true
                        setupAddQuickOrderViews(true)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun addTypeTab(title: String) {
        requireView().findViewById<CustomTabLayout>(R.id.typeTabLayout).addTab(requireView().findViewById<CustomTabLayout>(R.id.typeTabLayout).newTab().setText(title))
    }

    /**
     * Renames both tabs after the target currency changes; the tab positions stay the same.
     */
    private fun resetTabsText() {
        requireView().findViewById<CustomTabLayout>(R.id.typeTabLayout).getTabAt(0)?.text = "${U.getFaIsoCode(targetCurrency)} ${U.getString(R.string.buy2)}"
        requireView().findViewById<CustomTabLayout>(R.id.typeTabLayout).getTabAt(1)?.text = "${U.getFaIsoCode(targetCurrency)} ${U.getString(R.string.sell2)}"
    }

    /**
     * The categories come from configs, and each tab index maps to the category at the same index.
     * Selecting a tab replaces the adapter's list with that category's currencies.
     */
    private fun setupCategoryTablayout() {

        val categories = configs.currency_category

        categories?.let {
            for (cat in categories) {
                addCategoryTab(cat.category)
            }
        }

        requireView().findViewById<CustomTabLayout>(R.id.categoryTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (categories != null && !categories.isNullOrEmpty()) {
                    setCategoryCurrenciesList(categories[tab!!.position].currencies)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // After the 1000 ms wait the adapter of setupRecyclerCategoryCurrency exists when the first
        // category's list is loaded.
        U.doAfter(1000) {
            if (categories != null && !categories.isNullOrEmpty()) {
                requireView().findViewById<CustomTabLayout>(R.id.categoryTabLayout).selectTab(requireView().findViewById<CustomTabLayout>(R.id.categoryTabLayout).getTabAt(0))
                setCategoryCurrenciesList(categories.first().currencies)
            }
        }

    }

    /**
     * A null or empty list leaves the previous currencies on screen.
     */
    internal fun setCategoryCurrenciesList(currencies: ArrayList<String>?) {
        if (currencies != null && currencies.isNotEmpty()) {
            categoryCurrencies.clear()
            categoryCurrencies.addAll(currencies)
            categoryCurrenciesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Refreshes the rows so that they reflect the adapter's currentBaseCurrency.
     */
    private fun resetCategoryCurrenciesList() {
        categoryCurrenciesAdapter.notifyDataSetChanged()
    }

    private fun addCategoryTab(title: String) {
        requireView().findViewById<CustomTabLayout>(R.id.categoryTabLayout).addTab(requireView().findViewById<CustomTabLayout>(R.id.categoryTabLayout).newTab().setText(title))
    }

    /**
     * Line breaks written as "<br />" become newlines. Accepting sends the term id and closes the
     * dialog, but does not resend the pending order.
     */
    private fun showTermsDialog(term: Term) {
        val dialog = CustomMessageDialog()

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

        dialog.show(requireActivity())

    }

    /**
     * Shows or hides the balance error under the first field; checkBalance drives it.
     */
    private fun firstBalanceError(visible: Boolean) {
        requireView().findViewById<CustomTextView>(R.id.txtFirstNoBalanceError).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun secondBalanceError(visible: Boolean) {
        requireView().findViewById<CustomTextView>(R.id.txtSecondNoBalanceError).visibility = if (visible) View.VISIBLE else View.GONE
    }


}

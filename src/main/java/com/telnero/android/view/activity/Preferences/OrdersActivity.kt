/*
 * Shows two order histories under two tabs, advance orders and quick orders, above an image
 * slider, and lets an advance order be cancelled from its details dialog. An intent flag picks the
 * starting tab and loader. The view model is then asked for slider images, quick orders and
 * orders. Observers store each list, fill its recycler after a 500 ms pause and hide the loaders.
 * toggleQuickOrdersTablayout decides which recycler or the shared no-data text is visible from the
 * two stored lists. Tapping a row opens a dialog built from that row's tag values. A successful
 * cancel fetches the orders again, which clears and rebuilds the advance list.
 */
package com.telnero.android.view.activity.Preferences

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityOrdersBinding
import com.telnero.android.model.data.ApiOrder
import com.telnero.android.model.data.ApiOrdersResponse
import com.telnero.android.model.data.HistoryItem
import com.telnero.android.model.data.HistoryItemLabel
import com.telnero.android.model.data.HistoryItemTag
import com.telnero.android.model.data.QuickOrder
import com.telnero.android.model.data.QuickOrdersResponse
import com.telnero.android.model.data.SliderImagesResponse
import com.telnero.android.model.data.SliderItem
import com.telnero.android.model.data.SliderItemTwo
import com.telnero.android.model.data.post.CancelOrderPost
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.view.adapter.SliderAdapter
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.OrdersActivityViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_orders.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

var test: Double = VarHolder.totalAmountToIrt
    get() {
        return field
    }
    set(value) {
        field = value
    }

class OrdersActivity : BaseActivity() {

    /**
     * The first access runs setContentView, so the layout exists only after binding has been read.
     */
    private val binding: ActivityOrdersBinding by lazy {
        DataBindingUtil.setContentView(
            this, R.layout.activity_orders
        ) as ActivityOrdersBinding
    }

    private val viewModel = OrdersActivityViewModel()

    /**
     * This holds the last successfully fetched advance orders. toggleQuickOrdersTablayout checks
     * it to choose between the recycler and the no-data text.
     */
    private var orderList = ArrayList<ApiOrder>()
    /**
     * This holds the last successfully fetched quick orders, used the same way for the quick tab's
     * empty check.
     */
    private var quickOrdersList = ArrayList<QuickOrder>()
    var sliderAdapter: SliderAdapter? = null

    /**
     * While this is true, the tab listener ignores selections. It lets the initial programmatic
     * selection pass silently and is set to false right after.
     */
    var onlySwitchTab = true

    /**
     * This comes from the intent extra and selects tab 1 and the quick-order loader when true.
     */
    var openQuickOrderHistory = false
    var selectedOrdersTabLayout: Int = 0


    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This bare read forces the lazy binding, and so inflates the layout, before the view
        // model is attached.
        binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        init()
    }

    private fun init() {
        getIntentData()

        setupObservers()
    }

    private fun getIntentData() {
        // It defaults to false, so the advance-orders tab and loader show unless the caller passes
        // the extra.
        openQuickOrderHistory = intent.getBooleanExtra("openQuickOrderHistory", false)

        // setupViews is called from here, so the flag is read before the loaders and tabs use it.
        setupViews()
    }

    private fun setupViews() {
        displayTitle(this, U.getString(ToolbarTitle.advanceOrderHistory))
        displayBack(this)

        // Exactly one of the two loaders is visible, matching the starting tab.
        recyclerQuickOrderHistoryLoader.visibility = if (openQuickOrderHistory) View.VISIBLE else View.GONE
        recyclerOrderHistoryLoader.visibility = if (openQuickOrderHistory) View.GONE else View.VISIBLE

        setupOrdersTablayout()

        // The three requests are independent. Their results arrive through the observers
        // registered in setupObservers, in whatever order they complete.
        viewModel.getSliderImages(this)

        viewModel.getQuickOrders(this)

        viewModel.getOrders(this)
    }

    /**
     * Inside run, the view model is the receiver. Its LiveData fields resolve directly, and the
     * activity must be named as this@OrdersActivity.
     */
    private fun setupObservers() = viewModel.run {
        // The loader is hidden whether the response is null, failed or successful. On failure,
        // orderList keeps its previous contents.
        getOrdersResponse.observe(this@OrdersActivity, Observer { data ->
            if (data != null) {
                if (isSuccessful(data))
                    (data.data as ApiOrdersResponse).apply {
                        orderList = orders.data
                        setupOrdersHistoryList(orderList)
                    }
            }

            recyclerOrderHistoryLoader.visibility = View.GONE
        })

        quickOrderHistoryResponse.observe(this@OrdersActivity, Observer { data ->
            if (data != null) {
                if (isSuccessful(data))
                    (data.data as QuickOrdersResponse).apply {
                        quickOrdersList = collection.data
                        setupQuickOrdersHistoryList(quickOrdersList)
                    }
            }

            recyclerQuickOrderHistoryLoader.visibility = View.GONE
        })

        sliderImagesResponse.observe(this@OrdersActivity, Observer { data ->
            if (data != null) {
                if (isSuccessful(data))
                    (data.data as SliderImagesResponse).apply {
                        // The slider uses the sliders2 list of the response.
                        setupSliders(sliders2)
                    }
            }

            // This clears the activity-wide loader once the slider response arrives, whatever the
            // outcome.
            loader(this@OrdersActivity, false)
        })

        // After a successful cancel, getOrders goes back through getOrdersResponse, which replaces
        // the advance list with the fresh one.
        cancelOrderResponse.observe(this@OrdersActivity, Observer {
            if (it != null && isSuccessful(it)) {
                U.snack(this@OrdersActivity, R.string.orderCanceledSuccessfully, 4)
                getOrders(this@OrdersActivity)
            }
        })
    }

    private fun setupSliders(sliderImages: ArrayList<SliderItemTwo>) {
        // A new adapter is built on every call, and items are added in the response's order.
        sliderAdapter = SliderAdapter(this, this)

        sliderImages.forEach {
            sliderAdapter?.addItem(SliderItem(it.url, it.target))
        }

        slider.setSliderAdapter(sliderAdapter!!)
    }

    /**
     * Tab position 0 is advance orders and position 1 is quick orders. Every visibility decision
     * relies on this order.
     */
    private fun setupOrdersTablayout() {
        addOrdersTab(U.getString(R.string.advanceOrders))
        addOrdersTab(U.getString(R.string.quickOrder))

        tabLayoutOrders.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (!onlySwitchTab) {
                    // Position 0 passes false (show advance orders). Any other position passes
                    // true (show quick orders).
                    toggleQuickOrdersTablayout(!(tab != null && tab.position == 0))
                    selectedOrdersTabLayout = tab!!.position
                    U.print(tab?.position.toString(), "jf0230fj2309")
                }
            }
        })

        // Keep the listener quiet while the initial tab is selected
        onlySwitchTab = true

        // The selection happens while onlySwitchTab is true, so the listener does nothing. The
        // initial visibility is set later by the list observers.
        tabLayoutOrders.selectTab(tabLayoutOrders.getTabAt(if (openQuickOrderHistory) 1 else 0))

        onlySwitchTab = false
    }

    private fun addOrdersTab(title: String) {
        tabLayoutOrders.addTab(tabLayoutOrders.newTab().setText(title))
    }

    /**
     * A true argument shows the quick-order side. For example, true with an empty quickOrdersList
     * hides both recyclers and shows the no-data text. The two tabs share that one no-data view.
     */
    internal fun toggleQuickOrdersTablayout(visible: Boolean) {
        U.print(visible.toString(), "t0u09rf2093uf")

        if (visible) {
            // This checks quickOrdersList (from the observer), not quickOrderHistoryList, which is
            // filled only after the 500 ms delay.
            if (quickOrdersList.isNotEmpty()) {
                recyclerQuickOrderHistory.visibility = View.VISIBLE
                txtOrdersNoData.visibility = View.GONE
            } else {
                recyclerQuickOrderHistory.visibility = View.GONE
                txtOrdersNoData.visibility = View.VISIBLE
                U.print("alex", "f23iuf02")
            }
            recyclerOrders.visibility = View.GONE
        } else {
            if (orderList.isNotEmpty()) {
                recyclerOrders.visibility = View.VISIBLE
                txtOrdersNoData.visibility = View.GONE
            } else {
                recyclerOrders.visibility = View.GONE
                txtOrdersNoData.visibility = View.VISIBLE
                U.print("morgan", "f23iuf02")
            }
            recyclerQuickOrderHistory.visibility = View.GONE
        }
    }

    /**
     * The rows of recyclerQuickOrderHistory are built from this list, and a tapped row's index is
     * looked up in it.
     */
    private var quickOrderHistoryList = ArrayList<QuickOrder>()
    private fun setupQuickOrdersHistoryList(orders: ArrayList<QuickOrder>) {
        // The coroutine runs on the main thread. delay suspends it for 500 ms without blocking the
        // UI, and the list and views are updated afterwards.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)

            quickOrderHistoryList.addAll(orders)

            withContext(Dispatchers.Main) {
                // A selected tab other than 0 means the quick-order side is showing.
                toggleQuickOrdersTablayout(tabLayoutOrders.selectedTabPosition != 0)

                setupRecyclerQuickOrderHistory()
            }
        }
    }

    /**
     * This adds one row per quick order. Each row's tags hold the rate at index 0 and the total at
     * index 1, and the details dialog reads them by those positions.
     */
    internal fun setupRecyclerQuickOrderHistory() {
        quickOrderHistoryList.forEach {
            val currencyOne = it.origin_currency_iso_code
            val currencyTwo = it.target_currency_iso_code
            val faCurrency = U.getFaIsoCode(currencyTwo)
            val date = U.getJalaliTime(it.created_at, "Y/m/d H:m")
            val amountOne = U.getAmount(it.count.toDouble(), it.origin_currency_iso_code, it.target_currency_iso_code, true)
            val amountTwo = U.getAmount(it.rate.toDouble(), it.origin_currency_iso_code, it.target_currency_iso_code, false, true) +
                    " " + faCurrency
            val tags = ArrayList<HistoryItemTag>()
            val labels = ArrayList<HistoryItemLabel>()
            val meta = it.meta
            val totalPrice = it.meta?.total
            tags.add(HistoryItemTag(U.getString(R.string.rateWithColon), amountTwo))
            // The total is meta.total when present, otherwise rate times count. For example, rate
            // 2.5 and count 4 pass 10.0 to getAmount.
            val amountTotal = U.getAmount(
                    if (meta != null && totalPrice != null) totalPrice else it.rate.toDouble() * it.count.toDouble(),
                    it.origin_currency_iso_code, it.target_currency_iso_code, true) + " " + faCurrency
            tags.add(HistoryItemTag(U.getString(R.string.totalWithColon), amountTotal))
            val colorOne = resources.getColor(R.color.colorGreenLight)
            val colorTwo = resources.getColor(R.color.colorRed)
            val statusText = U.getFaWord(it.status)
            // The status label is green only when its translated text equals the done string, and
            // red otherwise.
            labels.add(HistoryItemLabel(statusText, if (statusText == U.getString(R.string.done)) colorOne else colorTwo))
            val isBuy = it.method == "buy"
            val typeText = U.getString(if (isBuy) R.string.buy else R.string.sell)
            // Buy is green and sell is red. The colour goes in the third argument, with null in
            // the second, unlike the status label.
            labels.add(HistoryItemLabel(typeText, null, if (isBuy) colorOne else colorTwo))
            val item = HistoryItem(amountOne,
                    null, currencyOne, currencyTwo,
                    null, null, date, tags, labels)
            recyclerQuickOrderHistory.addItem(item)
            // The row index i is looked up in quickOrderHistoryList, so the rows must stay in the
            // same order as that list.
            recyclerQuickOrderHistory.onItemSelectListener { i, currentItem ->
                val item = quickOrderHistoryList[i]
                showQuickOrderDetailsDialog(item, currentItem)
            }
        }
    }

    /**
     * The rate and total come from the row's tags by position, so they depend on the tag order
     * built in setupRecyclerQuickOrderHistory.
     */
    private fun showQuickOrderDetailsDialog(quickOrder: QuickOrder, historyItem: HistoryItem) {
        CustomMessageDialog().apply {
            title = U.getString(R.string.orderDetails)
            // The amount is labelled with the origin currency, while the rate and total strings
            // already carry the target currency.
            val currency = U.getFaIsoCode(quickOrder.origin_currency_iso_code)
            addDetail(U.getString(R.string.amount), historyItem.amountOne + " " + currency)
            addDetail(U.getString(R.string.rate), historyItem.tags!![0].value)
            addDetail(U.getString(R.string.total), historyItem.tags!![1].value)
            // The supply-cost and wage rows appear only when meta exists and that particular field
            // is non-null.
            if (quickOrder.meta != null) {
                val networkFee = quickOrder.meta?.networkFee
                if (networkFee != null)
                    addDetail(U.getString(R.string.supplyCost), U.getAmount(networkFee,
                            historyItem.currencyOne, historyItem.currencyTwo, false, true))
                val commission = quickOrder.meta?.commission
                if (commission != null)
                    addDetail(U.getString(R.string.wage), U.getAmount(commission,
                            historyItem.currencyOne, historyItem.currencyTwo, false, true))
            }
            addDetail(U.getString(R.string.orderId), quickOrder.id.toString())

            negativeButtonText = U.getString(R.string.exit)
            onNegativeButtonClick {
                dismiss()
            }
        }.show(this)
    }

    /**
     * The rows of recyclerOrders are built from this list, and a tapped row's index is looked up
     * in it.
     */
    private var orderHistoryList = ArrayList<ApiOrder>()

    private fun setupOrdersHistoryList(orders: ArrayList<ApiOrder>) {
        // This behaves like the quick order path: a 500 ms pause on the main thread, then the
        // orders replace those in orderHistoryList and in recyclerOrders (a fetch after a cancel
        // brings them all again).
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)

            orderHistoryList.clear()
            orderHistoryList.addAll(orders)

            withContext(Dispatchers.Main) {
                toggleQuickOrdersTablayout(tabLayoutOrders.selectedTabPosition != 0)

                // Clearing first keeps a refetch after a cancel from appending duplicate rows.
                recyclerOrders.clearList()
                setupRecyclerOrderHistory()
            }
        }
    }

    /**
     * This mirrors the quick-order rows. The tags hold the rate at index 0 and the total at index
     * 1, which showOrderDetailsDialog reads by position.
     */
    internal fun setupRecyclerOrderHistory() {
        orderHistoryList.forEach {
            val currencyOne = it.request_currency
            val currencyTwo = it.other_currency
            val faCurrency = U.getFaIsoCode(currencyTwo)
            val date = U.getJalaliTime(it.created_at, "Y/m/d H:m")
            val amountOne = U.getAmount(it.request_count.toDouble(), it.request_currency, it.other_currency, true)
            val amountTwo = U.getAmount(it.rate.toDouble(), it.request_currency, it.other_currency, false, true) +
                    " " + faCurrency
            val tags = ArrayList<HistoryItemTag>()
            val labels = ArrayList<HistoryItemLabel>()
            tags.add(HistoryItemTag(U.getString(R.string.rateWithColon), amountTwo))
            // The total is always request_count times rate. For example, 3 and 120.0 give 360.0.
            val calculatedTotalAmount = it.request_count.toDouble() * it.rate.toDouble()
            tags.add(HistoryItemTag(U.getString(R.string.totalWithColon), U.getAmount(calculatedTotalAmount, it.request_currency, it.other_currency, true) + " " + faCurrency))
            val colorOne = resources.getColor(R.color.colorGreenLight)
            val colorTwo = resources.getColor(R.color.colorRed)
            val colorThree = resources.getColor(R.color.colorBlueLight)
            val colorFour = resources.getColor(R.color.colorBlue)
            val statusText = U.getFaWord(it.status)
            // The status is green when done_count equals request_count, and light blue otherwise.
            labels.add(HistoryItemLabel(statusText, if (it.request_count == it.done_count) colorOne else colorThree))
            val isBuy = it.type == "buy"
            val typeText = U.getString(if (isBuy) R.string.buy else R.string.sell)
            labels.add(HistoryItemLabel(typeText, null, if (isBuy) colorOne else colorTwo))
            // A third, blue label appears only when strategy_id is non-empty.
            if (!it.strategy_id.isNullOrEmpty())
                labels.add(HistoryItemLabel(U.getFaWord(it.strategy_id), colorFour))
            val item = HistoryItem(amountOne, null, currencyOne, currencyTwo, null, null, date, tags, labels)
            recyclerOrders.addItem(item)
            // The index i maps into orderHistoryList, which holds the same orders in the same
            // order as the rows.
            recyclerOrders.onItemSelectListener { i, currentItem ->
                val item = orderHistoryList[i]
                showOrderDetailsDialog(item, currentItem)
            }
        }
    }

    private fun showOrderDetailsDialog(order: ApiOrder, historyItem: HistoryItem) {
        CustomMessageDialog().apply {
            title = U.getString(R.string.orderDetails)
            addDetail(U.getString(R.string.date), historyItem.date)
            val currencyOne = U.getFaIsoCode(order.request_currency)
            addDetail(U.getString(R.string.amount), historyItem.amountOne + " " + currencyOne)
            // This is the other currency of the order, taken from the row and shown as its
            // translated code.
            val currencyTwo = U.getFaIsoCode(historyItem.currencyTwo.toString())
            addDetail(U.getString(R.string.inMarketWith), currencyTwo)
            addDetail(U.getString(R.string.rate), historyItem.tags!![0].value)
            addDetail(U.getString(R.string.total), historyItem.tags!![1].value)
            addDetail(U.getString(R.string.doneCount), U.getAmount(order.done_count.toDouble(), order.request_currency, order.other_currency, true))
            addDetail(U.getString(R.string.type), U.getFaWord(order.type))
            // The condition is empty unless rate2 is non-empty. It is then ">= rate" when side is
            // non-empty and parses to a non-zero Int, and "<= rate" otherwise. For example, side
            // "1" with rate 120 gives ">= 120". side must parse as an integer when present.
            val condition = if (!order.rate2.isNullOrEmpty())
                if (!order.side.isNullOrEmpty() && order.side!!.toInt() != 0)
                ">= " + order.rate
            else "<= " + order.rate else ""
            addDetail(U.getString(R.string.condition), condition)
            if (!order.strategy_id.isNullOrEmpty())
                addDetail(U.getString(R.string.order), U.getFaWord(order.strategy_id))

            // The positive button, styled red, is the cancel action. Its result arrives through
            // the cancelOrderResponse observer.
            positiveButtonText = U.getString(R.string.cancel)
            setPositiveButtonBackground(R.drawable.bg_red_light_rectangle_ripple)
            setPositiveButtonTextColor(R.color.colorPrimaryText)
            onPositiveButtonClick {
                cancelOrder(order)
            }

            negativeButtonText = U.getString(R.string.exit)
            onNegativeButtonClick {
                dismiss()
            }
        }.show(this)
    }

    /**
     * Only the order id is sent. The activity reacts in the cancelOrderResponse observer with a
     * snack and a fresh order fetch.
     */
    private fun cancelOrder(order: ApiOrder) = viewModel.run {
        cancelOrder(this@OrdersActivity, CancelOrderPost(order.id))
    }
}

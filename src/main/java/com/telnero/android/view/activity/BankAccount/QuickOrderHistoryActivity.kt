/*
 * Shows the user's quick order history. onCreate binds the layout to the view model, asks it for
 * the orders, and observes the response. A successful response has its orders appended to
 * orderHistoryList after a short delay. Each order then becomes a HistoryItem with rate and total
 * tags and status and buy/sell labels, and is added to the recycler; the loader is hidden whether
 * or not the response succeeded. Tapping a row opens a details dialog built from the order at that
 * index and the row's tags.
 */
package com.telnero.android.view.activity.BankAccount

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityQuickOrderHistoryBinding
import com.telnero.android.model.data.HistoryItem
import com.telnero.android.model.data.HistoryItemLabel
import com.telnero.android.model.data.HistoryItemTag
import com.telnero.android.model.data.QuickOrder
import com.telnero.android.model.data.QuickOrdersResponse
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomProgressBar
import com.telnero.android.utils.custom.CustomRecyclerHistory
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.QuickOrderHistoryActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickOrderHistoryActivity: BaseActivity() {

    /**
     * The lazy delegate calls setContentView on first access, which is the apply block in
     * onCreate, so the layout is in place before any findViewById call below.
     */
    private val binding:ActivityQuickOrderHistoryBinding by lazy {
        DataBindingUtil.setContentView(this@QuickOrderHistoryActivity,R.layout.activity_quick_order_history)
    }

    private val viewModel: QuickOrderHistoryActivityViewModel = QuickOrderHistoryActivityViewModel()

    /**
     * Row positions in the recycler follow this list's order, because
     * setupRecyclerQuickOrderHistory adds one item per entry in sequence; the click listener uses
     * this to look up an order by index.
     */
    private var orderHistoryList : ArrayList<QuickOrder> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            viewModel = this@QuickOrderHistoryActivity.viewModel
            lifecycleOwner = this@QuickOrderHistoryActivity
        }
        // init runs only after binding has been touched, so the views it looks up already exist.
        init()
    }

    private fun init() {
        setupViews()

        setupObservers()
    }


    private fun setupViews() {
        displayTitle(this, U.getString(ToolbarTitle.quickOrderHistory))
        displayBack(this)

        // The result does not come back from this call; it arrives through
        // quickOrderHistoryResponse, which setupObservers watches.
        viewModel.getQuickOrders(this)


    }

    private fun setupObservers() {
        viewModel.apply {
            quickOrderHistoryResponse.observe(this@QuickOrderHistoryActivity) { response ->
                if(response != null && isSuccessful(response)){
                    // The cast expects data to be a QuickOrdersResponse; the order list sits under
                    // collection.data.
                    val data = (response.data as QuickOrdersResponse).collection.data
                    setupQuickOrdersHistoryList(data)
                }
                else{
                    // On a null or failed response no rows are added, and hide receives the
                    // recycler and the empty-state text view.
                    findViewById<CustomProgressBar>(R.id.recyclerQuickOrderHistoryLoader).hide(
                        findViewById<CustomRecyclerHistory>(R.id.recyclerQuickOrderHistory),
                        findViewById<TextView>(R.id.txtQuickOrdersNoData))
                }
            }
        }
    }

    private fun setupQuickOrdersHistoryList(orders: ArrayList<QuickOrder>) {
        CoroutineScope(Dispatchers.Main).launch {
            // Runs on the main dispatcher, so the 500 ms wait suspends the coroutine without
            // blocking the UI thread.
            delay(500)
            orderHistoryList.addAll(orders)

            withContext(Dispatchers.Main){
                setupRecyclerQuickOrderHistory()
                findViewById<CustomProgressBar>(R.id.recyclerQuickOrderHistoryLoader).hide(
                    findViewById<CustomRecyclerHistory>(R.id.recyclerQuickOrderHistory),
                    findViewById<TextView>(R.id.txtQuickOrdersNoData))
            }

        }
    }

    fun setupRecyclerQuickOrderHistory(){

        orderHistoryList.forEach {

            val origin_currency_iso_code = it.origin_currency_iso_code
            val target_currency_iso_code = it.target_currency_iso_code
            val faIsoCode = U.getFaIsoCode(target_currency_iso_code)
            val dateFormat = "Y/m/d H:m"
            val date = it.created_at

            val time = U.getJalaliTime(date,dateFormat)
            val amountOne = U.getAmount(it.count.toDouble(),it.origin_currency_iso_code,it.target_currency_iso_code, true)
            // The rate is formatted with the currency pair, and the target currency's code from
            // getFaIsoCode is appended.
            val rate = U.getAmount(it.rate.toDouble(),it.origin_currency_iso_code,it.target_currency_iso_code, withCurrency = true)  + " " + faIsoCode

            val tags = ArrayList<HistoryItemTag>()
            val labels = ArrayList<HistoryItemLabel>()

            val meta = it.meta
            val metaTotal = it.meta?.total
            val rateTag = HistoryItemTag(U.getString(R.string.rateWithColon),rate)
            tags.add(rateTag)
            // Uses meta.total when both meta and total are non-null; otherwise it computes rate
            // times count, so a rate of 2.5 and a count of 4 give 10.0 before formatting.
            val totalTag = HistoryItemTag(U.getString(R.string.totalWithColon),U.getAmount(if (meta != null && metaTotal != null) metaTotal else it.rate.toDouble() * it.count.toDouble(),it.origin_currency_iso_code,it.target_currency_iso_code, true) + " " + faIsoCode)
            tags.add(totalTag)

            val colorGreen = resources.getColor(R.color.colorGreenLight)
            val colorRed = resources.getColor(R.color.colorRed)

            val faWord = U.getFaWord(it.status)
            // Only a status whose translated word equals the done string turns green; every other
            // status is shown in red.
            val colorIsGreen = faWord == U.getString(R.string.done)

            val status = HistoryItemLabel(faWord, if (colorIsGreen) colorGreen else colorRed)
            labels.add(status)

            // Only the exact string "buy" counts as a buy; any other value gets the red sell
            // label.
            val method = if (it.method == "buy") true else false

            val methodType = HistoryItemLabel(if (method) U.getString(R.string.buy) else U.getString(R.string.sell),null,  if (method) colorGreen else colorRed)
            labels.add(methodType)


            val item = HistoryItem(
                amountOne,
                null,
                origin_currency_iso_code,
                target_currency_iso_code,
                null,
                null,
                time,
                tags,
                labels

            )

            findViewById<CustomRecyclerHistory>(R.id.recyclerQuickOrderHistory).addItem(item)
            // The listener is set again on every iteration; i is used as an index into
            // orderHistoryList, not into the recycler's own data.
            findViewById<CustomRecyclerHistory>(R.id.recyclerQuickOrderHistory).onItemSelectListener { i, historyItem ->
                historyItem.apply {
                    showQuickOrderDetailsDialog(orderHistoryList[i],this)
                }
            }
        }
    }

    private fun showQuickOrderDetailsDialog(quickOrder : QuickOrder, historyItem : HistoryItem) {
        var customMessageDialog = CustomMessageDialog()

        customMessageDialog.apply {
            title = U.getString(R.string.orderDetails)
            // The amount row uses the origin currency's code, while the rate and total rows reuse
            // text that already carries the target currency's code.
            val faIsoCode = U.getFaIsoCode(quickOrder.origin_currency_iso_code)
            addDetail(U.getString(R.string.amount),historyItem.amountOne + " " + faIsoCode)
            // Index 0 is the rate tag and index 1 the total tag, because they were added in that
            // order; the !! throws if tags is null.
            addDetail(U.getString(R.string.rate),historyItem.tags!![0].value)
            addDetail(U.getString(R.string.total),historyItem.tags!![1].value)
            // The supply cost and wage rows appear only when meta and the matching field are both
            // non-null.
            quickOrder.meta?.apply {
                networkFee?.let {
                    addDetail(U.getString(R.string.supplyCost), U.getAmount(it, historyItem.currencyOne, historyItem.currencyTwo, withCurrency = true))
                }
                commission?.let {
                    addDetail(U.getString(R.string.wage), U.getAmount(it, historyItem.currencyOne, historyItem.currencyTwo, withCurrency = true))
                }
            }
            addDetail(U.getString(R.string.orderId),quickOrder.id.toString())
            negativeButtonText = U.getString(R.string.exit)
            // The exit button only dismisses the dialog.
            onNegativeButtonClick {
                dismiss()
            }
            show(this@QuickOrderHistoryActivity)
        }

    }

}

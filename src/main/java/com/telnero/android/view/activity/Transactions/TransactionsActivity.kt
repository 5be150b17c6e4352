/*
 * Lists the user's transactions page by page, with load-more, pull-to-refresh and a details dialog
 * on tap. The view model publishes each fetched page through transactionsResponse. The observer
 * stores the current and last page numbers, appends the page to transactions and adds its rows to
 * the recycler. Load-more requests currentPage + 1, so those stored numbers drive the next
 * request.
 */
package com.telnero.android.view.activity.Transactions

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityTransactionsBinding
import com.telnero.android.model.data.HistoryItem
import com.telnero.android.model.data.HistoryItemTag
import com.telnero.android.model.data.Transaction
import com.telnero.android.model.data.Transactions
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.TransactionsActivityViewModel
import kotlinx.android.synthetic.main.activity_transactions.*

class TransactionsActivity : BaseActivity() {

    private val binding by lazy { DataBindingUtil.setContentView<ActivityTransactionsBinding>(this, R.layout.activity_transactions) }
    private val viewModel = TransactionsActivityViewModel()
    private var transactions = arrayListOf<Transaction>()
    var currentPage = 0
    var lastPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this@TransactionsActivity
        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews(){
        displayTitle(this@TransactionsActivity, U.getString(ToolbarTitle.transactions))
        displayBack(this@TransactionsActivity)
        // Page 1 is requested before setupObservers runs, yet its observer still gets the result,
        // because a LiveData hands its latest value to new observers.
        viewModel.getTransactions(this, 1)
        btnLoadMore.setOnClickListener {
            toggleRecyclerViewLoader(true)
            viewModel.getTransactions(this, currentPage + 1)
        }
        setupRecyclerTransactions()
        setupSwipRefresh()
    }

    private fun setupObservers(){
        viewModel.transactionsResponse.observe(this, Observer { response ->
            if(response == null || !isSuccessful(response)) return@Observer
            currentPage = (response.data as Transactions).current_page
            lastPage = (response.data as Transactions).last_page
            // transactions holds every page shown, in the recycler's order; page 1 starts it afresh.
            val page = (response.data as Transactions).collection
            if (currentPage == 1) transactions.clear()
            transactions.addAll(page)
            // Only the new page is rendered, because the rows for earlier pages are already in the
            // recycler.
            setupRecyclerTransactions(page)
            swipeRefresh.isRefreshing = false
            // This must run before the last-page check: turning the loader off makes the button
            // visible, and the check below may then hide it again.
            toggleRecyclerViewLoader(false)
            // For example, current_page 3 with last_page 3 hides the button, while 2 with 3 shows
            // it.
            if(currentPage == lastPage) btnLoadMore.visibility = View.GONE
            else btnLoadMore.visibility = View.VISIBLE
            recyclerTransactionsLoader.hide(recyclerTransactions)
        })
    }

    // Turns each transaction into a history row with its amount formatted for its currency and a
    // Jalali date, plus a type tag and a behalf tag only when label and reference are non-null.
    private fun setupRecyclerTransactions(page: List<Transaction> = transactions){
        page.forEach { transaction ->
            val currencyIsoCode = transaction.currency_iso_code
            val count   = U.getAmount(transaction.count, currencyIsoCode)
            val date    = U.getJalaliTime(transaction.created_at, "Y/m/d - H:m")
            val tags    = arrayListOf<HistoryItemTag>()
            transaction.label?.let { tags.add(HistoryItemTag(U.getString(R.string.type),  it)) }
            transaction.reference?.let { tags.add(HistoryItemTag(U.getString(R.string.behalf),  it)) }
            recyclerTransactions.addItem(HistoryItem(count, null, currencyIsoCode, null, null, null, date, tags))
            // Taps index into transactions by row position, so a tap opens the dialog for the
            // transaction at that index.
            recyclerTransactions.onItemSelectListener { position, item ->
                showTransactionDetailsDialog(transactions[position])
            }
        }
    }

    private fun showTransactionDetailsDialog(transaction: Transaction){
        val dialog = CustomMessageDialog()
        dialog.setTitle(U.getString(R.string.transactionDetails))
        val currencyIsoCode = transaction.currency_iso_code
        val faCurrencyIsoCode = U.getFaIsoCode(transaction.currency_iso_code)
        val count = U.getAmount(transaction.count, currencyIsoCode) + " " + faCurrencyIsoCode
        dialog.addDetail(U.getString(R.string.amount),  count)
        dialog.addDetail(U.getString(R.string.type),  transaction.label)
        dialog.addDetail(U.getString(R.string.behalf),  transaction.reference)
        dialog.addDetail(U.getString(R.string.requestDate),  U.getJalaliTime(transaction.created_at!!, "Y/m/d H:m"))
        // Shows the first four and last four characters around a mask, so id 123456789 becomes
        // 1234****6789, while the full id is still passed to addDetail.
        val id = transaction.id.toString().let {
            if(it.isEmpty()) "-" else it.take(4) + "****" + it.takeLast(4)
        }
        dialog.addDetail(U.getString(R.string.transactionId),  id, true, 13, transaction.id.toString())
        dialog.setNegativeButtonText(U.getString(R.string.exit))
        dialog.onNegativeButtonClick { dialog.dismiss() }

        dialog.show(this@TransactionsActivity)
    }

    private fun setupSwipRefresh(){
        swipeRefresh.setColorSchemeResources(R.color.colorAccent)
        swipeRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    // Clears the recycler's rows and requests data again with the view model's default page
    // argument.
    private fun refreshData(){
        recyclerTransactions.clearList()
        viewModel.getTransactions(this)
    }

    // Swaps the spinner and the load-more button so that only one of them shows.
    private fun toggleRecyclerViewLoader(enable: Boolean){
        pbLoadMoreLoader.visibility = if(enable) View.VISIBLE else View.GONE
        btnLoadMore.visibility = if(enable) View.GONE else View.VISIBLE
    }

}

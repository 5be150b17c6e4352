/*
 * Shows the club transaction history as a scrolling list loaded through the view model. onCreate
 * binds the layout and calls setupViews and then setupObservers. setupViews builds the adapter
 * over transactionList and sends the request. The observer then copies a successful response's
 * items into that same list and refreshes the adapter. The loader is hidden whatever the outcome.
 */
package com.telnero.android.view.activity.Club

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnero.android.R
import com.telnero.android.databinding.ActivityClubTransactionsBinding
import com.telnero.android.model.data.ClubTransactions
import com.telnero.android.model.data.ClubTransactionsData
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.view.adapter.ClubTransactionsAdapter
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.ClubTransactionsActivityViewModel
import kotlinx.android.synthetic.main.activity_club_transactions.*

class ClubTransactionsActivity : BaseActivity() {

    // Lazy, so the layout is inflated on first access in onCreate; the synthetic view references
    // used later only resolve after that.
    private val binding: ActivityClubTransactionsBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_club_transactions)
    }
    private val viewModel = ClubTransactionsActivityViewModel()
    // The adapter is handed this same list, so items added here appear once notifyDataSetChanged
    // is called.
    private var transactionList: ArrayList<ClubTransactionsData> = arrayListOf()
    lateinit var clubTransactionsAdapter: ClubTransactionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        displayTitle(this, U.getString(ToolbarTitle.listOfAwardsReceived))
        displayBack(this)
        setupRecyclerClubTransactions()
    }

    private fun setupRecyclerClubTransactions() {
        clubTransactionsAdapter = ClubTransactionsAdapter(
            this,
            transactionList,
            object : ClubTransactionsAdapter.Listener {
                // Tapping a transaction does nothing.
                override fun onClick(data: ClubTransactionsData) {
                }
            })
        recyclerClubTransactions.layoutManager = LinearLayoutManager(this)
        recyclerClubTransactions.adapter = clubTransactionsAdapter
        viewModel.getClubTransactions(this)
    }

    private fun setupObservers() {
        viewModel.clubTransactionsResponse.observe(this, Observer {
            if (it != null && isSuccessful(it)) {
                // Items are appended, not replaced, so each successful delivery adds its page to
                // those already shown.
                transactionList.addAll((it.data as ClubTransactions).collection.data)
                clubTransactionsAdapter.notifyDataSetChanged()
            }
            // A null or unsuccessful response hides the loader too, leaving the list as it is.
            recyclerClubTransactionsLoader.hide(recyclerClubTransactions)
        })
    }
}

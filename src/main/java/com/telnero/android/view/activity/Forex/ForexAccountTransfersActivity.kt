/*
 * Shows the transfers of one forex account. onCreate sets the layout through data binding,
 * attaches the view model with this activity as lifecycle owner, then asks the view model for the
 * account's transfers and observes its response. Each successful response adds one history row to
 * recyclerTransactions. The loader is hidden whether or not the call succeeded.
 */
package com.telnero.android.view.activity.Forex

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityForexAccountTransfersBinding
import com.telnero.android.model.data.ForexAccountTransfers
import com.telnero.android.model.data.HistoryItem
import com.telnero.android.model.data.HistoryItemLabel
import com.telnero.android.model.data.HistoryItemTag
import com.telnero.android.model.data.post.ForexAccountTransfersPost
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.ForexAccountTransfersActivityViewModel
import kotlinx.android.synthetic.main.activity_forex_account_transfers.*

/**
 * Transfers of one forex account, whose id comes in the "account_id" extra.
 */
class ForexAccountTransfersActivity : BaseActivity() {

    // Lazy, so the layout is set on first access, which is the binding assignment in onCreate
    // after super.onCreate.
    private val binding: ActivityForexAccountTransfersBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_forex_account_transfers)
    }
    private val viewModel = ForexAccountTransfersActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // Lets LiveData used in the layout's bindings update along with this activity's lifecycle.
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        displayTitle(this, U.getString(R.string.transactions))
        displayBack(this)
        // A missing "account_id" extra is sent as an empty string rather than null.
        viewModel.getForexAccountTransfers(this, ForexAccountTransfersPost(intent.getStringExtra("account_id") ?: ""))
    }

    private fun setupObservers() {
        viewModel.getForexAccountTransfersResponse.observe(this, Observer {
            // A null or unsuccessful response adds nothing, but still reaches the loader call
            // below.
            if (it != null && isSuccessful(it)) {
                val transfer = (it.data as ForexAccountTransfers).collection
                val tags = arrayListOf(HistoryItemTag(U.getString(R.string.idWithColon), transfer.id.toString()))
                recyclerTransactions.addItem(
                    HistoryItem(
                        U.getAmount(transfer.count, transfer.currency_iso_code), null, transfer.currency_iso_code,
                        null, null, null, U.getJalaliTime(transfer.created_at, "Y/m/d H:m"), tags,
                        arrayListOf(HistoryItemLabel(transfer.label))
                    )
                )
            }
            // Runs on every response, so a failed request also ends the loading state.
            recyclerTransactionsLoader.hide(recyclerTransactions)
        })
    }
}

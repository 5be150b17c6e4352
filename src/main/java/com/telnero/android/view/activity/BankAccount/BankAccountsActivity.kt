/*
 * Lists the user's bank accounts of kind "sheba", deletes one through an options dialog and opens
 * a screen for adding one. onCreate binds the view model, builds the views and the RecyclerView
 * (which starts the first fetch), then registers the observers. Fetched accounts go into a list
 * shared with the adapter. After a successful delete, or when the add screen returns data, the
 * list is cleared and fetched again. The adapter must exist before any response is handled,
 * because the observers notify it.
 */
package com.telnero.android.view.activity.BankAccount

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.databinding.ActivityBankaccountsBinding
import com.telnero.android.model.data.AddBankAccount
import com.telnero.android.model.data.BankAccount
import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.view.adapter.BankAccountsAdapter
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.BankAccountsActivityViewModel
import com.google.gson.Gson

class BankAccountsActivity: BaseActivity() {
    /**
     * The first read of binding, in onCreate, is what calls setContentView, so the findViewById
     * calls in setupViews depend on that read happening first.
     */
    private val binding: ActivityBankaccountsBinding by lazy { DataBindingUtil.setContentView<ActivityBankaccountsBinding>(this,
        R.layout.activity_bankaccounts
    ) }
    private val viewModel = BankAccountsActivityViewModel()
    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged to update the rows.
     */
    private val list = ArrayList<BankAccount>()
    lateinit var adapter: BankAccountsAdapter
    /**
     * onActivityResult compares against this code to recognise a result from
     * AddBankAccountActivity.
     */
    val addBankAccountRequestCode = 6565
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
        displayTitle(this, U.getString(ToolbarTitle.bankAccounts))
        displayBack(this)
        findViewById<ImageView>(R.id.btnAdd).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btnAdd).setOnClickListener {
            goToAddBankAccountActivity()
        }
        setupRecyclerBankAccounts()
    }
    private fun setupRecyclerBankAccounts() {
        adapter = BankAccountsAdapter(this, list, object : BankAccountsAdapter.Listener {
            override fun onClick(bankAccount: BankAccount) {
                showBankAccountOptionsDialog(bankAccount)
            }
        })
        findViewById<RecyclerView>(R.id.recyclerBankAccounts).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerBankAccounts).adapter = adapter
        // Starts the first load; the "sheba" argument selects which kind of account the view model
        // requests.
        viewModel.getBankAccounts(this, "sheba")
    }
    private fun showBankAccountOptionsDialog(card: BankAccount) {
        val dialog = CustomOptionsDialog()
        dialog.setTitle(U.getString(R.string.more))
        // The dialog has a single option, delete, so it takes index 0 in the selection callback.
        dialog.addOption(U.getString(R.string.delete) ,null, null, null, true, 0,  R.drawable.ic_delete, false, false, true)
        dialog.show(this) {
            dialog.onOptionSelectListener { option, which, id ->
                if (which == 0)
                    // The dialog is dismissed whatever option is picked; only index 0 triggers a
                    // delete.
                    deleteBankAccount(card)
                it.dismiss()
            }
        }
    }
    internal fun deleteBankAccount(bankAccount: BankAccount){
        viewModel.deleteBankAccount(this, bankAccount)
    }
    private fun setupObservers() {
        viewModel.bankAccountsResponse.observe(this, Observer {
            if (it != null) {
                if(isSuccessful(it))
                {
                    // Results are appended, not swapped in, so a second fetch without clearing
                    // first would show every account twice.
                    list.addAll((it.data as BankAccountsResponse).data)
                    adapter.notifyDataSetChanged()
                }
            }
        })
        viewModel.deleteBankCardResponse.observe(this, {
            if (it != null) {
                if(isSuccessful(it))
                {
                    refreshBankAccountList()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked, so any non-null data returned under this request code is
        // treated as a successful add.
        if (data != null && requestCode == addBankAccountRequestCode) {
            // The "data" extra must be present: the !! throws if getStringExtra returns null.
            val account = Gson().fromJson(data.getStringExtra("data")!!, AddBankAccount::class.java)
            U.snack(this, R.string.bankAccountAddedSuccessfully, 4)
            refreshBankAccountList()
        }
    }
    private fun goToAddBankAccountActivity() {
        startActivityForResult(Intent(this, AddBankAccountActivity::class.java), addBankAccountRequestCode)
    }
    private fun refreshBankAccountList() {
        // Clearing and notifying before the refetch removes stale rows at once and keeps the
        // observer's addAll from duplicating entries.
        list.clear()
        adapter.notifyDataSetChanged()
        viewModel.getBankAccounts(this, "sheba")
    }
}

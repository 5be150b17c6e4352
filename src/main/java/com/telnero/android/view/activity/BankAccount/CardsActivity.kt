/*
 * Shows the user's saved cards, which the view model fetches with kind "card", in a RecyclerView.
 * Tapping a card opens a one-option dialog to delete it, and the add button opens AddCardActivity.
 * One list is shared with CardsAdapter: fetch responses append to it, while a delete success or a
 * returned add result empties it and requests it again. setupViews runs before setupObservers, so
 * the adapter is already set when the first response arrives.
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
import com.telnero.android.databinding.ActivityCardsBinding
import com.telnero.android.model.data.AddBankAccount
import com.telnero.android.model.data.BankAccount
import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.view.adapter.CardsAdapter
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.CardsActivityViewModel
import com.google.gson.Gson

class CardsActivity: BaseActivity() {
    /**
     * The lazy binding inflates activity_cards on its first access in onCreate, before any view
     * lookups run.
     */
    private val binding: ActivityCardsBinding by lazy { DataBindingUtil.setContentView<ActivityCardsBinding>(this,
        R.layout.activity_cards
    ) }
    private val viewModel = CardsActivityViewModel()
    /**
     * Cards are held as BankAccount objects; the adapter reads this exact instance.
     */
    private val list = ArrayList<BankAccount>()
    lateinit var adapter: CardsAdapter
    /**
     * Request code checked in onActivityResult to pick out the AddCardActivity result.
     */
    val addCardRequestCode = 5456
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
        displayTitle(this, U.getString(ToolbarTitle.cards))
        displayBack(this)
        findViewById<ImageView>(R.id.btnAdd).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btnAdd).setOnClickListener {
            goToAddCardActivity()
        }
        setupRecyclerBankAccounts()
    }
    private fun setupRecyclerBankAccounts() {
        adapter = CardsAdapter(this, list, object : CardsAdapter.Listener {
            override fun onClick(card: BankAccount) {
                showCardOptionsDialog(card)
            }
        })
        findViewById<RecyclerView>(R.id.recyclerCards).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerCards).adapter = adapter
        // The initial load asks the view model for the "card" kind; the same argument is reused on
        // refresh.
        viewModel.getBankAccounts(this, "card")
    }
    private fun showCardOptionsDialog(card: BankAccount) {
        val dialog = CustomOptionsDialog()
        dialog.setTitle(U.getString(R.string.more))
        // Delete is the only option added, which is why the listener treats index 0 as delete.
        dialog.addOption(U.getString(R.string.delete) ,null, null, null, true, 0,  R.drawable.ic_delete, false, false, true)
        dialog.show(this) {
            dialog.onOptionSelectListener { option, which, id ->
                if (which == 0)
                    // Only index 0 deletes; the dialog is closed in every case.
                    deleteBankCard(card)
                it.dismiss()
            }
        }
    }
    internal fun deleteBankCard(card: BankAccount){
        viewModel.deleteBankAccount(this, card)
    }
    private fun setupObservers() {
        viewModel.bankAccountsResponse.observe(this, Observer {
            if (it != null) {
               if(isSuccessful(it))
                {
                    // addAll relies on refreshBankCardList having cleared the list; otherwise the
                    // fetched cards are appended after the existing ones.
                    list.addAll((it.data as BankAccountsResponse).data)
                    adapter.notifyDataSetChanged()
                }
            }
        })
        viewModel.deleteBankCardResponse.observe(this, {
            if (it != null) {
                if(isSuccessful(it))
                {
                    refreshBankCardList()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result is accepted without looking at resultCode, provided data is non-null and the
        // request code matches.
        if (data != null && requestCode == addCardRequestCode) {
            // getStringExtra("data") must return a value, because the !! throws on null.
            val account = Gson().fromJson(data.getStringExtra("data")!!, AddBankAccount::class.java)
            U.snack(this, R.string.bankCardAddedSuccessfully, 4)
            refreshBankCardList()
        }
    }

    private fun goToAddCardActivity() {
        startActivityForResult(Intent(this, AddCardActivity::class.java), addCardRequestCode)
    }

    private fun refreshBankCardList() {
        // The list is emptied and the adapter notified before the new fetch, so the screen never
        // shows old and new cards together.
        list.clear()
        adapter.notifyDataSetChanged()
        viewModel.getBankAccounts(this, "card")
    }
}

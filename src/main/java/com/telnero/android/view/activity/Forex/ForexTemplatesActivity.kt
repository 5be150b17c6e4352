/*
 * Lists Forex account templates and lets the user open one in a dialog to create an account funded
 * in usdt. setupViews asks for the usdt wallet and the templates. The observers keep the balance
 * in usdtBalance and refill the list that the adapter shows. The adapter's listener opens either a
 * details dialog or the create-account dialog. That dialog submits through the view model, and on
 * success the observer dismisses it and requests both templates and wallet again, so the list and
 * the balance refresh.
 */
package com.telnero.android.view.activity.Forex

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnero.android.R
import com.telnero.android.databinding.ActivityForexTemplatesBinding
import com.telnero.android.model.data.ForexTemplate
import com.telnero.android.model.data.ForexTemplates
import com.telnero.android.model.data.ForexUserAccount
import com.telnero.android.model.data.WalletsDetailResponse
import com.telnero.android.model.data.post.ForexCreateAccountPost
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomAmountEditText
import com.telnero.android.utils.custom.CustomDialog
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.adapter.ForexTemplatesAdapter
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.ForexTemplatesActivityViewModel
import kotlinx.android.synthetic.main.activity_forex_templates.*

class ForexTemplatesActivity : BaseActivity() {
    // Assigned in setupRecyclerTemplates; the templates observer calls notifyDataSetChanged on it,
    // so it must exist before a response is delivered.
    lateinit var adapter: ForexTemplatesAdapter
    private val binding: ActivityForexTemplatesBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_forex_templates)
    }
    private val viewModel = ForexTemplatesActivityViewModel()
    // Backing list shared with the adapter; it is cleared and refilled in place rather than
    // reassigned.
    private val list = arrayListOf<ForexTemplate>()
    // Overwritten, along with userAccounts, by each successful templates response.
    var templates: ArrayList<ForexTemplate>? = null
    var userAccounts: ArrayList<ForexUserAccount>? = null
    // Kept so the create-account observer can dismiss the dialog that is open; a new one replaces
    // it on every open.
    var createAccountDialog: CustomDialog? = null
    // Stays 0.0 until a wallet response is parsed, and keeps its last value if a later one fails.
    var usdtBalance: Double = 0.0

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
        displayTitle(this, U.getString(ToolbarTitle.accountTypes))
        displayBack(this)
        getWalletDetails()
        setupRecyclerTemplates()
    }

    private fun setupObservers() {
        viewModel.getForexTemplatesResponse.observe(this, Observer {
            if (it != null && isSuccessful(it)) {
                templates = (it.data as ForexTemplates).templates
                userAccounts = (it.data as ForexTemplates).user_accounts
                list.clear()
                list.addAll(templates!!)
                adapter.notifyDataSetChanged()
                // Only the failure path passes the list and the no-data view to hide; success just
                // removes the loader.
                recyclerForexTemplatesLoader.visibility = View.GONE
            } else {
                recyclerForexTemplatesLoader.hide(
                    recyclerForexTemplates,
                    txtForexTemplatesNoData
                )
            }
        })
        viewModel.walletsDetailResponse.observe(this, Observer {
            try {
                if (it != null && isSuccessful(it)) {
                    // first() throws on an empty wallet list; the empty catch below swallows it
                    // and leaves usdtBalance unchanged.
                    val wallet = (it.data as WalletsDetailResponse).wallets.first()
                    // The raw balance is first formatted for its currency and then parsed back
                    // into a Double.
                    usdtBalance = U.stringToDouble(
                        U.getAmount(
                            wallet.balance,
                            wallet.currency_iso_code
                        )
                    )
                }
            } catch (e: Exception) {
            }
        })
        // Only success is handled, so a failed request leaves the dialog open for another try.
        viewModel.createForexAccountResponse.observe(this, Observer {
            if (it != null && isSuccessful(it)) {
                U.snack(this, R.string.requestSubmitedSuccessfully, 4)
                createAccountDialog?.dismiss()
                viewModel.getForexTemplates(this)
                getWalletDetails()
            }
        })
    }

    private fun setupRecyclerTemplates() {
        adapter = ForexTemplatesAdapter(this, list, object : ForexTemplatesAdapter.Listener {
            override fun onShowMoreClick(data: ForexTemplate) {
                showTemplateAttributesDialog(data)
            }

            override fun onCreateAccountClick(data: ForexTemplate) {
                showCreateAccountDialog(data)
            }
        })
        recyclerForexTemplates.layoutManager = LinearLayoutManager(this)
        recyclerForexTemplates.adapter = adapter
        viewModel.getForexTemplates(this)
    }

    private fun showCreateAccountDialog(data: ForexTemplate) {
        // A fresh dialog is built on every tap, with the template's title and minimum deposit
        // filled in.
        createAccountDialog = CustomDialog()
        val dialogView = U.inflate(this, R.layout.dialog_forex_create_account)
        dialogView.findViewById<CustomTextView>(R.id.txtTitle).text =
            getString(R.string.createAccount2) + " " + data.title
        dialogView.findViewById<CustomTextView>(R.id.txtMinimumDeposit).text =
            data.minimum_deposit.toString() + " " + U.getFaIsoCode("usdt") + " "
        // The balance is read once when the dialog opens and is not updated while it stays open.
        dialogView.findViewById<CustomTextView>(R.id.txtBalance).text =
            U.getAmount(usdtBalance, "usdt") + " " + U.getFaIsoCode("usdt") + " "
        dialogView.findViewById<CustomAmountEditText>(R.id.edtAmount).setCurrency("usdt")
        createAccountDialog?.setView(dialogView)

        createAccountDialog?.run {
            show(this@ForexTemplatesActivity) {
                // Submitting does not close the dialog; the createForexAccountResponse observer
                // dismisses it after success.
                dialogView.findViewById<CustomSubmitButton>(R.id.btnPositive).onClick {
                    val amount = dialogView.findViewById<CustomAmountEditText>(R.id.edtAmount).getAmount()
                    viewModel.createForexAccount(this@ForexTemplatesActivity, ForexCreateAccountPost(data.id, amount))
                }
                dialogView.findViewById<CustomSubmitButton>(R.id.btnNegative).onClick { dismiss() }
            }
        }
    }

    private fun showTemplateAttributesDialog(data: ForexTemplate) {
        CustomMessageDialog().run {
            setTitle(data.title)
            data.list_items.forEach {
                // Each item is split at its first colon, so "Leverage:1:100" gives label
                // "Leverage" and value "1:100". An item with no colon gives the whole text as both
                // label and value.
                addDetail(it.substringBefore(":"), it.substringAfter(":"), false, null, "", false)
            }
            this.show(this@ForexTemplatesActivity)
        }
    }

    private fun getWalletDetails() {
        // Only the usdt wallet is requested, which is why the observer can read the first wallet
        // as the usdt balance.
        val faIsoCode = arrayListOf("usdt")
        viewModel.getWalletsDetail(this, WalletsDetailPost(faIsoCode))
    }

}

/*
 * Shows the user's forex accounts in a list and lets them deposit into, withdraw from, or inspect
 * an account. Loading and wiring run only through init(), which the initialized flag limits to
 * once per instance. One templates response carries both the account templates and the user's
 * accounts; the observer hands them to setupAccountList, which fills the list after a short delay.
 * Tapping a row opens an actions dialog that leads to transfer dialogs, a details dialog or a
 * transfers screen. Transfers post through the view model, and their response observers show a
 * snackbar on success.
 */
package com.telnero.android.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.telnero.android.R
import com.telnero.android.databinding.FragmentForexBinding
import com.telnero.android.model.data.ForexTemplate
import com.telnero.android.model.data.ForexTemplates
import com.telnero.android.model.data.ForexUser
import com.telnero.android.model.data.ForexUserAccount
import com.telnero.android.model.data.HistoryItem
import com.telnero.android.model.data.HistoryItemTag
import com.telnero.android.model.data.post.ForexTransferInPost
import com.telnero.android.model.data.post.ForexTransferOutPost
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomDialog
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.view.activity.Forex.ForexAccountTransfersActivity
import com.telnero.android.view.activity.Forex.ForexTemplatesActivity
import com.telnero.android.view.base.BaseFragment
import com.telnero.android.viewModel.ForexFragmentViewModel

import kotlinx.android.synthetic.main.dialog_forex_transferin.view.*
import kotlinx.android.synthetic.main.fragment_forex.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForexFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    lateinit var binding: FragmentForexBinding
    var transferInDialog: CustomDialog? = null
    /**
     * Row positions in recyclerAccounts follow this list's order, so the select listener's pos
     * indexes straight into it.
     */
    private var accountList = arrayListOf<ForexUserAccount>()
    /**
     * Searched by template_id to find each account's type title.
     */
    private var templateList = arrayListOf<ForexTemplate>()
    /**
     * Built directly as a field, so it lives and dies with this fragment instance rather than
     * surviving configuration changes.
     */
    private val viewModel = ForexFragmentViewModel()
    /**
     * Set before setup runs, so a second init() call never registers the observers twice.
     */
    var initialized: Boolean = false
    /**
     * Holds the accounts from the last successful templates response; stays null until one
     * arrives.
     */
    var userAccounts: ArrayList<ForexUserAccount>? = null
    var templates: ArrayList<ForexTemplate>? = null
    var transferOutDialog: CustomDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_forex, container, false
        )
        binding.viewModel = viewModel
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun init() {
        if (!initialized) {
            initialized = true
            setupViews()
            setupObservers()
        }
    }

    private fun setupViews() {
        // Sends the first templates request; setupObservers registers the handler for its result
        // right after this returns.
        viewModel.getForexTemplates(requireActivity())
        setupSwipRefresh()
        btnCreateAccount.onClick {
            goToForexTemplatesActivity()
        }
    }

    private fun goToForexTemplatesActivity() {
        U.changeActivity(requireActivity(), ForexTemplatesActivity())
    }


    private fun setupObservers() {
        // The observers are tied to the activity's lifecycle, not the fragment view's, so they can
        // fire after the view is gone; the null-view check guards every view access below.
        viewModel.getForexTemplatesResponse.observe(requireActivity()) {
            if (view == null) return@observe
            // The spinner stops on both success and failure.
            swipeRefresh.isRefreshing = false
            if (it != null && isSuccessful(it)) {
                // Rows are cleared before rebuilding, so a swipe refresh replaces the list instead
                // of appending duplicates.
                recyclerAccounts.clearList()
                templates = (it.data as ForexTemplates).templates
                userAccounts = (it.data as ForexTemplates).user_accounts
                setupAccountList(userAccounts!!, templates!!)
            } else recyclerAccountsLoader.hide(recyclerAccounts, txtAccountsNoData)
        }

        // Only success is reported here; nothing is shown for a failed or null response.
        viewModel.forexTransferInResponse.observe(requireActivity()) {
            if (it != null && isSuccessful(it)) U.snack(
                requireActivity(), R.string.theTransferWasSuccessful, 4
            )
        }

        viewModel.forexTransferOutResponse.observe(requireActivity()) {
            if (it != null && isSuccessful(it)) U.snack(
                requireActivity(), R.string.theTransferWasSuccessful, 4
            )
        }
    }

    private fun setupAccountList(
        accounts:ArrayList<ForexUserAccount>,
        templates: ArrayList<ForexTemplate>
    ) {
        // Runs on the main thread after a 500 ms pause. The data lists are refreshed before the
        // view check, so they hold the new data even when the view is already gone.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            accountList.clear()
            templateList.clear()
            accountList.addAll(accounts)
            templateList.addAll(templates)
            if (view == null) return@launch
            withContext(Dispatchers.Main) {
                setupRecyclerAccounts()
                recyclerAccountsLoader.hide(recyclerAccounts, txtAccountsNoData)
            }
        }
    }

    /**
     * Turns each account into a HistoryItem row. The header tags are the account id and the title
     * of the template whose id equals the account's template_id. For example, an account with
     * template_id 3 shows the title of template 3. If no template matches, the title tag gets
     * null.
     */
    fun setupRecyclerAccounts() {
        accountList.forEach {
            U.getFaIsoCode(it.wallet.currency_iso_code)
            // Creation time is formatted with the pattern "Y/m/d H:m".
            val time = U.getJalaliTime(it.created_at, "Y/m/d H:m")
            val amount = U.getAmount(it.wallet.balance, it.wallet.currency_iso_code, prec = true)
            var footerTags = arrayListOf<HistoryItemTag>()
            var headerTags = arrayListOf<HistoryItemTag>()
            it.meta
            val id = HistoryItemTag(
                U.getString(R.string.idWithColon), it.id.toString()
            )
            headerTags.add(id)
            val template = templateList.find { g ->
                it.template_id == g.id
            }
            headerTags.add(
                HistoryItemTag(
                    U.getString(R.string.accountTypeWithColon), template?.title
                )
            )
            val account = HistoryItem(
                amount, null, it.wallet.currency_iso_code, null, null, null, time, headerTags
            )
            // Rows are added in accountList order, which keeps pos and accountList aligned.
            recyclerAccounts.addItem(account)
            recyclerAccounts.onItemSelectListener { pos, item ->
                showAccountActionsDialog(accountList[pos], item)
            }
        }
    }

    private fun showAccountActionsDialog(
        account: ForexUserAccount, historyItem: HistoryItem
    ) {
        // Option ids, not positions, drive the branching in the select listener below.
        val commissionDialog = CustomOptionsDialog()
        commissionDialog.setTitle(
            U.getString(
                R.string.accountActions
            )
        )
        commissionDialog.addOption(
            U.getString(R.string.deposit), id = 0, icon = R.drawable.ic_deposit,
            isEnabled = true
        )
        commissionDialog.addOption(
            U.getString(R.string.withdraw), id = 1, icon = R.drawable.ic_withdraw,
            isEnabled = true
        )
        commissionDialog.addOption(U.getString(R.string.transactions), id = 2, isEnabled = true)
        commissionDialog.addOption(U.getString(R.string.details), id = 3, isEnabled = true)
        // Ids 0, 1 and 3 open their follow-up dialogs, id 2 the account's transfers. Every choice
        // dismisses it.
        commissionDialog.show(this) {
            commissionDialog.onOptionSelectListener { option, pos, id ->
                if (id == 0) showTransferInDialog(account)
                else if (id == 1) showTransferOutDialog(account)
                else if (id == 2) startActivity(Intent(requireActivity(), ForexAccountTransfersActivity::class.java).putExtra("account_id", account.id.toString()))
                else if (id == 3) showAccountDetailsDialog(account.meta.fx_user)
                it.dismiss()
            }
        }
    }

    fun showAccountDetailsDialog(
        forexUser: ForexUser
    ) {
        // The account login is shown in plain text; both passwords are copyable but masked.
        val detailsDialog = CustomMessageDialog()

        detailsDialog.setTitle(U.getString(R.string.accountDetails))
        detailsDialog.addDetail(
            U.getString(R.string.account),
            forexUser.Login.toString(),
            true
        )
        // The masked text is what the dialog displays; the real password goes in only as
        // valueToCopy.
        detailsDialog.addDetail(
            U.getString(R.string.mainPassword),
            "******",
            true,
            valueToCopy = forexUser.MainPassword
        )
        detailsDialog.addDetail(
            U.getString(R.string.investorPassword),
            "******",
            true,
            valueToCopy = forexUser.InvestPassword
        )

        // The exit button only closes the dialog.
        detailsDialog.setNegativeButtonText(U.getString(R.string.exit))
        detailsDialog.onNegativeButtonClick {
            detailsDialog.dismiss()
        }
        detailsDialog.show(this)
    }

    /**
     * Each call creates a new dialog and replaces the stored reference. The positive button sends
     * the amount without dismissing the dialog; only the negative button closes it.
     */
    fun showTransferOutDialog(account: ForexUserAccount) {
        transferOutDialog = CustomDialog()
        val transferOutDialogView = U.inflate(
            requireActivity(),
            R.layout.dialog_forex_transferout
        )
        // The backslash escapes Kotlin string templating, so the literal text is "$USD".
        transferOutDialogView.edtAmount.setMiscellaneousCurrency("\$USD")
        transferOutDialog?.setView(transferOutDialogView)
        transferOutDialog?.show(this) {
            transferOutDialogView.btnPositive.onClick {
                val amount = transferOutDialogView.edtAmount.getAmount()
                // The amount is passed on as the string getAmount returns.
                transferOut(account,  amount)
            }
            transferOutDialogView.btnNegative.onClick {
                it.dismiss()
            }
        }
    }

    /**
     * Posts the account id and amount. The outcome arrives through the forexTransferOutResponse
     * observer, not as a return value.
     */
    fun transferOut(account: ForexUserAccount, amount: String) {
        val forexTransferOutPost = ForexTransferOutPost(account.id, amount)
        viewModel.forexTransferOut(requireActivity(), forexTransferOutPost)
    }

    /**
     * Mirrors showTransferOutDialog, but the amount field uses the "usdt" currency and the amount
     * goes to transferIn.
     */
    fun showTransferInDialog(account: ForexUserAccount) {
        transferInDialog = CustomDialog()
        val transferInDialogView = U.inflate(
            requireActivity(),
            R.layout.dialog_forex_transferin
        )
        transferInDialogView.edtAmount.setCurrency("usdt")
        transferInDialog?.setView(transferInDialogView)
        transferInDialog?.show(this) {
            transferInDialogView.btnPositive.onClick {
                val amount = transferInDialogView.edtAmount.getAmount()
                transferIn(account, amount)
            }
            transferInDialogView.btnNegative.onClick {
                it.dismiss()
            }
        }
    }

    /**
     * The result is delivered through the forexTransferInResponse observer set up in
     * setupObservers.
     */
    fun transferIn(account: ForexUserAccount, amount: String) {
        val forexTransferInPost = ForexTransferInPost(account.id, amount)
        viewModel.forexTransferIn(requireActivity(), forexTransferInPost)
    }

    /**
     * Pulling down reloads the templates; the response observer then stops the spinner and
     * rebuilds the rows.
     */
    private fun setupSwipRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.colorAccent)
        swipeRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * Repeats the same request init() sends, so refreshed accounts go through the same observer
     * path.
     */
    private fun refreshData() {
        viewModel.getForexTemplates(requireActivity())
    }
}

/*
 * Lets the user request a withdrawal from one currency balance: to a chosen bank account when the
 * currency code is "irt", otherwise to a typed wallet address on a chosen network. The currency
 * comes from the intent and can later be switched from the amount field. setupViews sends the
 * view-model requests, and the LiveData observers registered once in setupObservers write the
 * results into fields such as walletBalance and withdrawDetails and into the views. The withdraw
 * button validates the form, opens a code dialog and asks for a verification code. The entered
 * code is submitted as a WithdrawPost, and a successful response finishes the activity with
 * RESULT_OK.
 */
package com.telnero.android.view.activity.Wallet

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityWithdrawBinding
import com.telnero.android.model.data.AvailableNetwork
import com.telnero.android.model.data.BankAccount
import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.model.data.HistoryItem
import com.telnero.android.model.data.HistoryItemLabel
import com.telnero.android.model.data.HistoryItemTag
import com.telnero.android.model.data.SendWithdrawalVerificationCodeResponse
import com.telnero.android.model.data.WalletDetail
import com.telnero.android.model.data.WalletsDetailResponse
import com.telnero.android.model.data.Withdraw
import com.telnero.android.model.data.WithdrawDetails
import com.telnero.android.model.data.WithdrawListResponse
import com.telnero.android.model.data.WithdrawResponse
import com.telnero.android.model.data.WithdrawalFeeResponse
import com.telnero.android.model.data.post.WalletsDetailPost
import com.telnero.android.model.data.post.WithdrawPost
import com.telnero.android.model.data.post.WithdrawalFeePost
import com.telnero.android.utils.KYCType
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomDialog
import com.telnero.android.utils.custom.CustomEdittext
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.utils.helper.NumberTextWatcherForThousand
import com.telnero.android.view.activity.Authentication.AuthenticationActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.WithdrawActivityViewModel
import java.util.ArrayList
import java.util.Locale

class WithdrawActivity : BaseActivity() {

    /**
     * Lazy, so setContentView runs on first access, which is the binding.apply in onCreate; no
     * view may be touched before that.
     */
    private val binding: ActivityWithdrawBinding by lazy {
        DataBindingUtil.setContentView<ActivityWithdrawBinding>(
            this,
            R.layout.activity_withdraw
        )
    }
    /**
     * A new view model is built each time this activity object is created; setupObservers reads
     * its LiveData fields.
     */
    private val viewModel = WithdrawActivityViewModel()

    /**
     * Default when the intent has no "currencyIsoCode" extra; compared with "irt" throughout to
     * choose the bank-account path or the address-and-network path.
     */
    var currencyIsoCode = "irt"
    var walletBalanceString = "0.0"
    /**
     * Set by updateWalletBalance from the wallet response. It starts at 0.0, so until that
     * response arrives any positive amount is flagged as not enough.
     */
    var walletBalance = 0.0

    /**
     * Filled by the withdraw-details observer and reset to null on a currency switch; while it is
     * null the network button shows a snack instead of the list.
     */
    var withdrawDetails: WithdrawDetails? = null
    var dialog: CustomMessageDialog? = null
    var verificationCodeDialog: CustomDialog? = null

    var selectedBankAccount: BankAccount? = null
    var selectedNetwork: AvailableNetwork? = null
    /**
     * Mirrors the history recycler item for item, so a recycler position can index this list
     * directly.
     */
    private var withdrawList: ArrayList<Withdraw> = ArrayList()
    /**
     * setupViews runs again on every currency switch; this flag keeps the thousand-separator
     * watcher and the amount listener from being added more than once.
     */
    private var amountWatchersAdded = false
    /**
     * Only one countdown exists at a time; it is cancelled in onDestroy so its ticks stop writing
     * to the dialog views.
     */
    private var resendTimer: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model and lifecycle owner are set before init so binding expressions and
        // observers are live when the first requests are sent.
        binding.apply {
            viewModel = this@WithdrawActivity.viewModel
            lifecycleOwner = this@WithdrawActivity
        }
        init()
    }

    override fun onDestroy() {
        resendTimer?.cancel()
        super.onDestroy()
    }

    private fun init() {
        getIntentData()
        setupObservers()
    }

    private fun getIntentData() {
        // Lowercased so that an extra such as "IRT" still matches the "irt" comparisons below.
        intent.getStringExtra("currencyIsoCode")?.let {
            currencyIsoCode = it.lowercase()
        }
        binding.edtWithdrawAmount.setCurrency(currencyIsoCode)
        setupViews()
    }

    /**
     * Re-run after each currency change, so everything here reads the current currencyIsoCode, and
     * the listener additions are guarded by amountWatchersAdded.
     */
    private fun setupViews() {
        U.getBeautifiedIsoCode(currencyIsoCode).also {
            displayTitle(
                this,
                U.getString(ToolbarTitle.withdraw) + " " + U.getFaIsoCode(it)
            )
        }
        displayBack(this)

        binding.edtWithdrawAmount.maxDecimal(U.getMaxDecimal(currencyIsoCode))

        if (!amountWatchersAdded) {
            binding.edtWithdrawAmount
                .edittext.addTextChangedListener(
                    NumberTextWatcherForThousand(
                        binding.edtWithdrawAmount.edittext
                    )
                )
        }

        U.print((currencyIsoCode == "irt").toString(), "f029u03uf02")
        U.print(currencyIsoCode, "f029u03uf02")

        // The "irt" path hides the address and network inputs, shows the bank-account button and
        // loads accounts; any other code does the reverse. The permission banner is checked with
        // the matching flag.
        if (currencyIsoCode == "irt") {
            this.toggleWalletAddress(false)
            checkPermissionForThisAction(true)
        } else {
            this.toggleWalletAddress(true)
            checkPermissionForThisAction(false)
        }

        // Asks for the details of a one-item list of codes; the observer takes the first returned
        // wallet as the balance.
        arrayListOf(currencyIsoCode).also {
            viewModel.getWalletsDetail(this, WalletsDetailPost(it))
        }

        viewModel.getWithdrawDetails(this, currencyIsoCode)

        binding.btnMaxOfBalance.setOnClickListener {
            try {
                // toBigDecimal().toPlainString() avoids exponent notation in the field, e.g. a
                // balance of 1.0E-5 is entered as 0.000010.
                binding.edtWithdrawAmount.setAmount(walletBalance.toBigDecimal().toPlainString())
            } catch (e: Exception) {
                U.print(e.localizedMessage, "0fu230fu2309")
            }
        }

        // On each edit, a fee is requested only when the amount is nonzero and a network is
        // chosen; otherwise the fee row is hidden. On the "irt" path the network button is hidden,
        // so the row stays hidden there.
        if (!amountWatchersAdded) binding.edtWithdrawAmount.onTextChanged {
            val amountAsDouble = U.stringToDouble(it)
            if (amountAsDouble != 0.0 && selectedNetwork != null) {
                U.print("f029j30fj023jf093j")
                viewModel.getWithdrawalFee(
                    this,
                    WithdrawalFeePost(
                        currencyIsoCode.lowercase(Locale.getDefault()),
                        selectedNetwork!!.name!!,
                        amountAsDouble
                    )
                )
            } else {
                binding.lnrFee.visibility = View.GONE
            }

            // Only a strictly larger amount is flagged: with a balance of 100, typing 100 clears
            // the error and 150 sets it.
            if (amountAsDouble > walletBalance) {
                binding.edtWithdrawAmount
                    .setError(U.getString(R.string.inventoryIsNotEnough))
            } else {
                binding.edtWithdrawAmount.clearError()
            }
        }
        amountWatchersAdded = true

        viewModel.getWithdrawList(this, currencyIsoCode)

        binding.btnPaste.setOnClickListener {
            // The address field is emptied first so the paste replaces the value rather than
            // adding to it.
            binding.edtWalletAddress.removeValue()
            U.pasteToEdittext(this, binding.edtWalletAddress)
        }

        binding.btnNetwork.onClick {
            if (this.withdrawDetails == null) {
                U.snack(this, R.string.receivingInformation, 2)
            } else {
                showNetworksDialog()
            }
        }

        // A valid form starts the verification flow; the actual withdrawal is sent later with the
        // code from the dialog.
        binding.btnWithdraw.onClick {
            if (isFormValid()) {
                checkCurrencyIsoCodeForWithdraw()
            }
        }

        setEdtWithdrawCurrencies()

        binding.edtWithdrawAmount.onCurrencySelect {
            updateDataByCurrency(it)
        }

    }

    /**
     * Offers as choices only the iso codes of VarHolder.currencies entries whose
     * withdrawal_availability equals 1.
     */
    private fun setEdtWithdrawCurrencies() = binding.edtWithdrawAmount.setCurrencies(
        this,
        VarHolder.currencies.filter { it.withdrawal_availability == 1 }
            .map { it.iso_code } as ArrayList)

    /**
     * currencyIsoCode is set first because setupViews reads it. withdrawDetails is nulled so the
     * old currency's networks cannot be picked before the new details arrive.
     */
    private fun updateDataByCurrency(isoCode: String) {
        currencyIsoCode = isoCode
        withdrawDetails = null
        clearWalletAddress()
        clearNetwork()
        clearBankAccount()
        clearAmount()
        setupViews()
    }

    private fun clearAmount() {
        binding.edtWithdrawAmount.clear()
        binding.edtWithdrawAmount.clearError()
    }

    private fun clearBankAccount() {
        selectedBankAccount = null
        binding.btnBankAccount.reset()
    }

    private fun clearWalletAddress() = binding.edtWalletAddress.setText("")

    private fun clearNetwork() {
        selectedNetwork = null
        binding.btnNetwork.reset()
    }

    /**
     * The banner is shown only when the permission is explicitly false and KYCType.projectKYCType
     * is "type1"; a null permission hides it. Tapping the banner opens AuthenticationActivity, and
     * the text comes from the same permission entry.
     */
    private fun checkPermissionForThisAction(isIRT: Boolean) {
        refreshUserInfo {
            if (isIRT) {
                if (it?.data?.can_withdrawal_fiat?.permission == false && KYCType.projectKYCType == "type1") {
                    binding.btnNotif.visibility = View.VISIBLE
                    binding.btnNotif.setOnClickListener {
                        U.changeActivity(this, AuthenticationActivity())
                    }
                    binding.txtNotif.text = it?.data?.can_withdrawal_fiat?.message
                } else {
                    binding.btnNotif.visibility = View.GONE
                }
            } else {
                if (it?.data?.can_withdrawal_crypto?.permission == false && KYCType.projectKYCType == "type1") {
                    binding.btnNotif.visibility = View.VISIBLE
                    binding.btnNotif.setOnClickListener {
                        U.changeActivity(this, AuthenticationActivity())
                    }
                    binding.txtNotif.text = it?.data?.can_withdrawal_crypto?.message
                } else {
                    binding.btnNotif.visibility = View.GONE
                }
            }
        }
    }


    /**
     * The positive button turns on its loader and starts the same verification flow; the
     * withdraw-response observer turns the loader off again.
     */
    private fun showConfirmDialog() {
        dialog = CustomMessageDialog()
        dialog?.setTitle(U.getString(R.string.areYouSureYouWantToDoThis))
        dialog?.setPositiveButtonText(U.getString(R.string.yes))
        dialog?.setNegativeButtonText(U.getString(R.string.no))
        dialog?.onPositiveButtonClick {
            dialog?.positiveButtonLoader(true)
            checkCurrencyIsoCodeForWithdraw()
        }
        dialog?.onNegativeButtonClick { dialog?.dismiss() }
        dialog?.show(this)
    }

    /**
     * Runs on each withdraw tap: the code dialog is shown first and then a new code is requested,
     * and both happen every time.
     */
    private fun checkCurrencyIsoCodeForWithdraw() {
        showTwoStepVerificationDialog()
        sendWithdrawalVerificationCode()
    }

    private fun sendWithdrawalVerificationCode() {
        viewModel.sendWithdrawalVerificationCode(this)
    }

    /**
     * Options are added in availableNetworks order, so the selected position maps back to the same
     * entry. A null or empty list opens a dialog with no options.
     */
    private fun showNetworksDialog() {
        val dialog = CustomOptionsDialog()
        dialog.setTitle(U.getString(R.string.network))

        val networks = withdrawDetails?.availableNetworks
        networks?.let {
            if (it.isNotEmpty()) {
                it.forEach { network ->
                    dialog.addOption(
                        U.getBeautifiedIsoCode(network.frontend_label)
                    )
                }
            }
        }

        dialog.show(this) {
            dialog.onOptionSelectListener { option, position, value ->
                selectedNetwork = networks?.get(position)
                binding.btnNetwork.value(selectedNetwork!!.frontend_label!!)
                it.dismiss()
            }
        }

    }

    /**
     * Fields that do not apply are sent as null: for "irt" only bank_account_id is set; for
     * another code such as "btc" address and network are set and bank_account_id is null.
     */
    private fun withdraw(verificationCode: String) {

        WithdrawPost(
            currency = currencyIsoCode,
            amount = U.stringToDouble(binding.edtWithdrawAmount.amount),
            address = binding.edtWalletAddress.text.toString().takeIf { currencyIsoCode != "irt" },
            network = selectedNetwork?.name?.takeIf { currencyIsoCode != "irt" },
            bank_account_id = selectedBankAccount?.id?.takeIf { currencyIsoCode == "irt" },
            verification_code = verificationCode
        ).also {
            viewModel.withdraw(this, it)
        }

    }

    /**
     * Rejects an empty amount or the exact text "0.0" before any path check. The balance is not
     * checked here; that error comes only from the amount listener.
     */
    private fun isFormValid(): Boolean {
        if (binding.edtWithdrawAmount.amount.isNullOrEmpty() || binding.edtWithdrawAmount.amount == "0.0") {
            binding.edtWithdrawAmount.setError(U.getString(R.string.requiredField))
            return false
        }

        if (currencyIsoCode == "irt") {
            if (selectedBankAccount == null) {
                U.snack(this, R.string.pleaseChooseTheBankAccount, 1)
                return false
            }
        } else {
            if (U.isEmpty(binding.edtWalletAddress))
                return false
        }

        return true
    }


    /**
     * Closing the address inputs also requests the "sheba" bank accounts, so each switch to the
     * "irt" path reloads them.
     */
    private fun toggleWalletAddress(open: Boolean) {
        if (open) {
            binding.edtWalletAddress.visibility = View.VISIBLE
            binding.btnNetwork.visibility = View.VISIBLE
            binding.btnBankAccount.visibility = View.GONE
        } else {
            binding.edtWalletAddress.visibility = View.GONE
            binding.btnNetwork.visibility = View.GONE
            binding.btnBankAccount.visibility = View.VISIBLE
            viewModel.getBankAccounts(this, "sheba")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupObservers() {

        viewModel.bankAccountsResponse.observe(this) {
            if (it != null) {
                if (isSuccessful(it)) {
                    // The click handler is attached only once accounts arrive and captures this
                    // response, so a later response replaces it with the newer list.
                    binding.btnBankAccount.onClick {
                        val bankAccounts = it.data as BankAccountsResponse
                        showBankAccountsDialog(bankAccounts.data)
                    }
                }
            }
        }

        // The loader is stopped and the code dialog closed for every response, failed ones
        // included; only success shows the snack and, 1000 ms later, finishes with RESULT_OK.
        viewModel.withdrawResponse.observe(this) {
            dialog?.positiveButtonLoader(false)
            verificationCodeDialog?.dismiss()
            if (it != null) {
                if (isSuccessful(it)) {
                    U.snack(this, R.string.requestSubmitedSuccessfully, 4)
                    U.doAfter(1000L) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }

        viewModel.getWithdrawDetailsResponse.observe(this) {
            if (it != null) {
                if (isSuccessful(it)) {
                    withdrawDetails = (it.data as WithdrawResponse).structure
                }
            }
        }

        viewModel.withdrawListResponse.observe(this) {
            if (it != null) {
                if (isSuccessful(it)) {
                    // Both the recycler and the backing list are emptied before refilling, so a
                    // repeated response does not duplicate history rows.
                    binding.recyclerWithdrawList.clearList()
                    withdrawList.clear()
                    val data = (it.data as WithdrawListResponse).collection.data
                    withdrawList.addAll(data!!)
                    setupRecyclerWithdraws()
                }
            }
        }

        viewModel.sendWithdrawalVerificationCodeResponse.observe(this) {
            if (it != null) {
                if (isSuccessful(it)) {
                    (it.data as SendWithdrawalVerificationCodeResponse).staus
                }
            }
        }

        // The fee row is shown only when status is "succeeded". Received is the amount in the
        // field at response time minus the fee; for example, 1.5 minus a fee of 0.1 shows 1.4. The
        // labels use the uppercase code and formatting uses the lowercase one.
        viewModel.withdrawalFeeResponse.observe(this) {
            if (it != null) {
                if (isSuccessful(it)) {
                    if ((it.data as WithdrawalFeeResponse).status == "succeeded") {
                        binding.lnrFee.visibility = View.VISIBLE
                        val isoCode = currencyIsoCode.uppercase(Locale.getDefault())
                        binding.txtFeeCurrencyIsoCode.text = isoCode
                        binding.txtReceivedCurrencyIsoCode.text = isoCode
                        val fee = (it.data as WithdrawalFeeResponse).data.fee
                        binding.txtFeeCount.text = U.getAmount(fee, isoCode.lowercase(Locale.getDefault()))
                        val received = U.stringToDouble(binding.edtWithdrawAmount.amount) - fee
                        binding.txtReceivedCount.text = U.getAmount(received, isoCode.lowercase(Locale.getDefault()))
                    }
                }
            }
        }

        viewModel.walletsDetailResponse.observe(this) {
            if (it != null) {
                if (isSuccessful(it)) {
                    // Only the first wallet is used, matching the single code that was requested.
                    val wallets = (it.data as WalletsDetailResponse?)?.wallets
                    if (!wallets.isNullOrEmpty()) {
                        updateWalletBalance(wallets.first())
                    }
                }
            }
        }

    }

    /**
     * Builds the balance label as the beautified code in uppercase, a space, then the amount
     * formatted for the currency.
     */
    private fun updateWalletBalance(wallet: WalletDetail?) {
        walletBalance = wallet!!.balance
        walletBalanceString =
            U.getBeautifiedIsoCode(currencyIsoCode)
                .uppercase(Locale.getDefault()) + " " + U.getAmount(walletBalance, currencyIsoCode)
        binding.txtBalance.text = walletBalanceString
    }

    @SuppressLint("SetTextI18n")
    private fun showTwoStepVerificationDialog() {
        verificationCodeDialog = CustomDialog()
        val view =
            U.inflate(
                this,
                R.layout.dialog_withdraw_two_step_verification
            )
        val amount =
            U.getAmount(U.stringToDouble(binding.edtWithdrawAmount.amount), currencyIsoCode)
        val isoCode = U.getFaIsoCode(currencyIsoCode)
        view.findViewById<CustomTextView>(R.id.txtAmount).setText(amount + " " + isoCode)
        val address = binding.edtWalletAddress.text
        view.findViewById<CustomTextView>(R.id.txtDestinationWalletAddress)
            .setText(address)

        val phoneNumber = this.userInfo.user.mobile_number
        val email = this.userInfo.user.email

        if (!phoneNumber.isNullOrEmpty()) {
            val text = "$phoneNumber ${if (email.isNullOrEmpty()) U.getString(R.string.enter) else ""}"
            view.findViewById<CustomTextView>(R.id.txtPhoneNumber).text = text
        }

        if (!email.isNullOrEmpty()) {
            val text = "$email ${U.getString(R.string.enter)}"
            view.findViewById<CustomTextView>(R.id.txtEmail).text = text
            view.findViewById<LinearLayout>(R.id.lnrEmail).visibility = View.VISIBLE
        }
        // Started as the dialog opens because checkCurrencyIsoCodeForWithdraw sends a code at the
        // same moment.
        startResendButtonTimer(view)
        verificationCodeDialog?.setView(view)
        verificationCodeDialog?.show(this) {
            // Requests a fresh code and restarts the 60-second lock on this button.
            view.findViewById<CustomTextView>(R.id.btnResendCode).setOnClickListener {

                viewModel.sendWithdrawalVerificationCode(this)
                startResendButtonTimer(view)

            }
            // A code is submitted only when its field is not empty; the dialog stays open until
            // the withdraw response dismisses it.
            view.findViewById<CustomSubmitButton>(R.id.btnPositive).onClick {
                val code = view.findViewById<CustomEdittext>(R.id.edtActivationCode).text.toString()
                if (!U.isEmpty(view.findViewById<CustomEdittext>(R.id.edtActivationCode))) {
                    this.withdraw(code)
                }
            }
            view.findViewById<CustomSubmitButton>(R.id.btnNegative).onClick { it.dismiss() }
        }
    }

    /**
     * Disables resend for 60000 ms with a tick every 1000 ms; the counter shows whole seconds
     * left, e.g. "0 : 45". Any earlier timer is cancelled first so two timers never write to the
     * same views.
     */
    private fun startResendButtonTimer(view: View) {
        view.findViewById<CustomTextView>(R.id.txtCounterDown).visibility = View.VISIBLE
        view.findViewById<CustomTextView>(R.id.btnResendCode).isEnabled = false
        view.findViewById<CustomTextView>(R.id.btnResendCode).setTextColor(resources.getColor(R.color.colorGrayText))
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view.findViewById<CustomTextView>(R.id.txtCounterDown)
                    .setText("0 : ${millisUntilFinished / 1000}")
            }

            override fun onFinish() {
                view.findViewById<CustomTextView>(R.id.txtCounterDown).visibility = View.GONE
                view.findViewById<CustomTextView>(R.id.btnResendCode).isEnabled = true
                view.findViewById<CustomTextView>(R.id.btnResendCode)
                    .setTextColor(resources.getColor(R.color.colorLink))
            }
        }.start()
    }

    /**
     * The label is the iban for "sheba", the card_number for "card" and the iban for any other
     * type. The logo comes from the iban with the true flag for "sheba" and from the card_number
     * otherwise. Positions follow bankAccounts order.
     */
    private fun showBankAccountsDialog(bankAccounts: ArrayList<BankAccount>) {
        val dialog = CustomOptionsDialog()
        dialog.setTitle(U.getString(R.string.bankAccounts))

        bankAccounts.forEach { bankAccount ->
            val item = if (bankAccount.type == "sheba") {
                bankAccount.iban
            } else if (bankAccount.type == "card")
                bankAccount.card_number
            else
                bankAccount.iban
            if (bankAccount.type == "sheba")
                dialog.addOptionIconUrl(
                    item,
                    icon = U.getBankLogoUrl(this, bankAccount.iban, true)
                )
            else
                dialog.addOptionIconUrl(
                    item,
                    icon = U.getBankLogoUrl(this, bankAccount.card_number)
                )
        }

        dialog.show(this) {
            dialog.onOptionSelectListener { option, position, value ->
                selectedBankAccount = bankAccounts[position]
                // Repeats the dialog's label and logo choice so the button shows the same text and
                // icon as the selected option.
                var item =
                    if (selectedBankAccount!!.type == "sheba") selectedBankAccount!!.iban
                    else if (selectedBankAccount!!.type == "card")
                        selectedBankAccount!!.card_number
                    else
                        selectedBankAccount!!.iban

                binding.btnBankAccount.value(item)

                if (selectedBankAccount!!.type == "sheba")
                    binding.btnBankAccount.icon(
                        U.getBankLogoUrl(this, selectedBankAccount!!.iban, true)
                    )
                else
                    binding.btnBankAccount.icon(
                        U.getBankLogoUrl(this, selectedBankAccount!!.card_number)
                    )
                it.dismiss()
            }
        }
    }

    /**
     * Adds one HistoryItem per entry in withdrawList order; the caller has already cleared the
     * recycler.
     */
    @SuppressLint("ResourceType")
    private fun setupRecyclerWithdraws() {
        withdrawList.forEach { withdraw ->
            val isIrt = currencyIsoCode == "irt"
            val date = U.getJalaliTime(withdraw.created_at!!, "Y/m/d H:m")
            val amount = U.getAmount(withdraw.amount!!, currencyIsoCode)
            val tags: ArrayList<HistoryItemTag> = ArrayList()
            val labels: ArrayList<HistoryItemLabel> = ArrayList()

            //tags
            withdraw.bank_account?.also {
                // A card number takes precedence over the iban. The value is masked as the first
                // 4, "****", then the last 4, so "1234567890123456" becomes "1234****3456". The
                // logo is always looked up from the iban.
                val isCardNumber = !it.card_number.isNullOrEmpty()
                val description = if (isCardNumber) it.card_number else it.iban
                val title =
                    if (isCardNumber) U.getString(R.string.cardNumber) else U.getString(R.string.shebaNumber)
                val value = description!!.take(4) + "****" + description.takeLast(4)
                val iconUrl = U.getBankLogoUrl(this, it.iban, true)
                tags.add(HistoryItemTag(title, value, iconUrl = iconUrl))
            }

            // A transaction id tag is added only for codes other than "irt" and is masked the same
            // way.
            withdraw.txid?.let {
                if (it.isNotEmpty() && !isIrt) {
                    val title = U.getString(R.string.txIDEnglishWithColon)
                    val value = it.take(4) + "****" + it.takeLast(4)
                    tags.add(HistoryItemTag(title, value))
                }
            }

            //labels
            val label = withdraw.status
            // Status text is compared with the localized done and rejected strings: green for
            // done, red for rejected, orange for anything else.
            val isDone = withdraw.status == U.getString(R.string.done)
            val isCanceled = withdraw.status == U.getString(R.string.rejected)
            val labelColor =
                if (isDone) resources.getColor(R.color.colorGreenLight)
                else if (isCanceled) resources.getColor(R.color.colorRed) else resources.getColor(R.color.colorOrange)
            labels.add(HistoryItemLabel(label, labelColor))

            // A non-empty network is added as an uppercase blue label, except for "irt".
            withdraw.network?.also {
                if (it.isNotEmpty() && !isIrt) {
                    val text = it.uppercase()
                    val iconColor = resources.getColor(R.color.colorBlueLight)
                    labels.add(HistoryItemLabel(text, iconColor))
                }
            }

            binding.recyclerWithdrawList.addItem(
                HistoryItem(
                    currencyOne = currencyIsoCode,
                    amountOne = amount,
                    date = date,
                    tags = tags,
                    labels = labels
                )
            )

            // The listener is set again on every pass, and the last one stays; the position
            // indexes withdrawList because items were added in the same order.
            binding.recyclerWithdrawList.onItemSelectListener { position, historyItem ->
                showWithdrawDetailsDialog(withdrawList.get(position))
            }

        }

    }

    /**
     * The "irt" branches here use the withdraw's own currency_iso_code, while the amount label and
     * formatting use the activity's currencyIsoCode.
     */
    private fun showWithdrawDetailsDialog(withdraw: Withdraw) {
        val dialog = CustomMessageDialog()
        dialog.setTitle(U.getString(R.string.requestDetails))
        val isIrt = withdraw.currency_iso_code == "irt"
        if (isIrt)
            dialog.addDetail(
                U.getString(R.string.requestId),
                withdraw.code
            )
        val isoCode = U.getBeautifiedIsoCode(currencyIsoCode).uppercase(Locale.getDefault())
        val amount = U.getAmount(withdraw.amount!!, currencyIsoCode)
        val amountWithIsoCode = isoCode + " " + amount
        dialog.addDetail(
            U.getString(R.string.amount),
            amountWithIsoCode
        )

        val registerDate = U.getJalaliTime(withdraw.created_at!!, "Y/m/d H:m")
        val updateDate = U.getJalaliTime(withdraw.updated_at!!, "Y/m/d H:m")
        dialog.addDetail(
            U.getString(R.string.requestDate),
            registerDate
        )
        dialog.addDetail(
            U.getString(R.string.updatedDate),
            updateDate
        )

        dialog.addDetail(
            U.getString(R.string.status),
            withdraw.status
        )

        val transactionId = withdraw.txid
        // Shows the masked id or "-" when there is none; the copy value is the full id, or empty
        // when there is none.
        val numbers = if (!transactionId.isNullOrEmpty())
            transactionId.take(4) + "****" + transactionId.takeLast(4) else "-"
        val copyOnClick = if (!transactionId.isNullOrEmpty()) transactionId else ""
        dialog.addDetail(
            U.getString(R.string.transactionId),
            numbers,
            true,
            13,
            copyOnClick
        )

        // Address and network rows are added only for codes other than "irt", and only when each
        // value is non-empty.
        if (withdraw.currency_iso_code != "irt") {
            if (!withdraw.address.isNullOrEmpty())
                dialog.addDetail(
                    U.getString(R.string.destinationAddress),
                    withdraw.address,
                    true,
                    13
                )

            if (!withdraw.network.isNullOrEmpty())
                dialog.addDetail(
                    U.getString(R.string.network),
                    withdraw.network
                )
        }

        withdraw.bank_account?.also {

            // The row always shows the iban; a card number only changes which logo is fetched.
            if (!it.card_number.isNullOrEmpty())
                dialog.addDetail(
                    U.getString(R.string.destinationAccount),
                    it.iban,
                    U.getBankLogoUrl(this, it.card_number),
                    true,
                    13
                )
            else
                dialog.addDetail(
                    U.getString(R.string.destinationAccount),
                    it.iban,
                    true,
                    13
                )

        }

        dialog.setNegativeButtonText(U.getString(R.string.exit))
        dialog.onNegativeButtonClick { dialog.dismiss() }
        dialog.show(this)
    }


}

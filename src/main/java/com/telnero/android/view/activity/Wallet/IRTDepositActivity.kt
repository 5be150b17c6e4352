/*
 * Runs the Toman deposit screen with two tabs: an online payment gateway and an ID deposit to a
 * bank account. setupViews wires the views and starts requests to the view model for past deposits
 * and bank cards; setupObservers then handles every response through LiveData observers. The
 * gateway path checks the form, asks for a payment URL for the amount and the selected card, and
 * opens that URL. The ID deposit path first asks whether an ID deposit exists, then shows either a
 * generate button or the destination details. Any other currency picked in the amount field is
 * handed to DepositActivity.
 */
package com.telnero.android.view.activity.Wallet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityIrtDepositBinding
import com.telnero.android.model.data.BankAccount
import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.model.data.Deposit
import com.telnero.android.model.data.DepositListResponse
import com.telnero.android.model.data.GenerateIDDeposit
import com.telnero.android.model.data.HistoryItem
import com.telnero.android.model.data.HistoryItemTag
import com.telnero.android.model.data.IDDepositAvailable
import com.telnero.android.model.data.PaymentUrl
import com.telnero.android.model.data.post.PaymentUrlPost
import com.telnero.android.utils.KYCType
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.utils.helper.NumberTextWatcherForThousand
import com.telnero.android.view.activity.Authentication.AuthenticationActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.IRTDepositActivityViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_irt_deposit.*

class IRTDepositActivity : BaseActivity() {

    // The layout is inflated only when binding is first read in onCreate, so the synthetic view
    // references used by the later setup code depend on that line running first.
    private val binding: ActivityIrtDepositBinding by lazy { DataBindingUtil.setContentView<ActivityIrtDepositBinding>(this, R.layout.activity_irt_deposit) }
    private val viewModel = IRTDepositActivityViewModel()

    // Read from the "idDeposit" extra; when true, the ID deposit tab is selected when the screen
    // opens.
    var isIDDepositDefaultView = false
    var currencyIsoCode = "irt"
    // Filled from the bank accounts response; the dialog's option indexes map back into this list.
    val bankAccounts = arrayListOf<BankAccount>()
    var selectedCard: BankAccount? = null
    val SHEBA = "sehba"
    val CARD = "card"
    val OTHER = "other"
    // Null means availability has not been received yet; toggleDepositType asks again only while
    // it is null.
    var isIDDepositAvailable: Boolean? = null


    private var depositList = arrayListOf<Deposit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Requests are issued in setupViews before the observers are attached; a LiveData observer
        // still gets the latest value once it becomes active, so an early response is not lost.
        init()
    }

    private fun init() {
        getIntentData()
        setupObservers()
    }

    private fun getIntentData() {
        // Read before setupViews, because setupTypeTablayout uses it to pick the first tab.
        isIDDepositDefaultView = intent.getBooleanExtra("idDeposit", false)
        setupViews()
    }

    private fun setupViews() {
        displayTitle(this, U.getString(ToolbarTitle.deposit) + " " + U.getFaIsoCode(currencyIsoCode))
        displayBack(this)

        refreshUserInfo {
            // The notice appears only when permission is false and the KYC type is "type1".
            if (it?.data?.can_deposit_fiat?.permission == false && KYCType.projectKYCType == "type1") {
                btnNotif.visibility = View.VISIBLE
                // The notice button leads the user to AuthenticationActivity.
                btnNotif.setOnClickListener {
                    U.changeActivity(this@IRTDepositActivity, AuthenticationActivity())
                }
                txtNotif.text = it?.data?.can_deposit_fiat?.message
            }
        }
        setupTypeTablayout()
        edtDepositAmount.maxDecimal(U.getMaxDecimal(currencyIsoCode))
        edtDepositAmount.setCurrency(currencyIsoCode)
        // The watcher groups digits by thousands while typing; the amount is later parsed with
        // U.stringToDouble.
        edtDepositAmount.edittext.addTextChangedListener(NumberTextWatcherForThousand(edtDepositAmount.edittext))

        viewModel.getDepositList(this, currencyIsoCode)
        btnBankAccount.loader(true)
        // The bank accounts observer clears this loader and selects the first card automatically.
        viewModel.getBankAccounts(this, "card")
        btnGoToPaymentGateway.onClick {
            if (isFormValid()) {
                // The loader stays on until the payment URL observer clears it for any result.
                btnGoToPaymentGateway.loader(true)
                getPaymentUrl()
            }
        }


        btnBankAccount.onClick {
            showBankAccountsDialog(bankAccounts)
        }

        setCurrencies()
        edtDepositAmount.onCurrencySelect {
            // This screen handles only irt, so choosing another currency opens DepositActivity for
            // that ISO code and closes this one.
            val intent = Intent(this, DepositActivity::class.java)
            intent.putExtra("currencyIsoCode", it)
            startActivity(intent)
            finish()
        }
    }

    private fun setCurrencies() {
        val currencies = arrayListOf<String>()
        VarHolder.currencies.forEach {
            // Only currencies with deposit_availability equal to 1 can be chosen, in the order of
            // VarHolder.currencies.
            if (it.deposit_availability == 1)
                currencies.add(it.iso_code)
        }
        edtDepositAmount.setCurrencies(this,currencies)
    }

    private fun getPaymentUrl() {
        val amount = U.stringToDouble(edtDepositAmount.amount)
        val bankCardId = selectedCard?.id
        // The non-null assertion depends on isFormValid having already rejected a missing card.
        val paymentUrlPost = PaymentUrlPost(amount, bankCardId!!)
        viewModel.getPaymentUrl(this,paymentUrlPost)
    }

    private fun goToPaymentGateway(paymentUrl:PaymentUrl) {
        // ACTION_VIEW passes the URL to whatever app handles it, and this activity stays on the
        // stack.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl.url))
        startActivity(browserIntent)
    }

    private fun isFormValid(): Boolean {
        // The amount is checked first, so when both fields are invalid only the amount error
        // appears.
        if (edtDepositAmount.amount.isNullOrEmpty() || edtDepositAmount.amount == "0.0") {
            edtDepositAmount.setError(U.getString(R.string.requiredField))
            return false
        }

        if (selectedCard==null) {
            U.snack(this,R.string.pleaseSelectABankCard, 1)
            return false
        }

        return true
    }

    private fun setupObservers() {
        viewModel.depositListResponse.observe(this, Observer {
            if (it!=null) {
                if (isSuccessful(it)) {
                    val depositListResponse = it.data as DepositListResponse
                    // On success, collection.data must be non-null; the new items are appended to
                    // depositList before it is rendered.
                    depositList.addAll(depositListResponse.collection.data!!)
                    setupRecyclerDeposits()
                }
            }
        })

        viewModel.bankAccountsResponse.observe(this, Observer {
            if (it!=null) {
                if (isSuccessful(it)) {
                    val bankAccountsResponse = it.data as BankAccountsResponse
                    bankAccounts.addAll(bankAccountsResponse.data)
                    // The first account is preselected so that the gateway form has a card without
                    // opening the dialog.
                    if (bankAccounts.isNotEmpty())
                    selectBankAccount(bankAccounts,bankAccounts[0])
                }
            }
            // Runs for every emission, including null and failed responses, so the loader never
            // stays on.
            btnBankAccount.loader(false)
        })

        viewModel.paymentUrlResponse.observe(this, Observer {
            btnGoToPaymentGateway.loader(false)
            // There are three outcomes: a successful response that succeeded opens the gateway; a
            // successful response that did not succeed shows the server's message; a null or
            // failed response shows the generic redirect error.
            if (it != null && isSuccessful(it)) {
                if ((it.data as PaymentUrl).succeeded)
                goToPaymentGateway(it.data as PaymentUrl)
                else U.snack(this, (it.data as PaymentUrl).message, 1)
            }
            else
                U.snack(this, R.string.failedToRedirectToPaymentPage, 1)
        })

        viewModel.idDepositAvailableResponse.observe(this, Observer {
            if (it!=null) {
                if (isSuccessful(it)) {
                    val isAvailableResponse = it.data as IDDepositAvailable
                    // Stored so that later switches to the ID tab do not send the request again;
                    // is_available must be non-null here.
                    isIDDepositAvailable = isAvailableResponse.is_available
                    toggleIDDepositSteps(isAvailableResponse.is_available!!)
                }
            }
        })

        viewModel.generateIDDepositResponse.observe(this, Observer {
            // The generate loader is cleared before the result is checked, so a failure also stops
            // it.
            btnGenerateIDDeposit.loader(false)
            if (it != null) {
                if (isSuccessful(it)) {
                    val generateIDDeposit = it.data as GenerateIDDeposit
                    setupIDDepositStepTwoViews(generateIDDeposit)
                }
            }
        })
    }

    private fun toggleIDDepositSteps(isAvailable: Boolean) {
        // When an ID deposit is available, step two is shown and its details are requested at
        // once; otherwise the user must press the generate button.
        if (isAvailable) {
            lnrIDDepositStepOne.visibility = View.GONE
            lnrIDDepositStepTwo.visibility = View.VISIBLE
            viewModel.generateIDDeposit(this@IRTDepositActivity)
        } else {
            lnrIDDepositStepOne.visibility = View.VISIBLE
            lnrIDDepositStepTwo.visibility = View.GONE
            setupIDDepositStepOneViews()
        }
    }

    private fun setupIDDepositStepOneViews() {
        btnGenerateIDDeposit.onClick {
            btnGenerateIDDeposit.loader(true)
            viewModel.generateIDDeposit(this)
        }
    }

    private fun setupIDDepositStepTwoViews(generateIDDepositResponse: GenerateIDDeposit) {
        val destinationIban = generateIDDepositResponse.destination_iban
        val cardNumber = generateIDDepositResponse.destination_card_number
        // The IBAN takes priority: if destination_iban is null or empty, the card number is shown
        // under the card number title.
        val isIban = !destinationIban.isNullOrEmpty()

        txtBankTitle.text = U.getString(if (isIban) R.string.shebaNumber else R.string.cardNumber)
        txtSheba.text = if (isIban) destinationIban else cardNumber
        imgCopySheba.setOnClickListener {
            // Copies whatever the text view holds at click time, not the value captured here.
            U.copyToClipboard(this, txtSheba.text.toString())
        }

        val payId = generateIDDepositResponse.pay_id
        // The pay ID and the owner name replace the layout's text only when they are non-empty.
        if (!payId.isNullOrEmpty())
            txtPaymentID.text = payId
        imgCopyPaymentID.setOnClickListener {
            U.copyToClipboard(this, txtPaymentID.text.toString())
        }

        val destinationOwner = generateIDDepositResponse.destination_owner_name
        if (!destinationOwner.isNullOrEmpty())
            txtDestinationAccount.text = destinationOwner

        lnrIDDepositStepOne.visibility = View.GONE
        lnrIDDepositStepTwo.visibility = View.VISIBLE
    }

    private fun setupRecyclerDeposits() {
        // Each deposit becomes one history row. Its description is classified by U.getBankType:
        // bank numbers are masked, and anything of type "other" is shown as plain description
        // text.
        depositList.forEach {
            val amount = U.getAmount(it.amount.toDouble(), currencyIsoCode)
            val createdAt = U.getJalaliTime(it.created_at, "Y/m/d - H:m")

            val historyItemTagList = arrayListOf<HistoryItemTag>()
            it.description?.let { bankNumber ->
                val bankNumberType = U.getBankType(bankNumber)
                val isSheba = bankNumberType == "sheba"
                if (bankNumberType != "other") {
                    val bankIcon = U.getBankLogoUrl(this, bankNumber, isSheba)
                    // Keeps the first and last four characters, so "1234567890123456" becomes
                    // "1234****3456".
                    val numberValue = bankNumber.take(4) + "****" + bankNumber.takeLast(4)
                    val numberKey = U.getString(if (isSheba) R.string.shebaNumber else R.string.cardNumber)
                    historyItemTagList.add(HistoryItemTag(numberKey, numberValue, iconUrl = bankIcon))
                } else {
                    val description = U.getString(R.string.description)
                    historyItemTagList.add(HistoryItemTag(description, bankNumber))
                }
            }

            recyclerDepositList.addItem(HistoryItem(
                    amountOne = amount,
                    currencyOne = currencyIsoCode,
                    date = createdAt,
                    tags = historyItemTagList
            ))
            // The tapped position indexes depositList, which relies on rows being added in the
            // same order as the list.
            recyclerDepositList.onItemSelectListener { position, item ->
                showDepositDetailsDialog(depositList[position])
            }
        }
    }

    private fun showBankAccountsDialog(bankAccountList: ArrayList<BankAccount>) {
        val dialog = CustomOptionsDialog()
        dialog.title = U.getString(R.string.bankCards)
        // Options are added in list order, so the selected index points back to the same account.
        bankAccountList.forEach {
            dialog.addOptionIconUrl(
                    U.separateCardNumber(it.card_number),
                    icon = U.getBankLogoUrl(this,it.card_number)
            )
        }
        dialog.show(this) { base ->
            dialog.onOptionSelectListener { title, index, radioCheckItem ->
                selectBankAccount(bankAccountList,bankAccountList[index])
                base.dismiss()
            }
        }

    }
    fun selectBankAccount(bankAccountList: ArrayList<BankAccount>,selectedCard: BankAccount) {
        this.selectedCard = selectedCard
        // card_number must be non-null; the button shows it split into groups, together with the
        // bank logo.
        btnBankAccount.value(U.separateCardNumber(this.selectedCard?.card_number!!))
        btnBankAccount.icon(U.getBankLogoUrl(this,this.selectedCard!!.card_number))
    }


    private fun showDepositDetailsDialog(deposit: Deposit) {
        val dialog = CustomMessageDialog()
        dialog.title = U.getString(R.string.depositDetails)
        dialog.addDetail(U.getString(R.string.requestId), deposit.id.toString())

        // The currency is fixed to irt here and hides the field of the same name.
        val currencyIsoCode = "irt"
        val amount = U.getAmount(deposit.amount.toDouble(), currencyIsoCode) + " " + U.getFaIsoCode(currencyIsoCode)
        dialog.addDetail(U.getString(R.string.amount), amount)

        // Both timestamps are asserted non-null, unlike the list rows, which format only
        // created_at.
        val createdAt = U.getJalaliTime(deposit.created_at!!, "Y/m/d H:m")
        val updatedAt = U.getJalaliTime(deposit.updated_at!!, "Y/m/d H:m")

        dialog.addDetail(U.getString(R.string.requestDate), createdAt)
        dialog.addDetail(U.getString(R.string.updatedDate), updatedAt)

        val depositDescription = deposit.description
        val descriptionType = U.getBankType(depositDescription)
        if (descriptionType != "other") {
            // replaceRange swaps indices 4 through 11 (eight characters) for four asterisks, so
            // "1234567890123456" becomes "1234****3456"; the description needs at least 12
            // characters.
            val number = depositDescription?.replaceRange(4..11, "****") ?: "-"
            val iconUrl = depositDescription?.let { U.getBankLogoUrl(this, it) }
            dialog.addDetail(U.getString(R.string.bankCard), number, icon = iconUrl)
        } else {
            dialog.addDetail(U.getString(R.string.description), depositDescription ?: "-")
        }

        // The displayed ID is masked to its first and last four characters, while the full txid is
        // passed as the value to copy; an empty txid shows "-" and copies an empty string.
        val txID = if (deposit.txid.isNullOrEmpty()) "-" else deposit.txid!!.take(4) + "****" + deposit.txid!!.takeLast(4)
        val txIDCopy = if (deposit.txid.isNullOrEmpty()) "" else deposit.txid!!
        dialog.addDetail(U.getString(R.string.transactionId), txID, true, 13, txIDCopy)


        dialog.negativeButtonText = U.getString(R.string.exit)
        dialog.onNegativeButtonClick {
            dialog.dismiss()
        }
        dialog.show(this)
    }

    private fun setupTypeTablayout() {
        // Tab order sets the positions toggleDepositType relies on: 0 is the online gateway and 1
        // is the ID deposit.
        addTypeTab(U.getString(R.string.onlineGateDeposit))
        addTypeTab(U.getString(R.string.idDeposit))
        // The first added tab is already selected before this listener exists, so the initial
        // online view comes from the layout and not from toggleDepositType.
        depositTypeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) = toggleDepositType(tab?.position)
        })
        if (isIDDepositDefaultView)
            // Selecting tab 1 fires the listener, which shows the ID deposit section and requests
            // its availability.
            depositTypeTabLayout.getTabAt(1)?.select()
    }

    // Tab 0 is the online gateway; any other position shows the ID deposit
    private fun toggleDepositType(position: Int?) {
        if (position == 0) {
            lnrIDDeposit.visibility = View.GONE
            lnrOnlineDeposit.visibility = View.VISIBLE
        } else {
            lnrIDDeposit.visibility = View.VISIBLE
            lnrOnlineDeposit.visibility = View.GONE
            // Until the availability response arrives, each switch to this tab sends the request
            // again.
            if (isIDDepositAvailable == null)
                viewModel.isIDDepositAvailable(this)
        }
    }

    private fun addTypeTab(title: String) {
        depositTypeTabLayout.addTab(depositTypeTabLayout.newTab().setText(title))
    }
}

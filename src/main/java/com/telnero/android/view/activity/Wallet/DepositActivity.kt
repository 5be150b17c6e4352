/*
 * Runs a crypto deposit screen for one currency. It takes the currency code from the intent and
 * asks DepositActivityViewModel for past deposits and the available deposit networks. When the
 * user picks a network, it fetches that network's wallet address and shows it as text and as a QR
 * code. Requests start in setupViews, and the observers from setupObservers fill networkList,
 * depositList and the address panel as responses arrive; those observers are attached only after
 * the first requests have been sent. Switching currency clears the selected network, hides the
 * details panel and runs setupViews again, while choosing "irt" opens IRTDepositActivity instead.
 */
package com.telnero.android.view.activity.Wallet

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.telnero.android.R
import com.telnero.android.databinding.ActivityDepositBinding
import com.telnero.android.model.data.Deposit
import com.telnero.android.model.data.DepositListResponse
import com.telnero.android.model.data.DepositNetworkAddressResponse
import com.telnero.android.model.data.DepositResponse
import com.telnero.android.model.data.HistoryItem
import com.telnero.android.model.data.HistoryItemTag
import com.telnero.android.model.data.Network
import com.telnero.android.utils.KYCType
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.view.activity.Authentication.AuthenticationActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.DepositActivityViewModel

import kotlinx.android.synthetic.main.activity_deposit.*

import java.util.Locale

class DepositActivity : BaseActivity() {

    /**
     * The layout becomes the content view only when binding is first read in onCreate, so all
     * synthetic view lookups in init depend on that line running first.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityDepositBinding>(this, R.layout.activity_deposit)
    }
    private val viewModel = DepositActivityViewModel()

    var networkConfirmCount: Int = 0
    var currencyIsoCode: String = ""
    private var depositList = ArrayList<Deposit>()
    val networkList: ArrayList<Network> = arrayListOf()
    var selectedNetwork: Network? = null
    /**
     * Both templates are read on the first setupViews run, before any text is replaced, so later
     * currency switches still replace "*" in the layout's own text; a template "send * here" with
     * iso X always becomes "send X here".
     */
    private val description2Template by lazy { txtDescription2.text.toString() }
    private val description3Template by lazy { txtDescription3.text.toString() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        init()
    }

    private fun init() {
        getIntentData()
        setupObservers()
    }

    /**
     * Get String values from intent (currencyIsoCode)
     * Set needed values in views and setup the page
     */
    private fun getIntentData() {
        // With no extra, currencyIsoCode keeps its previous value, and the rest of setup uses it
        // unchanged.
        intent.getStringExtra("currencyIsoCode")?.let { currencyIsoCode = it }

        btnCurrency.setCurrency(currencyIsoCode)

        setupViews()
    }

    private fun setupViews() {

        /**
         * Check kyc type and if user can not deposit crypto
         * Show authorization notification to user
         * */
        val iso = U.getFaIsoCode(currencyIsoCode)

        displayTitle(this, U.getString(ToolbarTitle.deposit) + " " + iso)
        displayBack(this)

        // This branch only ever makes the notice visible; nothing here hides it again on a later
        // run.
        refreshUserInfo {
            // The notice shows only when the permission flag is false.
            // The notice only shows for type1 KYC.
            if (it?.data?.can_deposit_crypto?.permission == false &&
                KYCType.projectKYCType == "type1"
            ) {
                btnNotif.visibility = LinearLayout.VISIBLE
                btnNotif.setOnClickListener {
                    U.changeActivity(this, AuthenticationActivity())
                }

                txtNotif.text = it?.data?.can_deposit_crypto?.message
            }
        }

        U.setCryptoIcon(imgCryptoIcon, currencyIsoCode)

        /**
         * Load deposit list to recycler
         * Ask server for deposit network addresses
         * */
        viewModel.getDepositList(this, currencyIsoCode)
        // Both requests are sent again on every setupViews run, so a currency switch reloads the
        // deposit list and the networks for the new code.
        viewModel.getDepositDetails(this, currencyIsoCode)

        /**
         * Replace all * letters with cryptocurrency label
         * */
        txtDescription3.text = description3Template.replace("*", iso)
        txtDescription2.text = description2Template.replace("*", iso)

        /**
         * Show networks dialog if the network button is clicked
         * */
        btnNetwork.onClick { showNetworksDialog(networkList) }

        imgCopyWalletCode.setOnClickListener {
            U.copyToClipboard(this@DepositActivity, txtWalletCode.text.toString())
        }

        setCurrencies()
        btnCurrency.onCurrencySelect {
            if (it == "irt") {
                U.changeActivity(this, IRTDepositActivity())
                finish()
            } else
                updateDataByCurrency(it)
        }

    }


    /**
     * Fill deposit currency selector with correct data
     * */
    private fun setCurrencies() {
        // Only currencies whose deposit_availability equals 1 are offered in the selector.
        val currencies = VarHolder.currencies
        val isoList: ArrayList<String> = arrayListOf()

        for (cr in currencies) {
            if (cr.deposit_availability == 1) {
                isoList.add(cr.iso_code)
            }
        }

        btnCurrency.setCurrencies(this, isoList)
    }

    private fun updateDataByCurrency(isoCode: String) {
        // The code must be stored before setupViews runs, because setupViews and the requests it
        // sends all read currencyIsoCode.
        currencyIsoCode = isoCode

        hideDetails()

        clearNetwork()

        setupViews()
    }

    /**
     * Clean selected network from values
     * */
    private fun clearNetwork() {
        selectedNetwork = null
        btnNetwork.reset()
    }

    private fun hideDetails() {
        lnrDepositDetails.visibility = LinearLayout.GONE
    }

    /**
     * Show the QR code and the wallet address of the selected network
     * or a placeholder if there is no address
     */
    private fun setNetworkChanges(address: String?) {
        // The loader is switched off before the branch, so the empty-address case must hide the
        // copy icon again after showLoader has made it visible.
        showLoader(false)
        if (address.isNullOrEmpty()) {
            imgWalletQRCode.setImageDrawable(resources.getDrawable(R.drawable.img_blur_qrcode))
            txtWalletCode.text =
                U.getString(R.string.unfortunatelyItIsNotPossibleToCreateAWalletAddressRelatedToThisNetworkAtTheMoment)
            imgCopyWalletCode.visibility = TextView.GONE
        } else {
            val qrCodeBitmap: Bitmap? = U.generateQRCode(address)
            imgWalletQRCode.setImageBitmap(qrCodeBitmap)

            txtWalletCode.text = address
            updateNetworkConfirmCountDescription()
        }
    }

    private fun updateNetworkConfirmCountDescription() {
        //Set confirm count in description
        networkConfirmCount = configs.network_confirm_count?.get(selectedNetwork?.name) ?: run { txtDescription1.text = ""; return }
        txtDescription1.text = U.getString(R.string.depositNetworkConfirmDescription)
        txtDescription1.text =
            txtDescription1.text.toString().replace("*", networkConfirmCount.toString())
    }

    /**
     * Set deposit list
     */
    private fun setupRecyclerDeposits() {
        // Each deposit becomes one list row in the same order as depositList, which lets the click
        // index below look up the matching deposit.
        depositList.forEach {
            val amount = U.getAmount(it.amount.toDouble(), currencyIsoCode)
            val date = U.getJalaliTime(it.created_at, "Y/m/d - H:m")
            val tags = arrayListOf<HistoryItemTag>()
            if (it.description != null) {
                val description = it.description
                // Text in Arabic script is shown as a plain description cut to 25 characters;
                // anything else is treated as a bank number.
                if (U.isProbablyArabic(description)) {
                    tags.add(
                        HistoryItemTag(U.getString(R.string.description), description.take(25))
                    )
                } else {
                    val isIranShaba = description.startsWith("IR")
                    val bankImage = U.getBankLogoUrl(this, description, isIranShaba)
                    // The number is masked down to its first and last four characters, so
                    // "IR1234567890" shows as "IR12****7890" and is labelled as a Sheba number
                    // because it starts with "IR".
                    val bankNumberBlur = description.take(4) + "****" + description.takeLast(4)
                    val key = if (isIranShaba) U.getString(R.string.shebaNumber) else U.getString(R.string.cardNumber)
                    tags.add(
                        HistoryItemTag(key, bankNumberBlur, iconUrl = bankImage)
                    )
                }
            }
            recyclerDepositList.addItem(
                HistoryItem(amountOne = amount, date = date, currencyOne = currencyIsoCode, tags = tags)
            )

            recyclerDepositList.onItemSelectListener { i, _ ->
                showDepositDetailsDialog(depositList[i])
            }
        }

    }


    /**
     * Setup all viewModel observers
     */
    private fun setupObservers() {
        viewModel.depositNetworksResponse.observe(this) {
            // A null or failed response leaves the previous networkList as it was.
            if (it != null && isSuccessful(it)) {
                val response = it.data as DepositResponse
                val list = response.structure.networks
                networkList.clear()
                networkList.addAll(list)
            }
        }

        viewModel.depositNetworkAddressResponse.observe(this) {
            if (it != null && isSuccessful(it)) {
                U.print(U.toJson(it.data))

                val response = it.data as DepositNetworkAddressResponse

                // A null or empty address makes setNetworkChanges show the blurred QR placeholder
                // and an explanation instead of an address.
                setNetworkChanges(response.structure.address.address)
            }
        }

        viewModel.depositListResponse.observe(this) {
            if (it != null && isSuccessful(it)) {
                // The recycler and depositList are both emptied before the refill, so a repeated
                // response replaces rows instead of appending duplicates; collection.data must not
                // be null here, or the !! throws.
                recyclerDepositList.clearList()
                depositList.clear()
                val list = (it.data as DepositListResponse).collection.data!!
                depositList.addAll(list)
                setupRecyclerDeposits()
            }
        }
    }

    private fun showDepositDetailsDialog(deposit: Deposit) {

        val dialog = CustomMessageDialog()

        dialog.setTitle(U.getString(R.string.requestDetails))

        val currencyIso = U.getBeautifiedIsoCode(currencyIsoCode).uppercase(Locale.getDefault())
        val amount = U.getAmount(deposit.amount.toDouble(), currencyIsoCode)
        val countString = "$currencyIso $amount"
        dialog.addDetail(U.getString(R.string.count), countString)

        dialog.addDetail(U.getString(R.string.network), deposit.network)
        dialog.addDetail(
            U.getString(R.string.date), U.getJalaliTime(deposit.created_at, "Y/m/d H:m")
        )
        // Any txid longer than 20 characters is shown as its first 17 plus "...", which is exactly
        // 20 characters; the copy action still uses the full txid.
        dialog.addDetail(
            U.getString(R.string.transactionId),
            if (deposit.txid.length > 20) deposit.txid.take(17) + "..." else deposit.txid,
            copy = true,
            valueToCopy = deposit.txid
        )
        dialog.addDetail(U.getString(R.string.description), deposit.description)

        dialog.setNegativeButtonText(U.getString(R.string.exit))
        dialog.onNegativeButtonClick { dialog.dismiss() }

        dialog.show(this)
    }

    private fun showLoader(value: Boolean) {
        // INVISIBLE keeps the QR image's space in the layout while the progress bar shows, so the
        // panel does not jump when the address arrives.
        imgWalletQRCode.visibility = if (value) TextView.INVISIBLE else TextView.VISIBLE
        progressQrCode.visibility = if (value) TextView.VISIBLE else TextView.GONE
        imgCopyWalletCode.visibility = if (value) TextView.GONE else TextView.VISIBLE

        if (value)
            txtWalletCode.text = U.getString(R.string.loading)
    }

    /**
     * Show dialog and inflate it with networks name
     * Gets a list of Network class
     * @param networkList is server response list of Network objects
     */
    private fun showNetworksDialog(networkList: ArrayList<Network>) {
        val dialog = CustomOptionsDialog()

        dialog.setTitle(U.getString(R.string.networks))

        networkList.forEach {
            dialog.addOptionIconUrl(it.frontend_label)
        }

        // The selected option index maps back into networkList because options were added in list
        // order.
        dialog.show(this) {
            dialog.onOptionSelectListener { _, i, _ ->
                selectNetwork(networkList[i])
                it.dismiss()
            }
        }
    }

    /**
     * Load users deposit network address, complete all deposit panel fields
     */
    fun selectNetwork(network: Network) {
        // selectedNetwork is set before the request, because updateNetworkConfirmCountDescription
        // reads its name when the address response arrives.
        selectedNetwork = network

        showLoader(true)

        viewModel.getDepositNetworkAddress(this, currencyIsoCode, selectedNetwork?.name!!)

        btnNetwork.value(network.frontend_label)
        // The details panel appears at once in its loading state, before the address response
        // comes back.
        lnrDepositDetails.visibility = LinearLayout.VISIBLE

    }
}

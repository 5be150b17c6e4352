/*
 * Shows one wallet, passed in as JSON in the "wallet" extra, with its title, balance and frozen
 * balance, plus two tabs that switch between recent deposits and recent withdrawals. init runs in
 * a fixed order. The wallet is parsed first because setupViews reads it. setupViews then builds
 * both adapters before setupObservers registers the LiveData observers that append server results
 * to depositList and withdrawList. The deposit and withdraw buttons open their own activities and
 * pass them the wallet's iso_code.
 */
package com.telnero.android.view.activity.Wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.databinding.ActivityWalletBinding
import com.telnero.android.model.data.Deposit
import com.telnero.android.model.data.DepositListResponse
import com.telnero.android.model.data.Wallet
import com.telnero.android.model.data.Withdraw
import com.telnero.android.model.data.WithdrawListResponse
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.utils.custom.CustomTabLayout
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.adapter.DepositsAdapter
import com.telnero.android.view.adapter.WithdrawAdapter
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.WalletActivityViewModel
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

class WalletActivity : BaseActivity() {

    /**
     * Lazy, so the first access in onCreate inflates the layout that every later findViewById
     * relies on.
     */
    private val binding:ActivityWalletBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_wallet) }
    private val viewModel = WalletActivityViewModel()

    lateinit var depositsAdapter:DepositsAdapter
    lateinit var withdrawAdapter:WithdrawAdapter

    /**
     * Stays null when the extra is missing, and setupRecyclerDeposits then throws on wallet!!.
     */
    var wallet:Wallet? = null
    val withdrawRequest = 5484
    val depositRequest = 5484

    private var depositList = ArrayList<Deposit>()
    private var withdrawList = ArrayList<Withdraw>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        init()
    }

    private fun init(){
        getIntentData()
        setupViews()
        setupObservers()
    }

    private fun getIntentData(){
        // The extra is read twice, once to test for null and once for Gson to build a Wallet from
        // the JSON string.
        if (intent.getStringExtra("wallet") != null)
            wallet = Gson().fromJson(intent.getStringExtra("wallet")!!, Wallet::class.java)
    }

    private fun setupViews(){

        // Calling toString on a null iso_code yields the text "null", which is then passed on. The
        // two balance lines below behave the same way.
        displayTitle(this,U.getBeautifiedIsoCode(wallet?.iso_code.toString()))
        displayBack(this)

        setupRecyclerDeposits()
        setupRecyclerWithdraws()

        setupTablayout()
        hideFreezedBalanceIfCurrencyIsTMN()

        findViewById<CustomTextView>(R.id.txtBalance).text = wallet?.userWallet?.balance.toString()

        findViewById<CustomTextView>(R.id.txtFreezedBalance).text = wallet?.userWallet?.freezed_balance.toString()

        findViewById<CustomSubmitButton>(R.id.btnWithdraw).onClick { goToWithdrawActivity() }
        findViewById<CustomSubmitButton>(R.id.btnDeposit).onClick { goToDepositActivity() }
    }

    private fun setupTablayout(){
        addTab(U.getString(R.string.lastDeposits))
        addTab(U.getString(R.string.lastWithdraws))

        findViewById<CustomTabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 shows deposits, while position 1 or a null tab shows withdrawals.
                toggleDeposits(tab != null && tab.position==0)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun addTab(title:String){
        findViewById<CustomTabLayout>(R.id.tabLayout).addTab(findViewById<CustomTabLayout>(R.id.tabLayout).newTab().setText(title))
    }

    private fun toggleDeposits(visible:Boolean){
        // Exactly one of the two panels is visible after each call.
        findViewById<LinearLayout>(R.id.lnrDeposits).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.lnrWithdrawals).visibility = if (!visible) View.VISIBLE else View.GONE
    }

    private fun hideFreezedBalanceIfCurrencyIsTMN(){
        // Kotlin's nullable equals is case-sensitive and returns false for null, so only the exact
        // code "tmn" hides the frozen balance row and its divider.
        if (wallet?.userWallet?.currency_iso_code.equals("tmn")){
            findViewById<LinearLayout>(R.id.lnrFreezedBlanace).visibility = View.GONE
            findViewById<View>(R.id.dividerBalances).visibility = View.GONE
        }
    }

    private fun goToWithdrawActivity(){
        val intent = Intent(this,WithdrawActivity::class.java)
        // The target activity receives the wallet's iso_code under "currencyIsoCode".
        intent.putExtra("currencyIsoCode",wallet?.iso_code)
        startActivityForResult(intent,withdrawRequest)
    }

    private fun goToDepositActivity(){
        val intent = Intent(this,DepositActivity::class.java)
        intent.putExtra("currencyIsoCode",wallet?.iso_code)
        startActivityForResult(intent,depositRequest)
    }

    private fun setupRecyclerDeposits(){

        // Both adapters hold the same list instances that the observers append to, which is why
        // notifyDataSetChanged alone refreshes them. Row clicks do nothing.
        depositsAdapter = DepositsAdapter(this,wallet!!.iso_code,depositList,object : DepositsAdapter.Listener{
            override fun onClick(deposit: Deposit) {
            }
        })

        findViewById<RecyclerView>(R.id.recyclerDepositList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerDepositList).adapter = depositsAdapter

        // Each list is requested as soon as its adapter exists, passing the wallet's iso_code.
        viewModel.getDepositList(this,wallet?.iso_code!!)
    }

    private fun setupRecyclerWithdraws(){

        withdrawAdapter = WithdrawAdapter(this,wallet!!,withdrawList,object : WithdrawAdapter.Listener{
            override fun onClick(withdraw: Withdraw) {
            }
        })

        findViewById<RecyclerView>(R.id.recyclerWithdrawList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerWithdrawList).adapter = withdrawAdapter

        viewModel.getWithdrawList(this,wallet?.iso_code!!)
    }

    private fun setupObservers(){
        // A null or unsuccessful response is dropped. Otherwise response.data is cast to
        // DepositListResponse and its collection.data is appended, which throws if that list is
        // null. Each emission adds to what is already shown.
        viewModel.depositListResponse.observe(this, Observer {response ->
            if (response == null || !isSuccessful(response))
                return@Observer

            val data = (response.data as DepositListResponse).collection.data
            depositList.addAll(data!!)
            depositsAdapter.notifyDataSetChanged()
        })

        // Follows the same path as deposits, using WithdrawListResponse.
        viewModel.withdrawListResponse.observe(this, Observer {response ->
            if (response == null || !isSuccessful(response))
                return@Observer

            val data = (response.data as WithdrawListResponse).collection.data
            withdrawList.addAll(data!!)
            withdrawAdapter.notifyDataSetChanged()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}

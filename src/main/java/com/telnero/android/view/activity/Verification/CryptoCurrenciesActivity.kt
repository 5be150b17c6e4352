/*
 * Shows the user's crypto currencies in a vertical list whose backing list the adapter reads
 * directly. onCreate inflates the layout through the binding, builds the adapter, asks the view
 * model for data and then observes its cryptoCurrencies LiveData. Each emitted list is appended
 * and the adapter is told to redraw. Tapping a row opens an options dialog.
 */
package com.telnero.android.view.activity.Verification

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnero.android.R
import com.telnero.android.databinding.ActivityCryptoCurrenciesBinding
import com.telnero.android.model.data.CryptoCurrency
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.view.adapter.CryptoCurrenciesAdapter
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.CryptoCurrenciesActivityViewModel

class CryptoCurrenciesActivity : BaseActivity() {

    /**
     * Lazy, so the first access in onCreate is what calls setContentView, and findViewById in
     * setupViews works only after that.
     */
    private val binding:ActivityCryptoCurrenciesBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_crypto_currencies) }
    private val viewModel = CryptoCurrenciesActivityViewModel()

    lateinit var adapter:CryptoCurrenciesAdapter
    /**
     * The adapter is built on this same instance, so additions here show up after
     * notifyDataSetChanged.
     */
    private var list = ArrayList<CryptoCurrency>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        init()
    }

    private fun init(){
        setupViews()
        setupObservers()
    }

    private fun setupViews(){
        displayTitle(this,U.getString(ToolbarTitle.cryptoCurrencies))
        displayBack(this)

        setupRecyclerCryptoCurrencies()
    }

    private fun setupRecyclerCryptoCurrencies(){

        adapter = CryptoCurrenciesAdapter(list,object : CryptoCurrenciesAdapter.Listener{
            override fun onItemClick(cryptoCurrency: CryptoCurrency) {
                showMoreDialog(cryptoCurrency)
            }
        })

        findViewById<RecyclerView>(R.id.recyclerCryptoCurrencies).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerCryptoCurrencies).adapter = adapter

        // The fetch starts before setupObservers runs. LiveData hands its latest value to a newly
        // added observer, so a result that is already set still reaches it.
        viewModel.fetchCryptoCurrencies()
    }

    private fun setupObservers(){
        // Results are appended rather than replacing the list, so a second emission adds its items
        // after the first, and a null list throws.
        viewModel.cryptoCurrencies.observe(this, Observer {list ->

            this.list.addAll(list!!)
            adapter.notifyDataSetChanged()
        })
    }

    private fun showMoreDialog(cryptoCurrency: CryptoCurrency){

        val dialog = CustomOptionsDialog()
        dialog.setTitle(U.getString(R.string.more))
        dialog.addOption(U.getString(R.string.delete), icon = R.drawable.ic_delete)
        dialog.show(this){
            // Whichever option is picked, the listener only closes the dialog handed to show's
            // callback.
            dialog.onOptionSelectListener { option, position, id ->

                it.dismiss()
            }
        }
    }
}

/*
 * Shows the user's old and current investment profits and a form for estimating profit on an
 * amount. onCreate first touches the lazy binding, which sets the content view, then attaches the
 * view model. setupViews requests the profit history and wires the buttons, and setupObservers
 * fills the four profit texts once a successful response arrives. The calculate button opens
 * CalculateProfitActivity only after isFormValid accepts the entered amount, which is passed as a
 * Double extra named "amount".
 */
package com.telnero.android.view.activity.Investment

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityInvestmentBinding
import com.telnero.android.model.data.InvestmentProfitHistory
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.InvestmentActivityViewModel
import kotlinx.android.synthetic.main.activity_investment.*

class InvestmentActivity : BaseActivity() {

    // Evaluated on first access in onCreate, after super.onCreate, which is when the layout is
    // inflated and set as the content view.
    private val binding: ActivityInvestmentBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_investment)
    }

    // Created directly with the activity, so each new activity instance gets its own view model
    // and its own request.
    private val viewModel = InvestmentActivityViewModel()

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

    private fun setupObservers() {
        viewModel.investmentProfitHistoryResponse.observe(this, {
            // Null or unsuccessful responses are ignored and the texts keep their layout values;
            // the cast expects the data to be an InvestmentProfitHistory.
            if (it != null && isSuccessful(it))
                setProfitsData(it.data as InvestmentProfitHistory)
        })
    }

    private fun setupViews() {
        displayTitle(this, U.getString(R.string.myInvestment))
        displayBack(this)

        // Requested before setupObservers attaches the observer in init.
        viewModel.getInvestmentProfitHistory(this)

        setupCalculateProfitViews()
    }

    private fun setupCalculateProfitViews() {
        edtCalculateProfit.setHint(U.getString(R.string.amount))
        edtCalculateProfit.setCurrency("usdt")

        btnCalculateProfit.onClick {
            if (isFormValid())
                goToCalculateProfitActivity()
        }

        btnBasePlanMoreDetails.onClick {
            U.changeActivity(this, BasePlanActivity())
        }

        btnLongInvestmentPlanMoreDetails.onClick {
            U.changeActivity(this, LongInvestmentPlanActivity())
        }
    }

    private fun goToCalculateProfitActivity() {
        val intent = Intent(this, CalculateProfitActivity::class.java)
        // The amount text is parsed to a Double, so "12.5" is sent as 12.5.
        intent.putExtra("amount", edtCalculateProfit.amount.toDouble())
        this.startActivity(intent)
    }

    private fun isFormValid(): Boolean {
        // Only the exact strings "0.0" and "" are rejected, showing the required-field error; any
        // other text passes.
        return if (edtCalculateProfit.amount == "0.0" || edtCalculateProfit.amount == "") {
            edtCalculateProfit.setError(U.getString(R.string.requiredField))
            false
        } else
            true
    }

    // Each text is the formatted amount followed by its currency label, usdt and irt for both the
    // old and the current totals.
    private fun setProfitsData(profits: InvestmentProfitHistory) {
        txtOldUSDTProfit.text = "${U.getAmount(profits.old.usdt, "usdt")} ${U.getFaIsoCode("usdt")}"
        txtOldIRTProfit.text = "${U.getAmount(profits.old.irt, "irt")} ${U.getFaIsoCode("irt")}"

        txtCurrentUSDTProfit.text = "${U.getAmount(profits.current.usdt, "usdt")} ${U.getFaIsoCode("usdt")}"
        txtCurrentIRTProfit.text = "${U.getAmount(profits.current.irt, "irt")} ${U.getFaIsoCode("irt")}"

    }
}

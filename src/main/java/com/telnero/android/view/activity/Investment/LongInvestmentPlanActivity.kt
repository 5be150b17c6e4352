/*
 * Lets the user switch a long-term investment plan on or off. Each refresh reads the user info and
 * uses its acceptance date to label the status and the toggle button. Enabling goes through three
 * steps: a form for amount and duration, then a terms dialog, then a request built from that form.
 * Disabling goes through a confirmation and then a request built from the stored user info. Both
 * paths post through the view model, and a successful result triggers another refresh, so the
 * screen shows the new state.
 */
package com.telnero.android.view.activity.Investment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityLongInvestmentPlanBinding
import com.telnero.android.model.data.LongInvestmentTime
import com.telnero.android.model.data.post.LongInvestmentPost
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomAmountEditText
import com.telnero.android.utils.custom.CustomDialog
import com.telnero.android.utils.custom.CustomHorizontalButton
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.LongInvestmentPlanActivityViewModel

class LongInvestmentPlanActivity:BaseActivity() {

    /**
     * Shared with the data-bound layout, and the source of the toggle response that setupObservers
     * listens to.
     */
    internal val viewModel = LongInvestmentPlanActivityViewModel()
    /**
     * Lazy, so the layout is only set as content the first time binding is read, which happens in
     * onCreate before init; refreshData's findViewById calls depend on that order.
     */
    private val binding by lazy { DataBindingUtil.setContentView<ActivityLongInvestmentPlanBinding>(this, R.layout.activity_long_investment_plan) }
    /**
     * The chosen duration, shared by the amount dialog, the times dialog, isFormValid and the
     * enable request. It is not cleared between dialogs.
     */
    var selectedInvestmentTime: LongInvestmentTime? = null

    var longInvestmentDialog: CustomDialog? = null
    var termsDialog: CustomDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // Needed so LiveData-backed expressions in the layout update with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        init()
    }

    private fun init(){
        setupViews()
        setupObservers()
    }

    private fun setupViews(){
        displayTitle(this, U.getString(R.string.longTermPlan))
        displayBack(this)
        refreshData()
    }


    private fun setupObservers(){
        viewModel.toggleLongInvestmentResponse.observe(this, Observer {
            // Null emissions are ignored.
            it?:return@Observer
            if(isSuccessful(it)){
                // The call can be transport-successful yet rejected by the server; only an
                // accepted toggle re-reads the user info, and a rejection shows the server's
                // message instead.
                if(it.data!!.succeeded){
                    refreshData()
                }else{
                    U.snack(this, it.data!!.message, 1)
                }
            }
        })
    }


    private fun refreshData(){
        // The callback runs with the fetched user info, so the labels and the click action always
        // follow the latest server state rather than local assumptions.
        refreshUserInfo {
            // The plan counts as disabled while the user has no acceptance date
            val isGonnaEnableLongInvestment = it?.data?.long_investment_accepted_at.isNullOrEmpty()
            findViewById<CustomTextView>(R.id.txtStatus).text = U.getString(if(isGonnaEnableLongInvestment) R.string.disable else R.string.enable)
            findViewById<CustomTextView>(R.id.txtStatus).background = resources.getDrawable(if(isGonnaEnableLongInvestment) R.drawable.bg_red_rectangle_low_radius else R.drawable.bg_green_rectangle_low_radius)
            findViewById<CustomSubmitButton>(R.id.btnTogglePlan).text(U.getString(if(isGonnaEnableLongInvestment) R.string.enablePlan else R.string.disablePlan))
            findViewById<CustomSubmitButton>(R.id.btnTogglePlan).textColor(resources.getColor(if(isGonnaEnableLongInvestment) R.color.colorWhiteText else R.color.colorPrimaryText))
            findViewById<CustomSubmitButton>(R.id.btnTogglePlan).setBackgroundDrw(resources.getDrawable(if(isGonnaEnableLongInvestment) R.drawable.bg_blue_light_rectangle_radius_ripple else R.drawable.bg_gray_light_rectangle_radius_border_ripple))

            // The click handler is set again on each refresh, so the branch it takes matches the
            // state just read.
            findViewById<CustomSubmitButton>(R.id.btnTogglePlan).onClick {
                if(isGonnaEnableLongInvestment) showLongInvestmentDialog()
                else showDisableConfirm()
            }
        }
    }

    internal fun showLongInvestmentDialog(){
        longInvestmentDialog = CustomDialog()
        val view = U.inflate(this, R.layout.dialog_long_investment)
        view.findViewById<CustomAmountEditText>(R.id.edtAmount).setCurrency("usdt")
        view.findViewById<CustomAmountEditText>(R.id.edtAmount).onTextChanged {
            view.findViewById<CustomAmountEditText>(R.id.edtAmount).clearError()
        }
        // Preselects the first configured duration. If the list is null or empty,
        // selectedInvestmentTime keeps its earlier value, which is null on first use, so
        // validation fails.
        configs.long_investment?.run {
            if(isNotEmpty()){
                view.findViewById<CustomHorizontalButton>(R.id.btnInvestmentTime).value("${first().duration} ${U.getString(R.string.month)}")
                selectedInvestmentTime = first()
            }
        }
        view.findViewById<CustomHorizontalButton>(R.id.btnInvestmentTime).onClick {
            showTimesDialog(view)
        }
        longInvestmentDialog?.setView(view)
        // The button handlers are attached inside the show callback because they need the dialog
        // instance in order to dismiss it.
        longInvestmentDialog?.show(this){ dialog ->
            view.findViewById<CustomSubmitButton>(R.id.btnPositive).onClick {
                // The form view is passed on because the terms step later reads the amount from it
                // after this dialog is dismissed.
                if(view.isFormValid()){
                    showTermsDialog(view)
                    dialog.dismiss()
                }
            }
            view.findViewById<CustomSubmitButton>(R.id.btnNegative).onClick {
                dialog.dismiss()
            }
        }
    }


    // With a dialog view the plan is enabled from its form, otherwise the current plan is disabled
    internal fun toggleLongInvestment(view:View?=null){
        view?.run {
            // The enable path sends the typed amount and the chosen plan. The return keeps it from
            // falling through to the disable path.
            viewModel.toggleLongInvestment(this@LongInvestmentPlanActivity,
                LongInvestmentPost(
                    findViewById<CustomAmountEditText>(R.id.edtAmount)?.amount!!,
                    selectedInvestmentTime?.plan!!
                ))
            return
        }
        // The disable path builds the request from the plan in the user info that the last refresh
        // stored (an observer added here would stay and resend on every later refresh). It sends
        // nothing unless the acceptance date, plan and amount are all non-null.
        userInfo.user.run {
            if(long_investment_accepted_at!=null && long_investment_plan!=null &&long_investment_amount!=null){
                viewModel.toggleLongInvestment(this@LongInvestmentPlanActivity,
                    LongInvestmentPost(
                        long_investment_amount,
                        long_investment_plan.toInt()
                    ))
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure. For example, 15000 fails with the
     * minimum-amount error, 20000 passes to the duration check, and a null duration fails without
     * showing an error.
     */
    internal fun View.isFormValid():Boolean{
        if(U.isAmountEmpty(arrayListOf(findViewById<CustomAmountEditText>(R.id.edtAmount)))){
            return false
        }

        if(findViewById<CustomAmountEditText>(R.id.edtAmount).amount.toDouble() < 20000){
            findViewById<CustomAmountEditText>(R.id.edtAmount).setError(U.getString(R.string.theMinimumAmountAllowedForLongTermInvestmentIs20000TET))
            return false
        }

        if(selectedInvestmentTime==null){
            return false
        }

        return true
    }

    private fun showTimesDialog(longInvestmentDialogView: View){
        val dialog = CustomOptionsDialog()
        dialog.setTitle(U.getString(R.string.investmentTime))
        // Options are added in list order, so the selected position indexes straight back into
        // this list; position 1 maps to the second configured duration.
        val times = configs.long_investment
        times?.run {
            forEach {
                dialog.addOption(
                    name = "${it.duration} ${U.getString(R.string.month)}",
                    isEnabled = true
                )
            }
        }
        dialog.show(this)
        { dialog2 ->
            dialog.onOptionSelectListener { option, position, _ ->
                selectedInvestmentTime = times?.get(position)
                // The button label is set to the option text, so it matches the format used for
                // the preselected first entry.
                longInvestmentDialogView.findViewById<CustomHorizontalButton>(R.id.btnInvestmentTime).value(option.name)
                dialog2.dismiss()
            }
        }
    }

    internal fun showTermsDialog(longInvestmentDialogView: View){
        termsDialog = CustomDialog()
        val view = U.inflate(this, R.layout.dialog_investment_confirm)
        // Ties the confirm button's enabled state to the checkbox.
        view.findViewById<CheckBox>(R.id.checkboxTerms).setOnCheckedChangeListener { _, b ->
            if(b){
                view.findViewById<CustomSubmitButton>(R.id.btnPositive).enable()
            }else{
                view.findViewById<CustomSubmitButton>(R.id.btnPositive).disable()
            }
        }
        termsDialog?.setView(view)
        termsDialog?.show(this){ dialog ->
            view.findViewById<CustomSubmitButton>(R.id.btnPositive).onClick {
                // The checkbox is checked again at click time, so the request is only sent with
                // the terms accepted.
                if(view.findViewById<CheckBox>(R.id.checkboxTerms).isChecked){
                    toggleLongInvestment(longInvestmentDialogView)
                    dialog.dismiss()
                }
            }
            view.findViewById<CustomSubmitButton>(R.id.btnNegative).onClick {
                dialog.dismiss()
            }
        }
    }

    internal fun showDisableConfirm(){
        CustomMessageDialog().apply {
            setTitle(U.getString(R.string.disableLongInvestment))
            setDescription(U.getString(R.string.areYouSureYouWantToDisableThisPlan))
            setPositiveButtonText(U.getString(R.string.disablePlan))
            onPositiveButtonClick {
                // Called without a view, so toggleLongInvestment takes the disable path, which
                // uses the stored user info.
                toggleLongInvestment()
                dismiss()
            }
            setNegativeButtonText(U.getString(R.string.cancel))
            setNegativeButtonTextColor(R.color.colorPrimaryText)
            setNegativeButtonBackground(R.drawable.bg_gray_light_rectangle_radius_border_ripple)
            onNegativeButtonClick {
                dismiss()
            }
            show(this@LongInvestmentPlanActivity)
        }
    }
}

/*
 * Shows whether the base investment plan is on and lets the user switch it, asking for
 * confirmation first. Each refresh reads the user's info and then sets the status label and the
 * toggle button's text, background and click action. A confirmed dialog calls the view model's
 * toggle, and a successful toggle response starts another refresh, so the screen follows the
 * server's state rather than a local flag.
 */
package com.telnero.android.view.activity.Investment

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityBasePlanBinding
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomDialog
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.BasePlanActivityViewModel
import kotlinx.android.synthetic.main.activity_base_plan.*
import kotlinx.android.synthetic.main.dialog_investment_confirm.view.*

class BasePlanActivity : BaseActivity() {


    // Lazy, so the layout is inflated and set as content on its first access, the viewModel
    // assignment in onCreate after super.onCreate.
    private val binding by lazy { DataBindingUtil.setContentView<ActivityBasePlanBinding>(this, R.layout.activity_base_plan) }
    internal val viewModel = BasePlanActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // Lets LiveData bound in the layout update while this activity is active.
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        displayTitle(this, U.getString(R.string.basePlan))
        displayBack(this)
        refreshData()
    }

    private fun setupObservers() {
        // Only a response that isSuccessful accepts re-reads user info; a null or failed response
        // leaves the screen unchanged.
        viewModel.toggleInvestmentResponse.observe(this, Observer { it?.let { if (isSuccessful(it)) refreshData() } })
    }

    private fun refreshData() {
        // Everything below runs in this callback, so the views show the fetched user info; a
        // missing result or missing data counts as disabled.
        refreshUserInfo {
            // The plan counts as disabled while no acceptance date is set
            val isInvestmentDisable = it?.data?.investment_accepted_at?.isNullOrEmpty() ?: true
            txtStatus.text = U.getString(if (isInvestmentDisable) R.string.disable else R.string.enable)
            txtStatus.background = resources.getDrawable(if (isInvestmentDisable) R.drawable.bg_red_rectangle_low_radius else R.drawable.bg_green_rectangle_low_radius)

            btnTogglePlan.text(U.getString(if (isInvestmentDisable) R.string.enablePlan else R.string.disablePlan))
            btnTogglePlan.setBackgroundDrw(resources.getDrawable(if (isInvestmentDisable) R.drawable.bg_submit_button else R.drawable.bg_disable_submit_button))

            // The click action is bound again on every refresh, so it follows the state just
            // shown: disabled opens the terms dialog, enabled opens the plain confirmation.
            btnTogglePlan.onClick { if (isInvestmentDisable) showEnableConfirmDialog() else showDisableConfirm() }
        }
    }


    // Replaced by a new dialog on each call to showEnableConfirmDialog, so it holds only the
    // latest one.
    var enableConfirmDialog : CustomDialog? = null
    internal fun showEnableConfirmDialog() {

        enableConfirmDialog = CustomDialog()

        val view = U.inflate(this,R.layout.dialog_investment_confirm)
        // Keeps the positive button's enabled state in step with the terms checkbox as it changes.
        view.checkboxTerms.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                view.btnPositive.enable()
            }else{
                view.btnPositive.disable()
            }
        }

        enableConfirmDialog?.setView(view)
        enableConfirmDialog?.show(this){

            view.btnPositive.onClick {
                // Checked again at click time, so the toggle is requested only with the terms
                // accepted.
                if (view.checkboxTerms.isChecked) {
                    // The qualified this passes the activity rather than the receiver of the
                    // enclosing lambda.
                    viewModel.toggleInvestment(this@BasePlanActivity)
                    it.dismiss()
                }
            }

            view.btnNegative.onClick {
                it.dismiss()
            }
        }
    }

    // Disabling asks for no terms checkbox, only a yes or no message dialog whose positive button
    // requests the toggle.
    internal fun showDisableConfirm() {
        val dialog = CustomMessageDialog()
        dialog.setTitle(U.getString(R.string.disableBasePlan))
        dialog.setDescription(U.getString(R.string.areYouSureYouWantToDisableThisPlan))

        dialog.setPositiveButtonText(U.getString(R.string.disablePlan))
        dialog.onPositiveButtonClick {
            viewModel.toggleInvestment(this)
            dialog.dismiss()
        }

        dialog.setNegativeButtonText(U.getString(R.string.cancel))
        dialog.setNegativeButtonTextColor(R.color.colorPrimaryText)
        dialog.setNegativeButtonBackground(R.drawable.bg_gray_light_rectangle_radius_border_ripple)
        dialog.onNegativeButtonClick {
            dialog.dismiss()
        }
        dialog.show(this)
    }

}

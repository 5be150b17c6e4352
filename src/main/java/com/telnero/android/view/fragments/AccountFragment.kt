/*
 * Builds the account screen: it inflates a data-bound layout, attaches a view model, and then
 * wires each menu row to its action once the view exists. Control runs onCreateView, then
 * onViewCreated, then init, then setupViews, and setupViews depends on requireView(), so it can
 * only run after onCreateView has returned the root. Most rows open another activity through
 * U.changeActivity. One row opens a web page with an ACTION_VIEW intent, one calls goToCallPhone,
 * and the logout row calls U.logout.
 */
package com.telnero.android.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.telnero.android.R
import com.telnero.android.databinding.FragmentAccountBinding
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.activity.Authentication.AuthenticationActivity
import com.telnero.android.view.activity.Authentication.ChangePasswordActivity
import com.telnero.android.view.activity.Authentication.TwoStepAuthenticationActivity
import com.telnero.android.view.activity.BankAccount.BankAccountsActivity
import com.telnero.android.view.activity.BankAccount.CardsActivity
import com.telnero.android.view.activity.Preferences.AntiPhishingCodeActivity
import com.telnero.android.view.activity.Preferences.EditProfileActivity
import com.telnero.android.view.activity.Preferences.InviteFriendsActivity
import com.telnero.android.view.activity.Preferences.OrdersActivity
import com.telnero.android.view.activity.Preferences.UserLevelsActivity
import com.telnero.android.view.activity.Verification.CryptoCurrenciesActivity
import com.telnero.android.view.base.BaseFragment
import com.telnero.android.viewModel.AccountFragmentViewModel

class AccountFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAccountBinding
    /**
     * Constructed directly with the fragment object, so each fragment instance holds its own view
     * model, which the layout reaches through the binding.
     */
    private val viewModel = AccountFragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not be observed and
        // the bound views would not update.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup belongs here rather than in onCreateView because requireView() throws until
        // onCreateView has returned a view.
        init()
    }

    private fun init() {
        setupViews()
    }

    private fun setupViews() {
        val versionName = U.getVersionName(requireActivity())

        requireView().findViewById<CustomTextView>(R.id.txtAppVersion).text = "Acme v${versionName}"

        // The check runs once per view creation, so a change in U.isUserVerified() shows only when
        // the view is rebuilt. Both branches set the visibility and the type explicitly, so
        // neither state depends on the layout defaults.
        if (U.isUserVerified()) {
            requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnAuthentication).visibility = View.GONE
            requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnPersonalInfo).setType(1)
        } else {
            requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnAuthentication).visibility = View.VISIBLE
            requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnPersonalInfo).setType(3)
        }

        // Each lookup needs an id of this type in fragment_account; a missing id returns null and
        // the call on it throws.
        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnPersonalInfo).onClick {
            U.changeActivity(requireActivity(), EditProfileActivity())
        }

        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnBankAccountsManagement).onClick {
            U.changeActivity(requireActivity(), BankAccountsActivity())
        }

        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnBankCardsManagement).onClick {
            U.changeActivity(requireActivity(), CardsActivity())
        }

        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnOrderHistory).onClick {
            U.changeActivity(requireActivity(), OrdersActivity())
        }

        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnChangePassword).onClick {
            U.changeActivity(requireActivity(), ChangePasswordActivity())
        }

        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnAntiPhishingCode).onClick {
            U.changeActivity(requireActivity(), AntiPhishingCodeActivity())
        }

        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnTwoStepAuthentication).onClick {
            U.changeActivity(requireActivity(), TwoStepAuthenticationActivity())
        }

        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnCryptoCurrencies).onClick {
            U.changeActivity(requireActivity(), CryptoCurrenciesActivity())
        }

        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnUserLevels).onClick {
            U.changeActivity(requireActivity(), UserLevelsActivity())
        }

        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnInviteFriends).onClick {
            U.changeActivity(requireActivity(), InviteFriendsActivity())
        }

        // The listener is attached even when the row is GONE, but a GONE view receives no taps, so
        // it only fires for unverified users.
        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnAuthentication).onClick {
            U.changeActivity(requireActivity(), AuthenticationActivity())
        }

        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnContactSupport).onClick {
            goToCallPhone()
        }

        requireView().findViewById<CustomHorizontalButtonGroupItem>(R.id.btnTermsAndConditions).onClick {
            val termsAndConditionsUrl = "http://api.exchange.example/policies"
            // An implicit intent lets the system pick whichever installed app handles viewing this
            // URI.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(termsAndConditionsUrl)
            startActivity(intent)
        }

        // The logout row is a plain FrameLayout, so it uses the standard setOnClickListener
        // instead of the custom onClick.
        requireView().findViewById<FrameLayout>(R.id.btnLogout).setOnClickListener {
            U.logout(requireActivity())
        }
    }

    private fun goToCallPhone() {
        // Contacting support currently performs no action.
    }
}

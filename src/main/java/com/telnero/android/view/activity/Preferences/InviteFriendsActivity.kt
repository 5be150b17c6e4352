/*
 * Shows the user's referral link, referral code, total bonus and number of registered friends, and
 * copies the link or code to the clipboard on request. setupViews wires the buttons and then asks
 * the view model for the details. The single observer fills the four text views only on a
 * successful response. On failure nothing changes, so the copy buttons copy whatever text the
 * views already hold.
 */
package com.telnero.android.view.activity.Preferences

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.telnero.android.R
import com.telnero.android.databinding.ActivityInviteFriendsBinding
import com.telnero.android.model.data.IntroduceToFriendsDetails
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.InviteFriendsActivityViewModel
import kotlinx.android.synthetic.main.activity_invite_friends.*

class InviteFriendsActivity : BaseActivity() {

    // The first access inflates the layout through setContentView, which is why onCreate touches
    // binding before anything else.
    private val binding: ActivityInviteFriendsBinding by lazy { DataBindingUtil.setContentView<ActivityInviteFriendsBinding>(this@InviteFriendsActivity, R.layout.activity_invite_friends) }
    private val viewModel = InviteFriendsActivityViewModel()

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

    private fun setupViews() {
        displayTitle(this, U.getString(ToolbarTitle.inviteFriends))
        displayBack(this)
        // This copies the text currently displayed, not a stored value. Before the details arrive,
        // it copies the layout's initial text.
        btnCopyRefferalLink.setOnClickListener {
            U.copyToClipboard(this@InviteFriendsActivity, txtReferralLink.text.toString())
        }
        btnCopyRefferalCode.setOnClickListener {
            U.copyToClipboard(this@InviteFriendsActivity, txtReferralCode.text.toString())
        }
        btnInviteFriendsLink.setOnClickListener {
            U.print("${U.toJson(configs)}", "5wef54wef5")
        }
        // The request goes out before setupObservers registers the observer. LiveData still
        // delivers the result to an observer added later.
        viewModel.getIntroduceToFriendsDetails(this@InviteFriendsActivity)
    }

    private fun setupObservers() {
        viewModel.introduceToFriendsDetailsResponse.observe(this, Observer { response ->
            if (response != null && isSuccessful(response)) {
                // The cast requires the response data to be IntroduceToFriendsDetails. Any other
                // type throws ClassCastException here.
                val details = response.data as IntroduceToFriendsDetails
                txtReferralLink.text = details.url
                txtReferralCode.text = details.referralCode
                // The numbers are shown with plain toString, with no amount formatting.
                txtTotalAmountBonus.text = details.totalAmountBonus.toString()
                txtTotalRegisteredFriends.text = details.totalRegisteredFriends.toString()
            }
        })
    }

}

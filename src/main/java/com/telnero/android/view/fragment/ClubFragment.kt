/*
 * Shows a points club: the user's point total, a two-column grid of redeemable withdraw items and
 * a two-column grid of charge items that lead to other screens. Nothing is set up until init() is
 * called. init() creates both adapters over the fragment's two lists, requests club data from the
 * view model and registers observers. The club-data observer refills those shared lists in place
 * and notifies the adapters. A successful point conversion triggers the same club-data request
 * again, so the total and items are reloaded.
 */
package com.telnero.android.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telnero.android.R
import com.telnero.android.databinding.FragmentClubBinding
import com.telnero.android.model.data.ClubChargeItem
import com.telnero.android.model.data.ClubData
import com.telnero.android.model.data.ClubWithdrawItem
import com.telnero.android.model.data.ConvertPoint
import com.telnero.android.model.data.post.ConvertPointPost
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.activity.Authentication.AuthenticationActivity
import com.telnero.android.view.activity.Investment.InvestmentActivity
import com.telnero.android.view.activity.Preferences.InviteFriendsActivity
import com.telnero.android.view.adapter.ClubChargeItemsAdapter
import com.telnero.android.view.adapter.ClubWithdrawItemsAdapter
import com.telnero.android.view.base.BaseFragment
import com.telnero.android.viewModel.ClubFragmentViewModel

class ClubFragment : BaseFragment() {
    /**
     * Set before setup runs, so any later init() call does nothing; nothing in this class clears
     * it.
     */
    var initialized = false
    /**
     * This list and chargeItemList are the instances handed to the adapters, so they are cleared
     * and refilled in place; assigning a new list would leave the adapters showing the old one.
     */
    private var withdrawItemList = ArrayList<ClubWithdrawItem>()
    private var chargeItemList = ArrayList<ClubChargeItem>()
    lateinit var withdrawItemsAdapter: ClubWithdrawItemsAdapter
    lateinit var chargeItemsAdapter: ClubChargeItemsAdapter
    lateinit var binding: FragmentClubBinding
    /**
     * The same instance is bound into the layout and serves both the club-data and the convert
     * requests observed below.
     */
    private val viewModel: ClubFragmentViewModel = ClubFragmentViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club, container, false)
        binding.viewModel = viewModel
        // Lets binding expressions in the layout observe LiveData on the bound view model.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Must be called only after onCreateView has returned, because setupViews and its helpers
     * dereference view with !! and would throw a NullPointerException before then.
     */
    fun init() {
        if (!initialized){
            initialized = true
            setupViews()
            setupObservers()
        }
    }

    private fun setupObservers() {
        // Observed with the activity as owner; the view != null check skips delivery while the
        // fragment has no view, since every step below looks views up through it.
        viewModel.clubDataResponse.observe(requireActivity(), Observer { response ->
            if (response != null && isSuccessful(response) && view != null){
                // Stops the spinner started by a pull-to-refresh gesture; it is also called after
                // the first load.
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                toggleLoaders(false)
                // Clearing first makes each response replace the lists: a refresh returning 3
                // active withdraw items after an earlier 3 leaves 3 on screen, not 6.
                withdrawItemList.clear()
                chargeItemList.clear()
                val clubData = response.data as ClubData
                val point = clubData.user_point
                view!!.findViewById<CustomTextView>(R.id.txtPoint).text = "$point \u0627\u0645\u062a\u06cc\u0627\u0632"
                // Set before the notify calls so that rebound withdraw cells see the new total.
                withdrawItemsAdapter.userPoint = point
                withdrawItemList.addAll(clubData.withdraw_items.filter { it.status })
                // A charge item needs status true and an action other than
                // ANDROID_APPLICATION_INSTALLED; an item with status true and that action is
                // dropped.
                chargeItemList.addAll(clubData.charge_items.filter { it.status && it.action != "ANDROID_APPLICATION_INSTALLED" })
                withdrawItemsAdapter.notifyDataSetChanged()
                chargeItemsAdapter.notifyDataSetChanged()
            }
        })
        viewModel.convertPointResponse.observe(requireActivity(), Observer { response ->
            if (response != null && isSuccessful(response)){
                val convertedPointData = response.data as ConvertPoint
                // When succeeded is false, the server's message is shown and no reload happens.
                if (convertedPointData.succeeded)
                {
                    U.snack(requireActivity(), R.string.missionAccomplished,4)
                    U.doAfter(1000) {
                        // isAdded guards refreshData, whose requireActivity call throws if the
                        // fragment is no longer attached.
                        if (isAdded) refreshData()
                    }
                }else{
                    U.snack(requireActivity(), convertedPointData.message, 1)
                }
            }
        })
    }

    private fun setupViews() {
        setupRecyclerWithdrawItems()
        setupRecyclerChargeItems()
        // Progress bars are shown before the request; only the club-data observer switches them
        // back, and only for a successful response.
        toggleLoaders(true)
        // Both adapters already exist at this point, so an early response cannot reach an
        // uninitialized lateinit adapter.
        viewModel.getClubData(requireActivity())
        setupSwipRefresh()
    }

    private fun setupRecyclerWithdrawItems() {
        // A reward click sends a conversion request for that item; a details click opens the same
        // dialog whatever the item.
        withdrawItemsAdapter = ClubWithdrawItemsAdapter(requireActivity(),withdrawItemList,object: ClubWithdrawItemsAdapter.Listener{
            override fun onGetRewardClick(clubWithdrawItem: ClubWithdrawItem) {
                convertPoint(clubWithdrawItem)
            }

            override fun onDetailsClick(clubWithdrawItem: ClubWithdrawItem) {
                showRewardDetailsDialog()
            }

        })
        // Two columns per row; the same setup is used for the charge grid.
        view!!.findViewById<RecyclerView>(R.id.recyclerWithdrawItems).layoutManager = GridLayoutManager(requireContext(),2)
        view!!.findViewById<RecyclerView>(R.id.recyclerWithdrawItems).adapter = withdrawItemsAdapter
    }

    private fun convertPoint(clubWithdrawItem: ClubWithdrawItem) {
        // Only the item's action string goes into the request body.
        val convertPointPost = ConvertPointPost(clubWithdrawItem.action)
        viewModel.convertPoint(requireActivity(),convertPointPost)
    }

    private fun setupRecyclerChargeItems() {
        chargeItemsAdapter = ClubChargeItemsAdapter(requireActivity(),chargeItemList,object: ClubChargeItemsAdapter.Listener{
            override fun onGetPointClick(clubChargeItem: ClubChargeItem) {
                goToTheRelevantPage(clubChargeItem)
            }

        })
        view!!.findViewById<RecyclerView>(R.id.recyclerChargeItems).layoutManager = GridLayoutManager(requireContext(),2)
        view!!.findViewById<RecyclerView>(R.id.recyclerChargeItems).adapter = chargeItemsAdapter
    }

    private fun goToTheRelevantPage(clubChargeItem: ClubChargeItem) {
        // Each known action leads to a screen; an unmatched action does nothing. The first two
        // open quick order with a fixed currency pair, and the others require login first.
        when (clubChargeItem.action){
            "TRADED_EQUAL_100_USDT_IN_FAST_MARKET" -> goToQuickOrder("btc","usdt")
            "TRADED_EQUAL_5M_IRT_IN_FAST_MARKET" -> goToQuickOrder("usdt","irt")
            "KYC_DONE" -> {
                if (isUserLoggedIn()){
                    U.changeActivity(requireActivity(),AuthenticationActivity())
                }else{
                    goToLoginActivity(requireActivity())
                }
            }
            "INVITE_FRIENDS_AND_KYC_DONE" -> {
                if (isUserLoggedIn()){
                    U.changeActivity(requireActivity(),InviteFriendsActivity())
                }else{
                    goToLoginActivity(requireActivity())
                }
            }
            "INVESTMENT_ACTIVATION" ->{
                if (isUserLoggedIn()){
                    U.changeActivity(requireActivity(),InvestmentActivity())
                }else{
                    goToLoginActivity(requireActivity())
                }
            }
        }
    }
    private fun goToQuickOrder(currencyOneIsoCode: String, currencyTwoIsoCode: String) {
        U.goToQuickOrderFragmentWithCurrencyPair(
            requireActivity(),
            currencyOneIsoCode,
            currencyTwoIsoCode,
            true
        )
    }

    private fun showRewardDetailsDialog() {
        // The dialog's title, detail rows and close label all come from string resources; the
        // close button dismisses it.
        val customMessageDialog = CustomMessageDialog()
        customMessageDialog.title = U.getString(R.string.details)
        customMessageDialog.addDetail(U.getString(R.string.details),U.getString(R.string.details))
        customMessageDialog.addDetail(U.getString(R.string.details),U.getString(R.string.details))
        customMessageDialog.addDetail(U.getString(R.string.details),U.getString(R.string.details))
        customMessageDialog.negativeButtonText = U.getString(R.string.close)
        customMessageDialog.onNegativeButtonClick {
            customMessageDialog.dismiss()
        }
        customMessageDialog.show(requireActivity())
    }

    /**
     * true hides both grids and shows both progress bars; false does the reverse.
     */
    private fun toggleLoaders(isLoading: Boolean) {
        view!!.findViewById<RecyclerView>(R.id.recyclerWithdrawItems).visibility = if (isLoading) View.GONE else View.VISIBLE
        view!!.findViewById<RecyclerView>(R.id.recyclerChargeItems).visibility = if (isLoading) View.GONE else View.VISIBLE
        view!!.findViewById<ProgressBar>(R.id.progressWithdrawItems).visibility = if (isLoading) View.VISIBLE else View.GONE
        view!!.findViewById<ProgressBar>(R.id.progressChargeItems).visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun setupSwipRefresh() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setColorSchemeResources(R.color.colorAccent)
        // A pull calls refreshData; the spinner is turned off in the club-data observer.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { refreshData() }
    }

    private fun refreshData() {
        // Unlike the first load, this leaves the loaders off, so the grids stay visible while the
        // data reloads.
        viewModel.getClubData(requireActivity())
    }

}

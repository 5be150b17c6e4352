/*
 * Builds the main dashboard screen: the greeting header, a guest login prompt, shortcut buttons to
 * trading, investment, banking and account screens, a side menu of settings and outside links, and
 * a breakdown of the user's holdings. setupViews wires the views and fires the view model's
 * requests, and the LiveData observers registered in setupObservers then fill the views as each
 * response arrives. The wallet summary has to arrive first, because its observer stores the USDT
 * total in VarHolder and only then requests the wallets. setAssetsData turns the wallets into
 * percentage entries in assetList, which the adapter, the pie chart and the line chart all read. A
 * pull-to-refresh reruns most of the requests through the same observers.
 */
package com.telnero.android.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telnero.android.R
import com.telnero.android.databinding.FragmentDashboardBinding
import com.telnero.android.model.data.ChartAsset
import com.telnero.android.model.data.MeLevelResponse
import com.telnero.android.model.data.NextAchievement
import com.telnero.android.model.data.NextAchievements
import com.telnero.android.model.data.OpenOrdersCount
import com.telnero.android.model.data.SliderImagesResponse
import com.telnero.android.model.data.SliderItem
import com.telnero.android.model.data.SliderItemTwo
import com.telnero.android.model.data.Wallet
import com.telnero.android.model.data.WalletResponse
import com.telnero.android.model.data.WalletSummary
import com.telnero.android.utils.KYCType
import com.telnero.android.utils.PROJECT
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomAssetList
import com.telnero.android.utils.custom.CustomOptionsDialog
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.utils.custom.CustomVerticalButton
import com.telnero.android.view.activity.Authentication.AddressActivity
import com.telnero.android.view.activity.Authentication.AuthenticationActivity
import com.telnero.android.view.activity.Authentication.ChangePasswordActivity
import com.telnero.android.view.activity.Authentication.IDCardActivity
import com.telnero.android.view.activity.Authentication.SelfieActivity
import com.telnero.android.view.activity.Authentication.TwoStepAuthenticationActivity
import com.telnero.android.view.activity.BankAccount.BankAccountsActivity
import com.telnero.android.view.activity.BankAccount.CardsActivity
import com.telnero.android.view.activity.Investment.BasePlanActivity
import com.telnero.android.view.activity.Investment.InvestmentActivity
import com.telnero.android.view.activity.Preferences.AntiPhishingCodeActivity
import com.telnero.android.view.activity.Preferences.EditProfileActivity
import com.telnero.android.view.activity.Preferences.InviteFriendsActivity
import com.telnero.android.view.activity.Preferences.OrdersActivity
import com.telnero.android.view.activity.Trade.TradeActivity
import com.telnero.android.view.activity.Trade.TradeMarketsActivity
import com.telnero.android.view.activity.Transactions.TransactionsActivity
import com.telnero.android.view.activity.Wallet.DepositActivity
import com.telnero.android.view.adapter.AssetsAdapter
import com.telnero.android.view.adapter.SliderAdapter
import com.telnero.android.view.adapter.SliderNextAchievementsAdapter
import com.telnero.android.view.base.BaseFragment
import com.telnero.android.viewModel.DashboardFragmentViewModel
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.smarteist.autoimageslider.SliderView
import com.zoho.livechat.android.ZohoLiveChat
import de.hdodenhof.circleimageview.CircleImageView
import ir.mahozad.android.PieChart

class DashboardFragment : BaseFragment() {

    /**
     * Created with the fragment rather than taken from a provider, so it lives as long as this
     * fragment instance and all of its LiveData observers and requests go through it.
     */
    private val viewModel = DashboardFragmentViewModel()
    lateinit var binding: FragmentDashboardBinding
    lateinit var assetsAdapter: AssetsAdapter
    /**
     * Shared list behind assetsAdapter and both charts. setAssetsData clears and refills it in
     * place, so the adapter keeps its reference to the same list and only needs
     * notifyDataSetChanged.
     */
    private var assetList= ArrayList<ChartAsset>()
    /**
     * Refilled in place on each next-achievements response and then copied into a fresh slider
     * adapter.
     */
    private var nextAchievementList= ArrayList<NextAchievement>()
    /**
     * Not the source of truth: toggleMenu sets it from the menu view's current visibility before
     * it flips the menu, then mirrors the new value into VarHolder.isMenuOpen.
     */
    var isMenuOpen = false
    /**
     * Checked and reset by the wallet summary observer. While it is true that observer skips the
     * wallets request, and it always sets it back to false, so the next summary fetches wallets
     * again.
     */
    var isRefresh = false
    var sliderAdapter: SliderAdapter? = null
    var sliderNextAchievementsAdapter: SliderNextAchievementsAdapter? = null

    /**
     * Request code passed to startActivityForResult when opening DepositActivity, so a result from
     * that screen can be matched to this request.
     */
    val depositRequest = 5484

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with data binding so the layout can bind to the view model directly. The
        // binding's lifecycle owner is the fragment itself, while the observers in setupObservers
        // use viewLifecycleOwner.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false)
        binding.apply {
            viewModel = this@DashboardFragment.viewModel
            lifecycleOwner = this@DashboardFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything is set up here and not in onCreateView, because setupViews and the observers
        // call requireView() and use viewLifecycleOwner, and neither exists before the view has
        // been created.
        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }


    private fun setupViews() {
        // The username and the dashboard header are looked up in the hosting activity, not in this
        // fragment's view, so the activity's layout must contain txtUsername and
        // lnrDashboardHeader. A guest sees the guestUser string instead of a name.
        requireActivity().findViewById<CustomTextView>(R.id.txtUsername).text =
            if (isUserLoggedIn()) userInfo.user.name else U.getString(R.string.guestUser)

        requireActivity().findViewById<LinearLayout>(R.id.lnrDashboardHeader).visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.lnrGuestLogin).visibility =
            if (isUserLoggedIn()) View.GONE else View.VISIBLE
        requireView().findViewById<CustomSubmitButton>(R.id.btnLogin).onClick {
            goToLoginActivity(requireActivity())
        }
        requireView().findViewById<ImageView>(R.id.btnLiveChat).setOnClickListener {
            ZohoLiveChat.Chat.show()
        }
        // The total balance row is hidden only in the FXMETAGOLD build.
        requireView().findViewById<LinearLayout>(R.id.lnrUserTotalBalance).visibility =
            if (PROJECT.CURRENT_PROJECT == PROJECT.FXMETAGOLD) View.GONE else View.VISIBLE

        // Views are wired before the requests go out, so every view an observer writes to already
        // has its listeners and adapter when a response arrives.
        setupMenuViews()
        setupRecyclerAssets()

        // Six requests are started in parallel. Each result comes back through its own observer,
        // so they may finish in any order. The wallets are not requested here; the wallet summary
        // observer asks for them.
        viewModel.getMeLevel(requireActivity())
        viewModel.getPNL(requireActivity())
        viewModel.getSliderImages(requireActivity())
        viewModel.getWalletSummary(requireActivity())
        viewModel.getOpenOrdersCount(requireActivity())
        viewModel.getNextAchievements(requireActivity())
        checkLoaders()
        setupSwipRefresh()
        setupItems()
    }

    private fun setupItems(){
        // Most buttons below follow one pattern: a logged-in user opens the target screen and a
        // guest is sent to the login activity. The two market buttons and the quick order button
        // skip the check, so guests can reach them.
        requireView().findViewById<CustomVerticalButton>(R.id.btnAdvanceTradeOrders).onClick {
            if (isUserLoggedIn()) {
                val intent = Intent(requireActivity(), OrdersActivity::class.java)
                startActivity(intent)
            } else {
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnAdvanceTradeMarkets).onClick {
            U.changeActivity(requireActivity(), TradeMarketsActivity())
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnAdvanceTrade).onClick {
            if (isUserLoggedIn()) {
                U.changeActivity(requireActivity(), TradeActivity())
            } else {
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnQuickOrderMarkets).onClick {
            U.goToQuickOrderMarketsFragment(requireActivity())
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnQuickOrderOrders).onClick {
            // Opens the same OrdersActivity as the advance-trade orders button, but with the
            // openQuickOrderHistory extra set to true, which lets that screen tell the two entry
            // points apart.
            if (isUserLoggedIn()) {
                val intent = Intent(requireActivity(), OrdersActivity::class.java)
                intent.putExtra("openQuickOrderHistory", true)
                startActivity(intent)
            } else {
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnQuickOrder).onClick {
            U.goToQuickOrdersFragment(requireActivity())
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnInvestmentDashboard).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(),InvestmentActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnInvestmentBasePlan).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(), BasePlanActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnBankAccountsManagement).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(), BankAccountsActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnBankCardsManagement).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(), CardsActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnTransactionHistory).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(), TransactionsActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnChangePassword).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(), ChangePasswordActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnAntiPhishingCode).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(), AntiPhishingCodeActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnTwoStepAuthentication).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(), TwoStepAuthenticationActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnSelfie).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(),SelfieActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnIDCard).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(),IDCardActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnAddress).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(),AddressActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnInviteFriends).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(),InviteFriendsActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        requireView().findViewById<CustomVerticalButton>(R.id.btnPersonalInfo).onClick {
            if(isUserLoggedIn()){
                U.changeActivity(requireActivity(),EditProfileActivity())
            }else{
                goToLoginActivity(requireActivity())
            }
        }
        // The investment section follows the same project rule as the total balance row: it is
        // hidden only for FXMETAGOLD.
        requireView().findViewById<LinearLayout>(R.id.lnrInvestment).visibility =
            if (PROJECT.CURRENT_PROJECT == PROJECT.FXMETAGOLD) View.GONE else View.VISIBLE
    }

    private fun setupRecyclerAssets(){
        // The adapter gets the shared assetList itself, so later in-place changes to that list
        // show up after notifyDataSetChanged without building a new adapter.
        assetsAdapter = AssetsAdapter(requireActivity(),assetList)
        requireView().findViewById<RecyclerView>(R.id.recyclerAssets).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recyclerAssets).adapter = assetsAdapter
    }

    /**
     * Clears the custom chart before adding entries, so a repeat call after a refresh does not
     * stack the old assets on top of the new ones. With no assets the chart is hidden rather than
     * shown empty.
     */
    private fun setupAssetsLineChart(){
        requireView().findViewById<CustomAssetList>(R.id.chartAssets).clearData()
        if(assetList.isNotEmpty()){
            requireView().findViewById<CustomAssetList>(R.id.chartAssets).visibility = View.VISIBLE
            for(item in assetList){
                requireView().findViewById<CustomAssetList>(R.id.chartAssets).addAsset(item)
            }
        }else{
            requireView().findViewById<CustomAssetList>(R.id.chartAssets).visibility = View.GONE
        }
    }

    /**
     * Opens the identity-verification flow. The btnAuth click listener set in setupMenuViews calls
     * it.
     */
    private fun goToAuthenticationActivity(){
        U.changeActivity(requireActivity(),AuthenticationActivity())
    }

    private fun setupObservers(){
        // Observers are bound to this fragment's view lifecycle, so they are removed together
        // with the view and requireView() inside them always has a view.
        viewModel.wallets.observe(viewLifecycleOwner) {
            // Every observer here ignores a null value and acts only when isSuccessful passes, so
            // a failed response leaves the views showing their previous content.
            it?.apply {
                if (isSuccessful(it)) {
                    val walletResponse = (it.data as WalletResponse)
                    // The wallets are first narrowed to those that belong to the current project.
                    // The result is cast to ArrayList, which works only if
                    // U.filterWalletsRelatedToProject returns one.
                    val filteredWallets = U.filterWalletsRelatedToProject(walletResponse.collection) as ArrayList<Wallet>
                    setAssetsData(filteredWallets)
                }
            }
        }
        viewModel.meLevelResponse.observe(viewLifecycleOwner) {
            it?.apply {
                if (isSuccessful(it)) {
                    val levelName = (it.data as MeLevelResponse).structure.en_name
                    val nextLevelName = (it.data as MeLevelResponse).structure.target.title
                    requireView().findViewById<CircleImageView>(R.id.imgCurrentLevelIcon).setImageDrawable(U.getUserLevelIcon(levelName))
                    requireView().findViewById<CustomTextView>(R.id.txtCurrentLevelName).text = U.getString(R.string.currentLevel) + "\n" + levelName
                    // A VIP user has no next level, so the next-level name, icon and description
                    // are left as they were. Any other level name fills all three from
                    // structure.target.
                    if(levelName != "VIP"){
                        requireView().findViewById<CustomTextView>(R.id.txtNextLevelName).text = U.getString(R.string.nextLevel) + "\n" + nextLevelName
                        requireView().findViewById<CircleImageView>(R.id.imgNextLevelIcon).setImageDrawable(U.getUserLevelIcon(nextLevelName))
                        requireView().findViewById<CustomTextView>(R.id.nextLevelDescription).text = (it.data as MeLevelResponse).structure.target.description
                    }
                }
            }
        }
        viewModel.sliderImagesResponse.observe(viewLifecycleOwner) {
            // The refresh spinner and the loader are turned off in this observer whether or not
            // the slider request succeeded. The slider response therefore decides when the refresh
            // looks finished, even if other requests are still running.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            it?.apply {
                if (isSuccessful(it)) {
                    setupSliders((it.data as SliderImagesResponse).sliders2)
                }
            }
            loader(requireActivity(), false)
        }
        viewModel.walletSummaryResponse.observe(viewLifecycleOwner) {
            it?.apply {
                if (isSuccessful(it)) {
                    // The Toman total is formatted by U.getAmount with the irt code and followed
                    // by the localized currency word.
                    val amount = U.getAmount((it.data as WalletSummary).total_amount_to_irt, "irt")
                    requireView().findViewById<CustomTextView>(R.id.txtTotalAssetToIrt).text =
                        "$amount ${U.getString(R.string.toman)}"
                    // Stored before the wallets are requested, because setAssetsData divides by
                    // this total.
                    VarHolder.totalAmountToUsdt = (it.data as WalletSummary).total_amount_to_usdt
                    VarHolder.totalAmountToIrt = (it.data as WalletSummary).total_amount_to_irt
                    // The wallets are requested only once the summary is here, on the first load
                    // and on each refresh.
                    if(!isRefresh)
                        viewModel.getWallets(requireActivity())
                    // Reset after the check, so a summary that arrives while the flag is true
                    // skips the wallets only once.
                    isRefresh = false
                }
            }
        }
        viewModel.openOrdersCountResponse.observe(viewLifecycleOwner) {
            it?.apply {
                if (isSuccessful(it)) {
                    // Fast and advance open-order counts are shown as plain integers. refreshData
                    // does not call getOpenOrdersCount, so a pull-to-refresh leaves these counts
                    // as they were.
                    requireView().findViewById<CustomTextView>(R.id.openFastOrdersCount).text = (it.data as OpenOrdersCount).fastOpenOrderCount.toString()
                    requireView().findViewById<CustomTextView>(R.id.openAdvanceOrdersCount).text = (it.data as OpenOrdersCount).advanceOpenOrdersCount.toString()
                }
            }
        }
        viewModel.nextAchievementsResponse.observe(viewLifecycleOwner) {
            it?.apply {
                if (isSuccessful(it)) {
                    // Cleared before adding, so a repeat response replaces the achievements
                    // instead of adding to them.
                    nextAchievementList.clear()
                    nextAchievementList.addAll((it.data as NextAchievements).next_achievements)
                    setupSliderNextAchievements()
                }
            }
        }
    }

    /**
     * Turns wallets into chart entries. Only wallets with a positive USDT balance count, ordered
     * from largest to smallest. Each one gets the integer percentage of
     * VarHolder.totalAmountToUsdt that U.getPercentageOfNumber returns, cut by toInt. Entries of 5
     * or more are kept on their own. Smaller ones are collected, and the remainder of 100 is shown
     * as one "other" entry when there are two or more of them. If there is exactly one, it is
     * shown under its own name with its own percentage instead. The wallets' usdt_balance must be
     * non-null, or the !! throws.
     */
    private fun setAssetsData(walletList: ArrayList<Wallet>){
        var finalWalletList = ArrayList<Wallet>()
        for(wallet in walletList){
            // A zero or negative balance drops the wallet from both the list and the chart.
            if(wallet.usdt_balance!!>0){
                finalWalletList.add(wallet)
            }
        }
        assetList.clear()
        val otherCurrencies = ArrayList<ChartAsset>()
        if(finalWalletList.isNotEmpty()){
            if(finalWalletList.size>1){
                finalWalletList.sortByDescending {
                    it.usdt_balance
                }
            }
            // Example: if the wallets give 60, 30, 4 and 3 percent, percentageSum is 90 and rest
            // is 10, and since two wallets fall under 5 the list ends as 60, 30 and other 10. With
            // only the 4 percent one below the limit, it would be added as 4 rather than 10.
            var percentageSum = 0
            // assets under 5% of the total are grouped together as "other"
            for(wallet in finalWalletList){
                // The USDT total is read from VarHolder, which the wallet summary observer sets
                // before it requests the wallets. The percentages therefore depend on that summary
                // having arrived first.
                val percent = U.getPercentageOfNumber(wallet.usdt_balance!!,VarHolder.totalAmountToUsdt).toInt()
                val asset = ChartAsset(wallet.iso_code,percent)
                if(percent>=5){
                    assetList.add(
                        asset
                    )
                    percentageSum += percent
                }else{
                    otherCurrencies.add(asset)
                }
            }
            // The leftover is added only when the kept entries sum to less than 100. Truncating
            // each percentage can make rest larger than the sum of the small entries.
            val rest = 100-percentageSum
            if(rest>0){
                if(otherCurrencies.size>1){
                    val asset = ChartAsset("other",rest)
                    assetList.add(asset)
                }else if(otherCurrencies.size==1){
                    assetList.add(otherCurrencies.first())
                }
            }
        }
        // Colors are given by position in the sorted list, so the largest asset always takes the
        // first color. The assetChartColors array must have at least as many entries as assetList.
        // Since each kept entry is at least 5 percent, that is at most 20 kept entries plus one
        // grouped entry.
        val colors = resources.getIntArray(R.array.assetChartColors)
        var i = 0
        for(item in assetList){
            item.color = colors[i]
            i++
        }

        // Adapter first, then both charts. All three read the assetList and the colors that were
        // just set.
        assetsAdapter.notifyDataSetChanged()
        setupAssetsPieChart()
        setupAssetsLineChart()
    }

    private fun setupAssetsPieChart(){
        // Clears the old slices at once, so the chart never keeps stale data, even when the new
        // list turns out empty.
        requireView().findViewById<PieChart>(R.id.assetsPieChart).setSlices(ArrayList())
        val slices = ArrayList<PieChart.Slice>()
        for(item in assetList){
            // The integer percent becomes a 0 to 1 fraction for the chart library, so 30 becomes
            // 0.3. The color must already have been set by setAssetsData, or the !! throws.
            val fraction = item.percent.toFloat()/100
            slices.add(
                PieChart.Slice(fraction,item.color!!)
            )
        }

        if(assetList.isNotEmpty()){
            requireView().findViewById<PieChart>(R.id.assetsPieChart).setSlices(slices)
            requireView().findViewById<LinearLayout>(R.id.lnrPieChart).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.lnrPieChart).visibility = View.GONE
        }
    }

    /**
     * Builds a new adapter on every response instead of reusing the old one, so repeated refreshes
     * never add duplicate slides. Only the url and target of each item are passed into the
     * SliderItem.
     */
    private fun setupSliders(sliderImages: ArrayList<SliderItemTwo>) {
        sliderAdapter = SliderAdapter(context, activity)

        for (image in sliderImages) {
            sliderAdapter?.addItem(SliderItem(image.url, image.target))
        }
        requireView().findViewById<SliderView>(R.id.slider).setSliderAdapter(sliderAdapter!!)
    }

    private fun setupSliderNextAchievements() {
        // Like setupSliders, a new adapter is made each time, filled from nextAchievementList and
        // set on the slider.
        sliderNextAchievementsAdapter = SliderNextAchievementsAdapter(context, activity)

        for (item in nextAchievementList) {
            sliderNextAchievementsAdapter?.addItem(item)
        }
        requireView().findViewById<SliderView>(R.id.sliderNextAchievements).setSliderAdapter(sliderNextAchievementsAdapter!!)
    }

    /**
     * Sends the referral code as plain text through the system chooser, with the localized
     * referrerCode string as the subject, so the user picks the app to share with.
     */
    private fun shareText(referralCode:String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_SUBJECT,
                U.getString(R.string.referrerCode)
            )
            putExtra(Intent.EXTRA_TEXT, referralCode)
        }
        val shareIntent =
            Intent.createChooser(sendIntent, U.getString(R.string.shareVia))
        startActivity(shareIntent)
    }

    /**
     * Passes the currency ISO code under the currencyIsoCode extra and starts the deposit screen
     * with depositRequest as its request code.
     */
    private fun goToDepositActivity(currencyIsoCode:String){
        val intent = Intent(requireActivity(), DepositActivity::class.java)
        intent.putExtra("currencyIsoCode",currencyIsoCode)
        startActivityForResult(intent, depositRequest)
    }

    private fun setupSwipRefresh(){
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setColorSchemeResources(R.color.colorAccent)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * Reruns most of the first-load requests and also the user fee details, last login and
     * invite-friends requests. The wallets come again through the summary observer, and the
     * spinner is stopped by the slider observer.
     */
    private fun refreshData(){
        viewModel.getMeLevel(requireActivity())
        viewModel.getUserFeeDetails(requireActivity())
        viewModel.getLastLogin(requireActivity())
        viewModel.getPNL(requireActivity())
        viewModel.getIntroduceToFriendsDetails(requireActivity())
        viewModel.getSliderImages(requireActivity())
        viewModel.getNextAchievements(requireActivity())
        viewModel.getWalletSummary(requireActivity())
    }

    private fun checkLoaders() {

    }

    private fun setupMenuViews() {
        // Login state is read once into a local for the auth button, while the later visibility
        // checks call isUserLoggedIn() again.
        val isUserLoggedIn = isUserLoggedIn()

        if (isUserLoggedIn) {
            // Verification button rules: logged out or already verified hides it, and an
            // unverified user whose project KYC type is "type1" sees it. For an unverified user
            // with any other KYC type, the visibility is left as the layout sets it.
            if (U.isUserVerified()) {

                requireView().findViewById<FrameLayout>(R.id.btnAuth).visibility = View.GONE
            } else if (KYCType.getProjectKYCType() == "type1") {
                U.print(KYCType.getProjectKYCType().toString(),"f2u0fu03uf")
                requireView().findViewById<FrameLayout>(R.id.btnAuth).visibility = View.VISIBLE
            }

        } else {

            requireView().findViewById<FrameLayout>(R.id.btnAuth).visibility = View.GONE
        }

        requireView().findViewById<FrameLayout>(R.id.btnAuth).setOnClickListener {
            goToAuthenticationActivity()
        }


        // The version label is the version name with a "v" in front.
        val appVersion = U.getVersionName(requireActivity())
        requireView().findViewById<CustomTextView>(R.id.txtAppVersion).text = "v$appVersion"

        // Language label and flag use the same mapping from U.getLanguage(): "fa" gives Persian,
        // "en" gives English, and any other value falls back to Persian.
        requireView().findViewById<CustomTextView>(R.id.txtLanguage).text = when (U.getLanguage()) {
            "fa" -> U.getString(R.string.persian)
            "en" -> U.getString(R.string.english)
            else -> U.getString(R.string.persian)
        }
        requireView().findViewById<ImageView>(R.id.imgFlag).setImageDrawable(resources.getDrawable(when (U.getLanguage()) {
            "fa" -> R.drawable.ic_flag_iran
            "en" -> R.drawable.ic_flag_england
            else -> R.drawable.ic_flag_iran
        }))
        // The language switch is shown only when the current project is not TELNERO and is
        // FXMETAGOLD. Every other case hides it.
        requireView().findViewById<LinearLayout>(R.id.btnLanguage).visibility =
            if (PROJECT.CURRENT_PROJECT == PROJECT.TELNERO || PROJECT.CURRENT_PROJECT != PROJECT.FXMETAGOLD) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.btnLanguage).setOnClickListener {
            showLanguagesDialog()
        }

        // The level card and the logout button are shown only to a logged-in user.
        requireView().findViewById<LinearLayout>(R.id.cardLevel).visibility =
            if (isUserLoggedIn()) View.VISIBLE else View.GONE

        requireView().findViewById<CustomSubmitButton>(R.id.btnLogout).visibility =
            if (!isUserLoggedIn()) View.GONE else View.VISIBLE
        requireView().findViewById<CustomSubmitButton>(R.id.btnLogout).onClick {
            U.logout(requireActivity())
        }

        requireView().findViewById<CustomTextView>(R.id.btnAboutUs).setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://exchange.example/about-us")
            )
            startActivity(browserIntent)
        }

        requireView().findViewById<CustomTextView>(R.id.btnTermsAndConditions).setOnClickListener {
            // The terms link comes from the configs loaded by the base fragment, while the other
            // info links are fixed URIs. Each one opens as an ACTION_VIEW intent for whatever app
            // handles the link.
            val url = configs.terms_url
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        }

        requireView().findViewById<CustomTextView>(R.id.btnDepositAndWithdrawRules)
            .setOnClickListener {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://exchange.example/fees")
                )
                startActivity(browserIntent)
            }

        requireView().findViewById<CustomTextView>(R.id.btnUserLevels).setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://exchange.example/user-levels")
            )
            startActivity(browserIntent)
        }

        requireView().findViewById<CustomTextView>(R.id.btnFrequentlyQuestions).setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://exchange.example/FAQ")
            )
            startActivity(browserIntent)
        }

        requireView().findViewById<CustomTextView>(R.id.btnBlog).setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://blog.exchange.example/?_gl=ANALYTICS_LINKER_PLACEHOLDER")
            )
            startActivity(browserIntent)
        }

        requireView().findViewById<ImageView>(R.id.btnTwitter).setOnClickListener {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleexchange"))
            startActivity(browserIntent)
        }

        requireView().findViewById<ImageView>(R.id.btnInstagram).setOnClickListener {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleexchange"))
            startActivity(browserIntent)
        }

        requireView().findViewById<ImageView>(R.id.btnTelegram).setOnClickListener {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/exampleexchange"))
            startActivity(browserIntent)
        }

        requireView().findViewById<ImageView>(R.id.btnLinkedin).setOnClickListener {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/company/exampleexchange"))
            startActivity(browserIntent)
        }

    }

    /**
     * Offers Persian and English, with option ids 0 and 1. The selected id is mapped back to the
     * language code that U.setLanguage stores, and the dialog closes after any selection.
     */
    private fun showLanguagesDialog() {
        val dialog = CustomOptionsDialog()
        dialog.setTitle(U.getString(R.string.language))
        dialog.addOption(U.getString(R.string.persian), id = 0, icon = R.drawable.ic_flag_iran)
        dialog.addOption(U.getString(R.string.english), id = 1, icon = R.drawable.ic_flag_england)

        dialog.show(this) {
            dialog.onOptionSelectListener { _, _, id ->
                if (id == 0) {
                    U.setLanguage("fa")
                } else if (id == 1) {
                    U.setLanguage("en")
                }
                it.dismiss()
            }
        }
    }

    fun toggleMenu() {
        try {

            // The menu's current visibility decides the direction: a visible menu is closed and
            // anything else is opened. The flag is taken from the view, so it cannot drift from
            // what is on screen.
            isMenuOpen = requireView().findViewById<View>(R.id.menu).visibility == View.VISIBLE
            val time = 300L

            if (!isMenuOpen) {
                // On opening, the menu is made visible when the 500 ms slide starts, so it can be
                // seen as it slides in. The arrow in the activity rotates for 300 ms and only then
                // becomes the up arrow.
                YoYo.with(Techniques.SlideInDown)
                    .duration(500)
                    .onStart {
                        requireView().findViewById<View>(R.id.menu).visibility = View.VISIBLE
                    }
                    .playOn(requireView().findViewById<View>(R.id.menu))

                YoYo.with(Techniques.RotateIn)
                    .duration(time)
                    .onEnd {
                        requireActivity().findViewById<ImageView>(R.id.imgArrow).setImageDrawable(
                            resources.getDrawable(
                                R.drawable.ic_arrow_up3
                            )
                        )
                    }.playOn(requireActivity().findViewById<ImageView>(R.id.imgArrow))
            } else {
                // On closing, the menu is hidden only when the slide-out ends, so the animation
                // stays visible. The arrow then becomes the down arrow.
                YoYo.with(Techniques.SlideOutUp)
                    .duration(500)
                    .onEnd {
                        requireView().findViewById<View>(R.id.menu).visibility = View.GONE
                    }
                    .playOn(requireView().findViewById<View>(R.id.menu))
                YoYo.with(Techniques.RotateIn)
                    .duration(time)
                    .onEnd {
                        requireActivity().findViewById<ImageView>(R.id.imgArrow).setImageDrawable(
                            resources.getDrawable(
                                R.drawable.ic_arrow_down3
                            )
                        )
                    }.playOn(requireActivity().findViewById<ImageView>(R.id.imgArrow))
            }
            isMenuOpen = !isMenuOpen
            VarHolder.isMenuOpen = isMenuOpen
        }catch (ex:Exception){}
    }

}

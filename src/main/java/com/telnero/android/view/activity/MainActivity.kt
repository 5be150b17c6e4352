/*
 * Hosts the app's five-tab main screen: a ViewPager of fragments from MainViewPagerAdapter kept in
 * step with an AHBottomNavigation bar and a set of per-tab toolbar panels. onCreate inflates the
 * layout through the binding, then init picks the project-specific first and third tabs before
 * building views, so the tab listener reads fields that are already set. Selecting a tab runs that
 * fragment's init, swaps the toolbar title and panels, and moves the pager; swiping moves the bar
 * back through the page listener. Other screens steer navigation through the public goTo methods,
 * which set the pager and the bar to the same index, and reach fragments through getFragment.
 */
package com.telnero.android.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.telnero.android.R
import com.telnero.android.databinding.ActivityMainBinding
import com.telnero.android.model.data.ConfigsCurrencyPair
import com.telnero.android.model.data.LiveOrdersResponse
import com.telnero.android.utils.BottomNavigationTitle
import com.telnero.android.utils.FragmentPosition
import com.telnero.android.utils.PROJECT
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.utils.VarHolder
import com.telnero.android.utils.custom.CustomMessageDialog
import com.telnero.android.utils.custom.CustomTabLayout
import com.telnero.android.view.activity.BankAccount.QuickOrderHistoryActivity
import com.telnero.android.view.activity.Club.ClubTransactionsActivity
import com.telnero.android.view.activity.Forex.ForexTemplatesActivity
import com.telnero.android.view.activity.Trade.TradeActivity
import com.telnero.android.view.activity.Transactions.TransactionsActivity
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.view.fragment.ClubFragment
import com.telnero.android.view.fragment.DashboardFragment
import com.telnero.android.view.fragment.ForexFragment
import com.telnero.android.view.fragments.MarketsFragment
import com.telnero.android.view.fragments.QuickOrderFragment
import com.telnero.android.view.fragments.WalletsFragment
import com.telnero.android.viewModel.MainActivityViewModel

import kotlinx.android.synthetic.main.activity_main.*

import com.telnero.android.view.adapter.MainViewPagerAdapter

/**
 * Tab index map used throughout: 0 is the first project tab, 1 markets, 2 the third project tab, 3
 * assets/wallets (needs login), 4 the home dashboard, which is also the start page.
 */
class MainActivity : BaseActivity() {

    /**
     * Exit confirmation dialog; showConfirmDialog rebuilds it on every back press, so this field
     * holds the latest one shown.
     */
    var dialog: CustomMessageDialog? = null
    /**
     * Toolbar panels for tab 0 and tab 2; which layout each points to depends on the project
     * branch taken, and the tab listener dereferences them with !!, so they must be assigned
     * before any tab is selected.
     */
    private var firstTabToolbarOptions: View? = null
    private var thirdTabToolbarOptions: View? = null

    /**
     * Flipped by toggleEmptyWallets, which also uses it to pick the hide or show icon for
     * btnShowHideItems.
     */
    var isEmptyWalletsVisible = false
    /**
     * Last pager position seen while scrolling, never index 3, so goToPreviousPage never returns
     * to the assets tab.
     */
    private var previousPosition = 0

    /**
     * String and drawable resource ids for tab 0, zero until initWhitelabelValues fills them.
     */
    private var firstTabTitle = 0
    private var firstTabIcon = 0
    private var firstTabToolbarTitle = 0

    private var thirdTabTitle = 0
    private var thirdTabIcon = 0
    private var thirdTabToolbarTitle = 0

    var viewPagerAdapter: MainViewPagerAdapter? = null

    /**
     * Lazy, so setContentView runs on the first access in onCreate; the synthetic view references
     * used by init need that content view to exist first.
     */
    private val binding: ActivityMainBinding by lazy { DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main) }
    private val viewModel = MainActivityViewModel()

    var currentProject = ""
    var lastQuickOrderBaseCurrency = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Touching binding here inflates the layout; setting the lifecycle owner lets LiveData in
        // the view model update the bound views.
        binding.also { it.viewModel = viewModel }.also { it.lifecycleOwner = this }

        init()
    }

    /**
     * Fills the first and third tab slots for the current project. Any project other than
     * FXMETAGOLD gets the club first tab and reports TELNERO, so currentProject is only ever
     * FXMETAGOLD or TELNERO. The fallback branch sets no third-tab values.
     */
    private fun initWhitelabelValues(): String {
        var project = ""
        if (PROJECT.CURRENT_PROJECT == PROJECT.FXMETAGOLD) {
            firstTabTitle = BottomNavigationTitle.quickOrder
            firstTabIcon = R.drawable.selector_bottom_navigation_quickorder
            firstTabToolbarTitle = ToolbarTitle.quickOrder
            firstTabToolbarOptions = lnrQuickOrdersOptions

            thirdTabTitle = BottomNavigationTitle.forex
            thirdTabIcon = R.drawable.selector_bottom_navigation_forex
            thirdTabToolbarTitle = ToolbarTitle.forex
            thirdTabToolbarOptions = lnrForexOptions

            project = PROJECT.FXMETAGOLD
        } else if (PROJECT.CURRENT_PROJECT == PROJECT.TELNERO) {
            thirdTabTitle = BottomNavigationTitle.quickOrder
            thirdTabIcon = R.drawable.selector_bottom_navigation_quickorder
            thirdTabToolbarTitle = ToolbarTitle.quickOrder
            thirdTabToolbarOptions = lnrQuickOrdersOptions

            firstTabTitle = BottomNavigationTitle.clubPersian
            firstTabIcon = R.drawable.selector_bottom_navigation_club
            firstTabToolbarTitle = ToolbarTitle.telneroClub
            firstTabToolbarOptions = lnrClubOptions

            project = PROJECT.TELNERO
        } else {// any other project falls back to the default setup
            firstTabTitle = BottomNavigationTitle.clubPersian
            firstTabIcon = R.drawable.selector_bottom_navigation_club
            firstTabToolbarTitle = ToolbarTitle.telneroClub
            firstTabToolbarOptions = lnrClubOptions

            project = PROJECT.TELNERO
        }

        return project
    }

    private fun init() {
        // Must run before setupViews, because setupBottomNavigation reads the tab fields and
        // passes currentProject to the adapter.
        currentProject = initWhitelabelValues()
        VarHolder.isMainActivityOpen = true

        setupViews()
        setupObservers()
        setupListeners()

        U.print("${userInfo.user.id} | 2","f23oifijoieijfoweijf")
    }

    private fun setupViews() {
        setupBottomNavigation()

        // Unselected tab text is gray and the selected tab is white.
        tabLayoutMarkets.setTabTextColors(resources.getColor(R.color.colorGrayText), resources.getColor(R.color.colorWhiteText))
        tabLayoutQuickOrders.setTabTextColors(resources.getColor(R.color.colorGrayText), resources.getColor(R.color.colorWhiteText))


        btnQuickOrderHistory.setOnClickListener {
            // Quick order history needs a session; without one the user is sent to the login
            // screen instead.
            if (isUserLoggedIn()) U.changeActivity(this@MainActivity, QuickOrderHistoryActivity())
            else goToLoginActivity(this@MainActivity)
        }
        btnClubTransactions.setOnClickListener {
            U.changeActivity(this@MainActivity, ClubTransactionsActivity())
        }
        btnTransactionHistoryInHeader.setOnClickListener {
            U.changeActivity(this@MainActivity, TransactionsActivity())
        }
        btnWalletsSearch.setOnClickListener {
            toggleWalletsSearch()
        }
        btnQuickOrdersSearch.setOnClickListener {
            toggleQuickOrdersSearch()
        }
        btnMarketsSearch.setOnClickListener {
            toggleMarketsSearch()
        }

        btnShowHideItems.setOnClickListener {
            toggleEmptyWallets()
        }

        lnrDashboardHeader.setOnClickListener {
            toggleMenu()
        }

        btnCreateForexAccount.setOnClickListener {
            goToForexTemplatesActivity()
        }

        btnSupport.setOnClickListener {
            // ACTION_DIAL opens the dialer with the configured number filled in rather than
            // placing the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", configs.tel, null))
            startActivity(intent)
        }
    }

    private fun setupObservers() {}

    private fun setupListeners() {}

    /**
     * true shows the spinner and hides the dropdown arrow; false does the reverse.
     */
    fun toggleProgressSelectCurrency(progress: Boolean) {
        if (progress) {
            progressSelectCurrency.visibility = View.VISIBLE
            icArrowDown.visibility = View.GONE
        } else {
            progressSelectCurrency.visibility = View.GONE
            icArrowDown.visibility = View.VISIBLE
        }
    }

    private fun isMenuOpen(): Boolean {
        return (getFragment(FragmentPosition.dashboardFragment) as DashboardFragment).isMenuOpen
    }

    private fun toggleMenu() {
        // Any exception from the lookup, the cast or the menu toggle is caught and ignored.
        try {
            (getFragment(FragmentPosition.dashboardFragment) as DashboardFragment).toggleMenu()
        } catch (exception: Exception) {
        }
    }

    private fun toggleWalletsSearch() {
        (getFragment(FragmentPosition.walletsFragment) as WalletsFragment).toggleSearch()
    }

    private fun toggleQuickOrdersSearch() {
    }

    private fun toggleMarketsSearch() {
        (getFragment(FragmentPosition.marketsFragment) as MarketsFragment).toggleSearch()
    }

    private fun setupBottomNavigation() {
        viewPagerAdapter = MainViewPagerAdapter(supportFragmentManager, currentProject)
        viewPager.adapter = viewPagerAdapter

        // The pager starts on index 4, the home page, matching bottomNavigation.currentItem set
        // below, so both agree from the start.
        viewPager.currentItem = 4
        // With five pages, a limit of 5 keeps every page attached once created, so getFragment can
        // reach each fragment.
        viewPager.offscreenPageLimit = 5

        // Tabs 0 and 2 come from the project fields, while 1, 3 and 4 are fixed; items must be
        // added in this order because the listener's positions map onto it.
        val firstTab = AHBottomNavigationItem(U.getString(firstTabTitle), firstTabIcon)
        val secondTab = AHBottomNavigationItem(U.getString(BottomNavigationTitle.markets), R.drawable.selector_bottom_navigation_two)
        val thirdTab = AHBottomNavigationItem(U.getString(thirdTabTitle), thirdTabIcon)
        val fourthTab = AHBottomNavigationItem(U.getString(BottomNavigationTitle.assets), R.drawable.selector_bottom_navigation_four)
        val fifthTab = AHBottomNavigationItem(U.getString(BottomNavigationTitle.home), R.drawable.selector_bottom_navigation_five)

        bottomNavigation.addItem(firstTab)
        bottomNavigation.addItem(secondTab)
        bottomNavigation.addItem(thirdTab)
        bottomNavigation.addItem(fourthTab)
        bottomNavigation.addItem(fifthTab)

        bottomNavigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        bottomNavigation.defaultBackgroundColor = resources.getColor(R.color.colorDark)
        bottomNavigation.accentColor = resources.getColor(R.color.colorBottomNavigationSelected)
        bottomNavigation.inactiveColor = resources.getColor(R.color.colorBottomNavigationNotSelected)

        bottomNavigation.currentItem = 4

        // wasSelected is true when the current tab is tapped again; then the title and fragment
        // init are skipped, but the panels, keyboard and pager below still update. Example: for
        // TELNERO, tapping tab 0 shows the firstTabToolbarTitle text, runs ClubFragment.init() and
        // shows lnrClubOptions.
        bottomNavigation.setOnTabSelectedListener { position, wasSelected ->
            if (!wasSelected) {
                when (position) {
                    0 -> {
                        displayTitle(this@MainActivity, U.getString(firstTabToolbarTitle))
                        if (currentProject == PROJECT.FXMETAGOLD) (getFragment(FragmentPosition.quickOrderFragment) as QuickOrderFragment).init()
                        else if (currentProject == PROJECT.TELNERO) (getFragment(FragmentPosition.clubFragment) as ClubFragment).init()
                    }
                    1 -> {
                        displayTitle(this@MainActivity, U.getString(ToolbarTitle.markets))
                        (getFragment(FragmentPosition.marketsFragment) as MarketsFragment).init()
                    }
                    2 -> {
                        displayTitle(this@MainActivity, U.getString(thirdTabToolbarTitle))
                        if (currentProject == PROJECT.FXMETAGOLD) (getFragment(FragmentPosition.forexFragment) as ForexFragment).init()
                        else if (currentProject == PROJECT.TELNERO) (getFragment(FragmentPosition.quickOrderFragment) as QuickOrderFragment).init()
                    }
                    3 -> {
                        // Without a session the login screen opens instead of the title and init;
                        // the panel toggles and pager move below still run.
                        if (!isUserLoggedIn()) goToLoginActivity(this@MainActivity)
                        else {
                            displayTitle(this@MainActivity, U.getString(ToolbarTitle.assets))
                            (getFragment(FragmentPosition.walletsFragment) as WalletsFragment).init()
                        }
                    }
                    4 -> {
                        // The home page gets an empty toolbar title.
                        displayTitle(this@MainActivity, StringBuilder().append("").toString())
                    }
                }
            }

            // One panel per position is shown and the other four are hidden.
            firstTabToolbarOptions!!.visibility = if (position == 0) View.VISIBLE else View.GONE
            lnrWalletsOptions.visibility = if (position == 3) View.VISIBLE else View.GONE
            lnrMarketsOptions.visibility = if (position == 1) View.VISIBLE else View.GONE
            thirdTabToolbarOptions!!.visibility = if (position == 2) View.VISIBLE else View.GONE
            lnrDashboardHeader.visibility = if (position == 4) View.VISIBLE else View.GONE

            // Indices 3 and 1 are the wallets and markets tabs; a failed cast, as when getFragment
            // returns a fallback DashboardFragment before the adapter has fragments, is caught so
            // the tab still switches.
            try {
                U.hideKeyboardFrom(this@MainActivity, (getFragment(3) as WalletsFragment).searchEdittext)
                U.hideKeyboardFrom(this@MainActivity, (getFragment(1) as MarketsFragment).searchEdittext)
            } catch (exception: Exception) {
            }

            viewPager.currentItem = position

            // Returning true accepts the selection, so the bar marks the tab as selected.
            return@setOnTabSelectedListener true
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // position is the page at the left edge of the scroll; every value except 3
                // overwrites previousPosition.
                if (position != 3) previousPosition = position
            }

            override fun onPageSelected(position: Int) {
                try {
                    // Keeps the bar in step when the user swipes between pages.
                    bottomNavigation?.currentItem = position
                } catch (exception: Exception) {
                }
            }

            override fun onPageScrollStateChanged(position: Int) {}
        })
    }

    /**
     * Moves both the pager and the bar back to the page recorded in previousPosition.
     */
    private fun goToPreviousPage() {
        U.print(previousPosition.toString(), "of2830fu")
        viewPager?.currentItem = previousPosition
        bottomNavigation.currentItem = previousPosition
    }

    /**
     * Splits the pair at its last slash: "BTC/USDT" gives the title "BTC" and "/USDT" in
     * txtBaseCurrency. A string without a slash becomes the whole title, and the base text is "/"
     * plus that string, so "" yields an empty title and "/".
     */
    fun setTradeHeaderTitle() {
        val currencyOne = getTradeCurrentCurrencyPair().substringBeforeLast("/")
        val currencyTwo = StringBuilder().append("/").append(getTradeCurrentCurrencyPair().substringAfterLast("/")).toString()
        displayTitle(this@MainActivity, currencyOne)
        txtBaseCurrency.text = currencyTwo
    }

    /**
     * Returns the adapter's fragment at position when the adapter exists and its fragments list is
     * non-empty, and otherwise a fresh, unattached DashboardFragment, which is why callers casting
     * to other types guard with try/catch. The !! throws if the adapter has no fragment at that
     * position.
     */
    fun getFragment(position: Int): Fragment {
        return if (viewPagerAdapter != null) if (!viewPagerAdapter?.fragments.isNullOrEmpty()) viewPagerAdapter!!.getFragment(position)!! else DashboardFragment()
        else DashboardFragment()
    }

    fun goToTradeFragmentWithCurrencyPair(currencyPair: String, currencyOne: String = "", currencyTwo: String = "") {
        // Serializes a ConfigsCurrencyPair built from currencyOne and currencyTwo to JSON under
        // the extra key "currencyPair" for TradeActivity; with the default arguments both
        // currencies are empty.
        startActivity(Intent(this, TradeActivity::class.java).putExtra("currencyPair", U.toJson(ConfigsCurrencyPair(currencyOne, currencyTwo, 1, 1))))
    }

    /**
     * Hands the pair and the buy flag to QuickOrderFragment first, then moves the pager and the
     * bar to index 2.
     */
    fun goToQuickOrderFragmentWithCurrencyPair(currencyOne: String, currencyTwo: String, buy: Boolean) {
        (getFragment(FragmentPosition.quickOrderFragment) as QuickOrderFragment).setCurrencyPair(currencyOne, currencyTwo, buy)
        viewPager?.currentItem = 2
        bottomNavigation.currentItem = 2
    }

    fun goToQuickOrdersFragment() {
        viewPager?.currentItem = 2
        bottomNavigation.currentItem = 2
    }

    fun goToQuickOrderMarketsFragment() {
        viewPager?.currentItem = 1
        bottomNavigation.currentItem = 1
    }

    fun goToMarketsFragmentWithCurrencyPair() {
        viewPager?.currentItem = 1
        bottomNavigation.currentItem = 1
    }

    /**
     * Returns to the home page, index 4, on both the pager and the bar.
     */
    fun goToDashboardFragment() {
        U.print("f8230fu023uf0")
        viewPager?.currentItem = 4
        bottomNavigation.currentItem = 4
    }

    private fun goToForexTemplatesActivity() {
        U.changeActivity(this@MainActivity, ForexTemplatesActivity())
    }

    fun toggleEmptyWallets() {
        isEmptyWalletsVisible = !isEmptyWalletsVisible

        btnShowHideItems.setImageDrawable(resources.getDrawable(if (isEmptyWalletsVisible) R.drawable.ic_wallets_hide else R.drawable.ic_wallets_show))
    }

    /**
     * Gives callers the toolbar tab layouts that setupViews styled.
     */
    fun getQuickOrdersTablayout(): CustomTabLayout {
        return tabLayoutQuickOrders
    }

    fun getMarketsTablayout(): CustomTabLayout {
        return tabLayoutMarkets
    }

    /**
     * Only logs the response as JSON.
     */
    fun setTradeHeaderOptions(liveOrders: LiveOrdersResponse) {
        U.print(U.toJson(liveOrders),"f2093j0fj0293jf")
    }

    private fun getTradeCurrentCurrencyPair(): String {
        return ""
    }

    /**
     * Back never closes the activity directly; it always opens the exit confirmation.
     */
    override fun onBackPressed() {
        showConfirmDialog()
    }

    private fun showConfirmDialog() {
        dialog = CustomMessageDialog().apply { setIcon(R.drawable.ic_exit) }
        val margin = resources.getDimensionPixelSize(R.dimen.standardMargin)
        dialog?.setIconPadding(margin, margin, margin, margin)
        dialog?.setTitle(U.getString(R.string.doYouWantToExit))
        dialog?.setPositiveButtonText(U.getString(R.string.exiting))
        dialog?.setPositiveButtonTextColor(R.color.colorRedLight)
        dialog?.setPositiveButtonBackground(R.drawable.bg_transparent_rectangle_standard_radius_red_bordered_ripple)
        dialog?.setNegativeButtonText(U.getString(R.string.cancel))
        // Only the positive button finishes the activity; the negative button just dismisses the
        // dialog.
        dialog?.onPositiveButtonClick { finish() }
        dialog?.onNegativeButtonClick { dialog?.dismiss() }
        dialog?.show(this@MainActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 121 from any started activity sends the pager and the bar back to
        // previousPosition; other codes are ignored here.
        if (resultCode == 121) {
            goToPreviousPage()
        }
    }
}

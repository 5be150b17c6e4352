/*
 * Shows a trading chart in a WebView for the currency pair passed in the launching intent.
 * onCreate attaches the view model to the binding, which is created lazily. It then sets up the
 * back button and the thinner toolbar. Finally it builds the chart page from an HTML asset,
 * filling the template's placeholders with the pair and the theme name before loading it.
 */
package com.telnero.android.view.activity.Trade

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityTradingViewBinding
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.TradingViewActivityViewModel
import com.google.android.gms.common.util.IOUtils
import kotlinx.android.synthetic.main.activity_trading_view.*
import java.nio.charset.StandardCharsets

class TradingViewActivity : BaseActivity() {

    /**
     * The binding is created on first access, at the assignment in onCreate after super.onCreate,
     * and that is when the layout becomes the content view.
     */
    private val binding by lazy { DataBindingUtil.setContentView<ActivityTradingViewBinding>(this, R.layout.activity_trading_view) }
    private val viewModel = TradingViewActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this@TradingViewActivity
        init()
    }

    private fun init() {
        setupViews()
    }

    private fun setupViews(){
        displayBack(this@TradingViewActivity)
        showThinnerToolbar(this@TradingViewActivity)
        setupTradingView(intent.getStringExtra("currencyPair"))
    }

    /**
     * The pair comes from TradeActivity's "currencyPair" extra; without it the chart opens on
     * BTCUSDT. A pair such as "btc/usdt" becomes "BTCUSDT".
     */
    @SuppressLint("SetJavaScriptEnabled") private fun setupTradingView(currencyPair: String? = null){
        // Fills the chart template's placeholders with the pair and the current theme
        val myHtmlString = String(IOUtils.toByteArray(this.assets.open("www/fulltradingview.html")), StandardCharsets.UTF_8)
            .replace("currencyPair", currencyPair?.replace("/","")?.toUpperCase() ?: "BTCUSDT")
            .replace("light", if(U.isDarkThemeOn(this@TradingViewActivity)) "dark" else "light")
        // The base URL lets relative links in the template resolve inside assets/www, and the null
        // MIME type and encoding leave the WebView defaults.
        wvTradingChart.loadDataWithBaseURL("file:///android_asset/www/", myHtmlString, null, null, null)
        wvTradingChart.settings.javaScriptEnabled = true
    }

}

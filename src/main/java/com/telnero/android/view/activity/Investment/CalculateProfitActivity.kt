/*
 * Shows an investment profit calculator as a web page, passing in the amount the caller put in the
 * intent. The amount is read and the page starts loading during onCreate, and the back key steps
 * through the page's history before leaving the activity.
 */
package com.telnero.android.view.activity.Investment

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityCalculateProfitBinding
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.CalculateProfitActivityViewModel
import kotlinx.android.synthetic.main.activity_calculate_profit.*

class CalculateProfitActivity : BaseActivity() {

    private val binding by lazy { DataBindingUtil.setContentView<ActivityCalculateProfitBinding>(this, R.layout.activity_calculate_profit) }
    private val viewModel = CalculateProfitActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        getIntentData()
        setupViews()
    }

    // Stays 0.0 when the intent carries no amount extra.
    var amount: Double = 0.0
    private fun getIntentData() {
        intent.getDoubleExtra("amount", 0.0)
        amount = intent.getDoubleExtra("amount", 0.0)
        loadWebView(amount)
    }

    private fun setupViews() {
        displayTitle(this, U.getString(R.string.calculateProfit))
        displayBack(this)
    }

    private fun loadWebView(amount: Double) {
        // Remote debugging of web content is switched on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebChromeClient gives the page the browser features, such as JavaScript dialogs
        // and progress, that a WebView without one leaves out.
        webView.webChromeClient = WebChromeClient()

        // The Double is written with Kotlin's toString, so an amount of 1500 appears in the query
        // as amount=1500.0.
        val url = "https://calculator.example/investment-calculator?amount=$amount"
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Steps back through page history first; the activity closes only when there is none.
        if (webView.canGoBack()) webView.goBack()
        else super.onBackPressed()
    }
}

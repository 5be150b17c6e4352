/*
 * Shows the onboarding pages in a swipeable pager with a dot indicator and lets the user skip to
 * the login screen. onCreate binds the view model first, then setupViews wires the pager, the
 * indicator and the skip button.
 */
package com.telnero.android.view.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.telnero.android.R
import com.telnero.android.databinding.ActivityIntroBinding
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomSubmitButton
import com.telnero.android.view.activity.Authentication.LoginActivity
import com.telnero.android.view.adapter.IntroAdapter
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.IntroActivityViewModel
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class IntroActivity : BaseActivity() {

    private val binding: ActivityIntroBinding by lazy {
        // This is lazy, so its first access in onCreate is what inflates the layout and sets it as
        // the content view.
        DataBindingUtil.setContentView(this, R.layout.activity_intro)
    }
    private val viewModel = IntroActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            viewModel = this@IntroActivity.viewModel
            lifecycleOwner = this@IntroActivity
        }

        // This must run after binding is first touched above, because setupViews finds views with
        // findViewById, and they exist only once the layout is set.
        init()
    }


    private fun init() {
        setupViews()
    }

    private fun setupViews() {
        // make the view full screen
        U.bringThePageUnderStatusBar(this)

        //Setup ViewPager
        val adapter = IntroAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The indicator is bound to the same pager, so the dots follow page swipes.
        findViewById<WormDotsIndicator>(R.id.indicator).setViewPager(findViewById<ViewPager>(R.id.viewPager))

        //Setup Skip button
        findViewById<CustomSubmitButton>(R.id.btnSkipIntro).onClick {
            U.changeActivity(this, LoginActivity())
            // Finishing removes the intro from the back stack, so pressing back on login does not
            // return here.
            finish()
        }
    }


}

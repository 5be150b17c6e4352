/*
 * Hosts the live chat layout: onCreate sets it as the content view through the lazy binding,
 * attaches a new LiveChatActivityViewModel with this activity as lifecycle owner, and then calls
 * setupViews before setupObservers.
 */
package com.telnero.android.view.activity.LiveChat

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityLiveChatBinding
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.LiveChatActivityViewModel

class LiveChatActivity : BaseActivity() {

    private val binding: ActivityLiveChatBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_live_chat)
    }

    private val viewModel = LiveChatActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is first accessed here, which is when the layout is set as the content view.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupObservers() {
    }

    private fun setupViews() {
    }
}

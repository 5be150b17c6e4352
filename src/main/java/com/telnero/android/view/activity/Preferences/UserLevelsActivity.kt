/*
 * Shows the user-levels screen. onCreate inflates the layout through the lazy data binding,
 * attaches the view model with this activity as lifecycle owner, then sets the toolbar title and
 * back button. No requests or observers are set up here, so the screen's content comes from the
 * layout and its binding to the view model.
 */
package com.telnero.android.view.activity.Preferences

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.telnero.android.R
import com.telnero.android.databinding.ActivityUserLevelsBinding
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.UserLevelsActivityViewModel

class UserLevelsActivity : BaseActivity() {

    private val binding: ActivityUserLevelsBinding by lazy { DataBindingUtil.setContentView<ActivityUserLevelsBinding>(this@UserLevelsActivity, R.layout.activity_user_levels) }
    private val viewModel = UserLevelsActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        setupViews()
    }

    private fun setupViews() {
        displayTitle(this, U.getString(ToolbarTitle.userLevels))
        displayBack(this)
    }

}

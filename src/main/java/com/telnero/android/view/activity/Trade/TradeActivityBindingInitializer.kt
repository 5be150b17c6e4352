/*
 * Supplier that, when invoked, makes the given layout the activity's content view through data
 * binding and returns the binding.
 */
package com.telnero.android.view.activity.Trade

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telnero.android.view.base.BaseActivity

class TradeActivityBindingInitializer(
    private val activity: BaseActivity,
    private val resId: Int
) : () -> ViewDataBinding {

    override fun invoke(): ViewDataBinding =
        DataBindingUtil.setContentView<ViewDataBinding>(activity, resId)
}

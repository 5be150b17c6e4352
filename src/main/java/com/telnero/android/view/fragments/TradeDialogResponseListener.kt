/*
 * Shows a notice banner when the user response denies crypto trading, with the server's message
 * and a tap that opens AuthenticationActivity. A permission of true leaves the banner's visibility
 * unchanged, since the shown code never hides it.
 */
package com.telnero.android.view.fragments

import android.view.View
import android.widget.LinearLayout
import com.telnero.android.R
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.User
import com.telnero.android.utils.U
import com.telnero.android.utils.custom.CustomTextView
import com.telnero.android.view.activity.Authentication.AuthenticationActivity

internal class TradeDialogResponseListener(private val view: View, private val tradeFragment: TradeFragment) :
    Function1<Response<User>?, Unit> {
    override fun invoke(response: Response<User>?) {
        // Nothing is shown if the response, its data, or the permission is null.
        // The banner appears only when permission is false.
        if (response?.data?.can_trade_crypto?.permission == false) {
            view.findViewById<LinearLayout>(R.id.btnNotif).visibility = View.VISIBLE
            // requireActivity() is resolved at tap time, so the fragment must still be attached
            // when the banner is tapped.
            view.findViewById<LinearLayout>(R.id.btnNotif).setOnClickListener {
                U.changeActivity(
                    tradeFragment.requireActivity(),
                    AuthenticationActivity()
                )
            }
            // setText runs only inside the permission == false branch. There data and
            // can_trade_crypto are non-null, though message itself may still be null.
            view.findViewById<CustomTextView>(R.id.txtNotif).setText(response?.data?.can_trade_crypto?.message)
        }
    }
}

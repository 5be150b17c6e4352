/*
 * Callback that dismisses the dialog it was built with when invoked.
 */
package com.telnero.android.view.activity.Trade

import com.telnero.android.utils.custom.CustomMessageDialog

class DismissTermsDialog(private val dialog: CustomMessageDialog) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}

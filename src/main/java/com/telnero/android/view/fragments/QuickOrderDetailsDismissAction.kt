/*
 * Dismisses the wrapped message dialog when it is invoked as a no-argument action.
 */
package com.telnero.android.view.fragments

import com.telnero.android.utils.custom.CustomMessageDialog

internal class QuickOrderDetailsDismissAction(
    private val dialog: CustomMessageDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

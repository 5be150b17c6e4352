/*
 * No-argument callback that dismisses the CustomMessageDialog passed to its constructor whenever
 * it is invoked.
 */
package com.telnero.android.view.fragments

import com.telnero.android.utils.custom.CustomMessageDialog

internal class CloseTermsDialogAction(private val dialog: CustomMessageDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

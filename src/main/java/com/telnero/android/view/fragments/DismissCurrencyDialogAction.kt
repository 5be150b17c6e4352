/*
 * Stateless callback that passes "dismiss" and a fixed tag to U.print when invoked.
 */
package com.telnero.android.view.fragments

import com.telnero.android.utils.U

internal object DismissCurrencyDialogAction : () -> Unit {
    override fun invoke() {
        U.print("dismiss", "fo239fu023f0u293f0u")
    }
}

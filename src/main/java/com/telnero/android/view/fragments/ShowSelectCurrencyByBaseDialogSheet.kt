/*
 * Callback object that accepts a BottomSheetDialogFragment and does nothing with it when invoked.
 */
package com.telnero.android.view.fragments

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal object ShowSelectCurrencyByBaseDialogSheet : (BottomSheetDialogFragment) -> Unit {
    override fun invoke(it: BottomSheetDialogFragment) {

    }

}

/*
 * Clears the search field in the currency selection view. When the field is already empty it skips
 * clear(), so no edit is made and no text listeners are notified.
 */
package com.telnero.android.view.fragments

import android.view.View
import com.telnero.android.R
import com.telnero.android.utils.custom.CustomEdittext

internal class SetupSearchClearAction(private val selectCurrencyView: View) : Function0<Unit> {
    override fun invoke() {
        if (selectCurrencyView.findViewById<CustomEdittext>(R.id.edtSearch).text.toString().length > 0) {
            selectCurrencyView.findViewById<CustomEdittext>(R.id.edtSearch).text.clear()
        }
    }
}

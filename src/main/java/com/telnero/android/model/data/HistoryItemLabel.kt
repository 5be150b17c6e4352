/*
 * Carries a label's text with optional background and border colors held as Int values.
 */
package com.telnero.android.model.data

data class HistoryItemLabel(
    var text: String? = null,
    var bgColor: Int? = null,
    var borderColor: Int? = null
)

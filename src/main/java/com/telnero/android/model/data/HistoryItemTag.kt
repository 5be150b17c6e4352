/*
 * Pairs a key and a value with an icon that can be given as an Int, a URL string or a Drawable.
 */
package com.telnero.android.model.data

import android.graphics.drawable.Drawable

data class HistoryItemTag(
    var key: String? = null,
    var value: String? = null,
    var icon: Int? = null,
    var iconUrl: String? = null,
    var iconDrawable: Drawable? = null
)

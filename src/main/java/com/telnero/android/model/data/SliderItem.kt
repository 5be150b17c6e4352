/*
 * Mutable data class pairing a url string with a target string.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class SliderItem(
        var url: String,
        var target: String
)

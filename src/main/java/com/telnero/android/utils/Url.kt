/*
 * API base addresses; CURRENT_URL is built by interpolating BASE_URL, so it equals BASE_URL rather
 * than DEV.
 */
package com.telnero.android.utils

import android.annotation.SuppressLint

@Suppress("SpellCheckingInspection")
@SuppressLint("ConstantLocale")
object Url {
    const val DEV: String = "https://dev.exchange.example/api/"
    const val BASE_URL: String = "https://api.exchange.example/api/"
    const val CURRENT_URL: String = "$BASE_URL"
}

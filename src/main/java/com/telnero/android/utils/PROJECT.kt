package com.telnero.android.utils

/**
 * The white-label flavour the app runs as.
 */
object PROJECT {
    const val TELNERO = "telnero"
    const val FXMETAGOLD = "fxmetagold"
    var CURRENT_PROJECT = TELNERO
}

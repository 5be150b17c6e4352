package com.telnero.android.utils

import android.annotation.SuppressLint
import com.telnero.android.model.data.ConfigsCurrency
import com.telnero.android.model.data.ConfigsCurrencyPair
import com.telnero.android.utils.custom.CustomMessageDialog

/**
 * Process-wide mutable state kept in a singleton so any component can read or replace totals,
 * locale word and ISO-code maps, currency configs and UI flags. Every field is a plain var that
 * starts at zero, false, empty or a fresh list and goes back to that default when the process
 * restarts.
 */
@Suppress("SpellCheckingInspection", "RedundantCompanionReference", "PrivatePropertyName")
@SuppressLint("ConstantLocale")
object VarHolder {

    var totalAmountToUsdt = 0.0
    var totalAmountToIrt = 0.0
    var isMenuOpen: Boolean = false
    var fa_iso_codes: Map<String, String> = emptyMap()
    var en_iso_codes: Map<String, String> = emptyMap()
    var beatified_en_iso_code: Map<String, String> = emptyMap()
    var fa_words: Map<String, String> = emptyMap()
    /**
     * Mutable ArrayList instances, so callers can change contents in place as well as swap the
     * reference.
     */
    var currency_pairs: ArrayList<ConfigsCurrencyPair> = ArrayList()
    var currencies: ArrayList<ConfigsCurrency> = ArrayList()
    var lastFastOrderRate = 0.0
    var currentLevel: String = ""
    var nextLevel: String = ""
    var isMainActivityOpen = false
    /**
     * Holds the fully qualified class name of CustomMessageDialog, read once when the object
     * initializes.
     */
    var ramin = CustomMessageDialog::class.java.name

}

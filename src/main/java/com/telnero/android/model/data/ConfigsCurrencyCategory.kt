/*
 * Ties a category string to a list of currency strings; the ArrayList's contents can still change.
 */
package com.telnero.android.model.data

import java.util.ArrayList

class ConfigsCurrencyCategory(
        val category: String,
        val currencies: ArrayList<String>
)

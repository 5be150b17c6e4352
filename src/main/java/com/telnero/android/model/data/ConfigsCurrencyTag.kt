/*
 * Ties a tag string to a list of strings; val fixes only the reference.
 */
package com.telnero.android.model.data

import java.util.ArrayList

class ConfigsCurrencyTag(
        val tag: String,
        val currencies: ArrayList<String>
)

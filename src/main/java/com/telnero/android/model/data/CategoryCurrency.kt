/*
 * Wraps a single currency string in a mutable data-class value holder.
 */
package com.telnero.android.model.data

data class CategoryCurrency (
    var currency: String
)

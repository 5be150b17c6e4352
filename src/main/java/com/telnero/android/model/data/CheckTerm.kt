/*
 * Pairs a Term with a boolean next flag in one mutable data class.
 */
package com.telnero.android.model.data

data class CheckTerm (
    var next: Boolean,
    var term: Term
)

/*
 * Holds an integer id and a description, and equality compares both fields.
 */
package com.telnero.android.model.data

data class Term(
        var id: Int,
        var description: String
)

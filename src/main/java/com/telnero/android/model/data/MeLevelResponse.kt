/*
 * Wraps a single MeLevel under the field named structure.
 */
package com.telnero.android.model.data

data class MeLevelResponse(
    var structure: MeLevel
)

/*
 * Holds a level's name and Float percent, plus its nested target.
 */
package com.telnero.android.model.data

data class MeLevel(
    var en_name: String,
    var percent: Float,
    var target: MeLevelTarget
)

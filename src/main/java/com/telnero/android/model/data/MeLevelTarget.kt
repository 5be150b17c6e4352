/*
 * Level target with title, description and a Double percent, unlike MeLevel's Float.
 */
package com.telnero.android.model.data

data class MeLevelTarget(
    var title: String,
    var percent: Double,
    var description: String
)

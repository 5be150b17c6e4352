/*
 * Mutable record of one achievement: reward count and currency, a status flag, two URLs and a
 * category.
 */
package com.telnero.android.model.data

data class NextAchievement(
    var id: Int,
    var achievement: String,
    var reward_count: Int,
    var reward_currency: String,
    var time: String,
    var status:Boolean,
    var url_on: String,
    var url_off: String,
    var category:String,
    var method:String
)

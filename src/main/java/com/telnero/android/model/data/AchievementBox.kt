/*
 * Groups achievements under a title string, with items as a mutable list.
 */
package com.telnero.android.model.data

data class AchievementBox (var title:String, var items:ArrayList<Achievement>)

/*
 * Wraps a list of achievement records; equality compares the list contents element by element.
 */
package com.telnero.android.model.data

data class NextAchievements(var next_achievements : ArrayList<NextAchievement>)

/*
 * Wraps the list of titled achievement groups in one collection field.
 */
package com.telnero.android.model.data

data class AchievementResponse (
	var collection: ArrayList<AchievementBox>
)

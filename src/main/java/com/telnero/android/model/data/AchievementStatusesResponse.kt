/*
 * Carries only a list of integer achievement ids under achievement_ids.
 */
package com.telnero.android.model.data

data class AchievementStatusesResponse(
	var achievement_ids: ArrayList<Int>
)

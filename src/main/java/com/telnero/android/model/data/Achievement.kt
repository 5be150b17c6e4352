/*
 * Holds one achievement: its reward amount and currency, status flag, category and two URLs.
 */
package com.telnero.android.model.data

data class Achievement (
	var id: Int,
	var achievement: String,
	var reward_count: Int,
	var reward_currency: String,
	var time: String,
	var status: Boolean,
	var url_on:String,
	var url_off:String,
	var category:String
)

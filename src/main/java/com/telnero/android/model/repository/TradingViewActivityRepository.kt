/*
 * Subclasses BaseRepository with an empty body, so it adds nothing.
 */
package com.telnero.android.model.repository

class TradingViewActivityRepository : BaseRepository()

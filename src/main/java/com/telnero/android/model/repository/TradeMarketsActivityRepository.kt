/*
 * Adds no members to BaseRepository, so only inherited behaviour is available.
 */
package com.telnero.android.model.repository

class TradeMarketsActivityRepository : BaseRepository()

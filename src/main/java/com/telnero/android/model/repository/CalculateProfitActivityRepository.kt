/*
 * Declares an empty repository that only inherits the re helper from BaseRepository.
 */
package com.telnero.android.model.repository

class CalculateProfitActivityRepository : BaseRepository()

/*
 * Declares a repository that adds no members to BaseRepository.
 */
package com.telnero.android.model.repository

class PinCodeActivityRepository : BaseRepository()

/*
 * Declares no members of its own and inherits only from BaseRepository.
 */
package com.telnero.android.model.repository

class IntroActivityRepository : BaseRepository() {
    
}

/*
 * Declares an empty repository that adds nothing to BaseRepository.
 */
package com.telnero.android.model.repository

class LiveChatActivityRepository : BaseRepository() {
    
}

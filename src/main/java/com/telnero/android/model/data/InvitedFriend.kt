package com.telnero.android.model.data

/**
 * One row of the invited-friends list; the row shows only its position.
 */
class InvitedFriend

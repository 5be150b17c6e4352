/*
 * Empty repository that only inherits what BaseRepository provides, adding no members.
 */
package com.telnero.android.model.repository

class AccountActivityRepository : BaseRepository() {
}

/*
 * Extends BaseRepository with getBankAccounts, whose callback takes a success flag and a nullable
 * BankAccount list.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.BankAccount

import java.util.ArrayList

class UserLevelsActivityRepository : BaseRepository() {
    fun getBankAccounts(onResult: (ok: Boolean, response: ArrayList<BankAccount>?) -> Unit) {
    }
}

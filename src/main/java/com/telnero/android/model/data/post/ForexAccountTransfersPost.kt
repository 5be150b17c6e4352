/*
 * Carries one account ID, held as a string rather than an integer.
 */
package com.telnero.android.model.data.post

data class ForexAccountTransfersPost(
    var account_id: String //账户ID
)

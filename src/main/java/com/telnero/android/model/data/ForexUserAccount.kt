/*
 * Read-only account record pairing Int ids with nested ForexMeta and ForexWallet values.
 */
package com.telnero.android.model.data

data class ForexUserAccount(
    val id: Int,
    val user_id: Int,
    val white_label_id: Int,
    val name: String,
    val meta: ForexMeta,
    val created_at: String,
    val updated_at: String,
    val template_id: Int,
    val wallet: ForexWallet
)

/*
 * Holds one template record as mutable properties, keeping settings as raw text and list_items as
 * a mutable ArrayList of strings.
 */
package com.telnero.android.model.data

data class ForexTemplate(
        var id: Int,
        var white_label_id: Int,
        var title: String,
        var subtitle: String,
        var settings: String,
        var list_items: ArrayList<String>,
        var minimum_deposit: Int,
        var status: Int,
        var created_at: String,
        var updated_at: String
)

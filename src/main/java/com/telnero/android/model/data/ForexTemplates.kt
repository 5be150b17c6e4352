/*
 * Groups ForexTemplate and ForexUserAccount lists into one mutable container.
 */
package com.telnero.android.model.data

data class ForexTemplates(
        var templates: ArrayList<ForexTemplate>,
        var user_accounts: ArrayList<ForexUserAccount>
)

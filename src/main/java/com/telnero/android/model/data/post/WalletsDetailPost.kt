/*
 * Request body listing the currency codes whose wallet details are requested.
 */
package com.telnero.android.model.data.post

import java.util.ArrayList

data class WalletsDetailPost(
    var currencies: ArrayList<String>
)

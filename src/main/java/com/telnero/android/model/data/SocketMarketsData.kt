/*
 * Holds a mutable ArrayList of Market objects in the markets field.
 */
package com.telnero.android.model.data

import androidx.annotation.Keep

@Keep
data class SocketMarketsData(var markets: ArrayList<Market>)

/*
 * Groups two compile-time string constants naming the buy and sell sides.
 */
package com.telnero.android.model.data.post

object QuickOrderType{
    const val BUY = "buy"
    const val SELL = "sell"
}

/*
 * Wraps a mutable list of quick orders under one data field.
 */
package com.telnero.android.model.data

data class QuickOrderCollection(var data: ArrayList<QuickOrder>)

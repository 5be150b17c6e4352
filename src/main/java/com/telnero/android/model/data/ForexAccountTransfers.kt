/*
 * Wraps a single ForexAccountTransfer in the collection field, not a list.
 */
package com.telnero.android.model.data

data class ForexAccountTransfers(var collection: ForexAccountTransfer)

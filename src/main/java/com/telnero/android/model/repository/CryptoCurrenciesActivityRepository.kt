/*
 * Returns a fixed one-entry list synchronously, invoking the callback before the method returns.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.CryptoCurrency

class CryptoCurrenciesActivityRepository : BaseRepository() {


    fun getCryptoCurrencies(onResult: (Boolean, ArrayList<CryptoCurrency>) -> Unit) {
        onResult.invoke(true, arrayListOf(CryptoCurrency("BTC")))
    }

}

/*
 * Loads crypto currencies and posts the list to cryptoCurrencies.
 */
package com.telnero.android.viewModel

import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.CryptoCurrency
import com.telnero.android.model.repository.CryptoCurrenciesActivityRepository
import java.util.ArrayList

class CryptoCurrenciesActivityViewModel : BaseViewModel() {
    private val repository = CryptoCurrenciesActivityRepository()
    val cryptoCurrencies = MutableLiveData<ArrayList<CryptoCurrency>>()

    fun fetchCryptoCurrencies() {
        // This repository returns the list directly rather than a Retrofit response, so there is
        // nothing to pass to rre; a failure only posts null and shows no error.
        repository.getCryptoCurrencies(){ success, data ->
            if(success)
                cryptoCurrencies.value = data
            else{
                cryptoCurrencies.value = null
            }
        }
    }
}

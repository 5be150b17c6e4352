/*
 * Fetches club transactions on each call and posts the body, or null on failure, to
 * clubTransactionsResponse, passing failures to rre.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.ClubTransactions
import com.telnero.android.model.data.Response
import com.telnero.android.model.repository.ClubTransactionsActivityRepository

class ClubTransactionsActivityViewModel : BaseViewModel() {
    private val repository = ClubTransactionsActivityRepository()
    /**
     * The type argument is nullable, so a non-null Response may still hold a null
     * ClubTransactions.
     */
    val clubTransactionsResponse = MutableLiveData<Response<ClubTransactions?>>()

    fun getClubTransactions(activity: Activity) {
        repository.getClubTransactions(){ success, response ->
            if(success)
                clubTransactionsResponse.value = response?.body()
            else{
                clubTransactionsResponse.value = null
                rre(activity, response)
            }
        }
    }
}

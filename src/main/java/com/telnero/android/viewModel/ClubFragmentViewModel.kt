/*
 * Fetches club data and converts points through ClubFragmentRepository, writing each outcome to
 * its own LiveData for the fragment to observe. A failed call posts null and then passes the raw
 * response to rre, which may log out on a 405 or show the server's error message.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.ClubData
import com.telnero.android.model.data.ConvertPoint
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.ConvertPointPost
import com.telnero.android.model.repository.ClubFragmentRepository

class ClubFragmentViewModel : BaseViewModel() {
    private val repository = ClubFragmentRepository()
    val clubDataResponse = MutableLiveData<Response<ClubData>>()
    val convertPointResponse = MutableLiveData<Response<ConvertPoint>>()

    fun getClubData(activity: Activity){
        repository.getClubData{ success, response ->
            if(success)
                clubDataResponse.value = response?.body()
            else{
                clubDataResponse.value = null
                rre(activity, response)
            }
        }
    }

    fun convertPoint(activity: Activity, convertPointPost : ConvertPointPost){
        // convertPointResponse carries a typed ConvertPoint result, unlike the Response<Any> used
        // for the other write calls in these ViewModels.
        repository.convertPoint(convertPointPost){ success, response ->
            if(success)
                convertPointResponse.value = response?.body()
            else{
                convertPointResponse.value = null
                rre(activity, response)
            }
        }
    }
}

/*
 * Submits a registration through RegisterActivityRepository and exposes the outcome in
 * registerResponse. On success the field gets the body, which is null if the successful response
 * has none. On failure it gets null, and then rre receives the activity and raw response.
 */
package com.telnero.android.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.telnero.android.model.data.Register
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.post.RegisterPost
import com.telnero.android.model.repository.RegisterActivityRepository

class RegisterActivityViewModel : BaseViewModel() {
    private val repository = RegisterActivityRepository()

    val registerResponse = MutableLiveData<Response<Register>>()

    fun register(activity: Activity, registerPost: RegisterPost) {
        repository.register(registerPost) { isSuccess, response ->
            if (isSuccess) {
                registerResponse.value = response?.body()
            } else {
                registerResponse.value = null
                rre(activity, response)
            }
        }
    }

}

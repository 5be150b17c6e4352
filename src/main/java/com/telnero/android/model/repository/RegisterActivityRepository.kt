/*
 * Submits a registration request asynchronously and hands the outcome to onResult exactly once. A
 * 2xx status gives true, and any other status gives false with the response kept for its error
 * body. A failed call gives false with null.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.Register
import com.telnero.android.model.data.post.RegisterPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.telnero.android.model.data.Response as DataResponse

class RegisterActivityRepository : BaseRepository() {

    fun register(registerPost: RegisterPost, onResult: ((option: Boolean, response: Response<DataResponse<Register>>?) -> Unit)) {
        U.api().register(registerPost).enqueue(object : Callback<DataResponse<Register>> {
            override fun onFailure(call: Call<DataResponse<Register>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<Register>>, response: Response<DataResponse<Register>>) {
                // The full Response wrapper is logged before the status check, so rejected
                // registrations are logged as well as accepted ones.
                U.print(U.toJson(response),"f0u9203u023uf")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

}

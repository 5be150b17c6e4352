/*
 * Sends an update of user data asynchronously, logging the request before sending and the reply
 * body after it arrives. It then reports through onResult: true with the response for a 2xx
 * status, false with it otherwise, and false with null after re receives the throwable.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.UpdateUser
import com.telnero.android.model.data.post.UpdateUserPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.telnero.android.model.data.Response as DataResponse

class SelfieActivityRepository : BaseRepository() {

    fun updateUser(updateUserPost: UpdateUserPost, onResult: ((option: Boolean, response: Response<DataResponse<UpdateUser>>?) -> Unit)) {
        U.print(U.toJson(updateUserPost),"f0j0f32j0fj")
        U.api().updateUser(updateUserPost).enqueue(object : Callback<DataResponse<UpdateUser>> {
            override fun onFailure(call: Call<DataResponse<UpdateUser>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(call: Call<DataResponse<UpdateUser>>, response: Response<DataResponse<UpdateUser>>) {
                // This log uses the same tag as the request log, so the request and its reply can
                // be paired. body() is null for non-2xx replies.
                U.print(U.toJson(response.body()),"f0j0f32j0fj")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }
        })
    }

}

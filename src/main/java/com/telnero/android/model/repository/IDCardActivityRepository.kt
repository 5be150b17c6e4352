/*
 * Fetches the uploaded national card and submits a user update, each through one enqueued Retrofit
 * call whose outcome goes to onResult exactly once. The callback gets true with the response for
 * an HTTP 2xx status, false with the response for any other status, or false with null when the
 * call fails outright. Callers must null-check the response before reading it.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.UpdateUser
import com.telnero.android.model.data.UploadedNationalCard
import com.telnero.android.model.data.post.UpdateUserPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IDCardActivityRepository : BaseRepository() {

    /**
     * The inner Response is the app's own envelope class. It is written out in full because
     * retrofit2.Response is imported under the same short name.
     */
    fun getUploadedNationalCard(onResult : (Boolean, Response<com.telnero.android.model.data.Response<UploadedNationalCard>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<UploadedNationalCard>> = U.api().getUploadedNationalCard()
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<UploadedNationalCard>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<UploadedNationalCard>>, response: Response<com.telnero.android.model.data.Response<UploadedNationalCard>>) {
                // The whole Retrofit response goes through U.toJson and then U.print before the
                // status check, so this also runs for error statuses.
                U.print(U.toJson(response) , "powejifiowjefio")
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<UploadedNationalCard>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }

    /**
     * updateUserPost is handed unchanged to U.api().updateUser, and nothing is printed for this
     * call.
     */
    fun updateUser(updateUserPost: UpdateUserPost , onResult : (Boolean, Response<com.telnero.android.model.data.Response<UpdateUser>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<UpdateUser>> = U.api().updateUser(updateUserPost)
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<UpdateUser>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<UpdateUser>>, response: Response<com.telnero.android.model.data.Response<UpdateUser>>) {
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<UpdateUser>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }
}

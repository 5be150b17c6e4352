/*
 * Submits a password change built as a ChangePasswordPost and reports the outcome asynchronously
 * to onResult.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.post.ChangePasswordPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordActivityRepository : BaseRepository() {
    /**
     * onResult gets (true, response) for a 2xx reply and (false, response) for any other status.
     * When the call fails, the throwable is first passed to re and then onResult gets (false,
     * null). The body is typed Any, so no typed result is parsed.
     */
    fun changePassword(changePasswordPost: ChangePasswordPost, onResult: (Boolean, Response<com.telnero.android.model.data.Response<Any>>?) -> (Unit)) {
        U.api().changePassword(changePasswordPost)
                .enqueue(object : Callback<com.telnero.android.model.data.Response<Any>> {
                    override fun onFailure(call: Call<com.telnero.android.model.data.Response<Any>>, t: Throwable) {
                        re(t)
                        onResult(false, null)
                    }

                    override fun onResponse(call: Call<com.telnero.android.model.data.Response<Any>>, response: Response<com.telnero.android.model.data.Response<Any>>) {
                        if (response.isSuccessful) {
                            onResult(true, response)
                        } else {
                            onResult(false, response)
                        }
                    }

                })
    }
}

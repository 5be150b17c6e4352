/*
 * Sends the login request and reports the result through a callback. A 2xx status gives true with
 * the response, and any other status gives false with the response. A failure with no response
 * gives false and null after re is called with the throwable.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.LoginPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PasswordActivityRepository : BaseRepository() {


    /**
     * The caller receives the raw retrofit response, so reaching the user info means unwrapping
     * body() and then the model Response type around UserInfo.
     */
    fun login(loginPost: LoginPost, onResult: (Boolean, Response<com.telnero.android.model.data.Response<UserInfo>>?) -> Unit) {
        U.api().login(loginPost).enqueue(object : Callback<com.telnero.android.model.data.Response<UserInfo>> {
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<UserInfo>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }

            override fun onResponse(
                call: Call<com.telnero.android.model.data.Response<UserInfo>>,
                response: Response<com.telnero.android.model.data.Response<UserInfo>>
            ) {
                // Only the status code is logged; the body carries the user's session data
                U.print(response.code().toString(), "56wf564we45f")
                if (response.isSuccessful)
                    onResult(true, response)
                else onResult(false, response)
            }

        })
    }


}

/*
 * Checks whether a user exists and logs a user in, each through one enqueued Retrofit call whose
 * result reaches onResult once. The callback gets true with the response on 2xx, false with it on
 * other statuses, or false with null on failure. Neither method stores anything from the returned
 * data.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.IsUser
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.IsUserPost
import com.telnero.android.model.data.post.LoginPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivityRepository : BaseRepository() {

    /**
     * The Boolean reflects only the HTTP status, so a rejection the server reports inside a 2xx
     * envelope still arrives with true and must be read from the body.
     */
    fun login(loginPost: LoginPost , onResult : (Boolean, Response<com.telnero.android.model.data.Response<UserInfo>>?) -> Unit) {
        val call: Call<com.telnero.android.model.data.Response<UserInfo>> = U.api().login(loginPost)
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<UserInfo>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<UserInfo>>, response: Response<com.telnero.android.model.data.Response<UserInfo>>) {
                U.print(U.toJson(response) , "56wf564we45f")
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<UserInfo>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }

    fun isUser(isUserPost: IsUserPost , onResult : (Boolean , Response<com.telnero.android.model.data.Response<IsUser>>?) -> Unit) {
        // The request object goes through U.toJson before the call is built, and the response
        // later uses the same tag, so both ends of the exchange share one tag.
        U.print(U.toJson(isUserPost) , "fj0923u09")
        val call: Call<com.telnero.android.model.data.Response<IsUser>> = U.api().isUser(isUserPost)
        call.enqueue(object : Callback<com.telnero.android.model.data.Response<IsUser>> {
            override fun onResponse(call: Call<com.telnero.android.model.data.Response<IsUser>>, response: Response<com.telnero.android.model.data.Response<IsUser>>) {
                U.print(U.toJson(response) , "fj0923u09")
                if (response.isSuccessful) onResult.invoke(true , response)
                else onResult.invoke(false , response)
            }
            override fun onFailure(call: Call<com.telnero.android.model.data.Response<IsUser>>, t: Throwable) {
                re(t)
                onResult.invoke(false , null)
            }
        })
    }

}

/*
 * Groups account-activation and identity requests: bank account lookup, SMS and email activation
 * resends, user activation and update, temporary email or mobile submission, and national code and
 * card handling. Each method enqueues one Retrofit call from U.api(), returns at once, and later
 * invokes onResult. The result is true only for a 2xx status, false with the response for other
 * statuses, or false with null after a transport failure that has first gone to re(). Several
 * callbacks also pass the serialized response or its status code to U.print under a fixed tag
 * before deciding the result. No fields are kept, so no call depends on another's order.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.BankAccountsResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.UpdateNationalCode
import com.telnero.android.model.data.UpdateUser
import com.telnero.android.model.data.UploadedNationalCard
import com.telnero.android.model.data.UserInfo
import com.telnero.android.model.data.post.ActivateUserPost
import com.telnero.android.model.data.post.ResendActivationEmailPost
import com.telnero.android.model.data.post.ResendActivationSMSPost
import com.telnero.android.model.data.post.TemporarySubmitEmail
import com.telnero.android.model.data.post.TemporarySubmitMobile
import com.telnero.android.model.data.post.UpdateNationalCodePost
import com.telnero.android.model.data.post.UpdateUserPost
import com.telnero.android.utils.U
import retrofit2.Call

class AuthenticationActivityRepository : BaseRepository()
{
    /**
     * type is passed unchanged as the only argument to getBankAccounts. Nothing checks it here, so
     * an empty or unknown type still goes out and the caller gets whatever status the server
     * returns.
     */
    fun getBankAccounts( type: String, onResult: (success: Boolean, result: retrofit2.Response<Response<BankAccountsResponse>>?) -> Unit)
    {
        U.api().getBankAccounts(type).enqueue(object : retrofit2.Callback<Response<BankAccountsResponse>>
        {
            override fun onResponse(call: Call<Response<BankAccountsResponse>>, response: retrofit2.Response<Response<BankAccountsResponse>>)
            {
                // A 200 gives (true, response) with the BankAccountsResponse inside the wrapper. A
                // 401 gives (false, response), leaving the caller to read the code or error body.
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: Call<Response<BankAccountsResponse>>, t: Throwable)
            {
                re(t)
                onResult.invoke(false, null)
            }
        })
    }

    fun resendActivationSMS( resendActivationSMSPost: ResendActivationSMSPost, onResult: (success: Boolean, result: retrofit2.Response<Response<Any>>?) -> Unit)
    {
        U.api().resendActivationSMS(resendActivationSMSPost).enqueue(object :
            retrofit2.Callback<Response<Any>>
        {
            override fun onResponse(call: retrofit2.Call<Response<Any>>, response: retrofit2.Response<Response<Any>>)
            {
                // The whole Retrofit response is serialized by U.toJson and passed with a tag to
                // U.print, then the numeric status is passed separately. Both happen before the
                // success check, so they run on every response, error statuses included.
                U.print(U.toJson(response), "fh239hf92hf9")
                U.print(response.code().toString(), "fh239hf92hf9")
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: retrofit2.Call<Response<Any>>, t: Throwable)
            {
                re(t)
                onResult.invoke(false, null)
            }
        })
    }

    fun resendActivationEmail( resendActivationEmailPost: ResendActivationEmailPost, onResult: (success: Boolean, result: retrofit2.Response<Response<Any>>?) -> Unit)
    {
        // The request is printed before enqueue, so it is logged even when the call later fails
        // with no response at all.
        U.print(U.toJson(resendActivationEmailPost), "65wef64w6ef4")
        U.api().resendActivationEmail(resendActivationEmailPost).enqueue(object :
            retrofit2.Callback<Response<Any>>
        {
            override fun onResponse(call: retrofit2.Call<Response<Any>>, response: retrofit2.Response<Response<Any>>)
            {
                U.print(U.toJson(response), "65wef64w6ef4")
                U.print(response.code().toString(), "65wef64w6ef4")
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: retrofit2.Call<Response<Any>>, t: Throwable)
            {
                re(t)
                onResult.invoke(false, null)
            }
        })
    }

    /**
     * On a 2xx status the returned wrapper carries a UserInfo. What happens to it is decided in
     * onResult, not here.
     */
    fun activateUser( activateUserPost: ActivateUserPost, onResult: (success: Boolean, result: retrofit2.Response<Response<UserInfo>>?) -> Unit)
    {
        U.api().activateUser(activateUserPost).enqueue(object :
            retrofit2.Callback<Response<UserInfo>>
        {
            override fun onResponse(call: retrofit2.Call<Response<UserInfo>>, response: retrofit2.Response<Response<UserInfo>>)
            {
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: retrofit2.Call<Response<UserInfo>>, t: Throwable)
            {
                re(t)
                onResult.invoke(false, null)
            }
        })
    }

    fun updateUser( updateUserPost: UpdateUserPost, onResult: (success: Boolean, result: retrofit2.Response<Response<UpdateUser>>?) -> Unit)
    {
        U.api().updateUser(updateUserPost).enqueue(object :
            retrofit2.Callback<Response<UpdateUser>>
        {
            override fun onResponse(call: retrofit2.Call<Response<UpdateUser>>, response: retrofit2.Response<Response<UpdateUser>>)
            {
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: retrofit2.Call<Response<UpdateUser>>, t: Throwable)
            {
                re(t)
                onResult.invoke(false, null)
            }
        })
    }

    /**
     * Email and mobile submission use the same print tag and differ only in the post type and the
     * API method they call.
     */
    fun temporarySubmitEmail( email: TemporarySubmitEmail, onResult: (success: Boolean, result: retrofit2.Response<Response<Any>>?) -> Unit)
    {
        U.api().temporarySubmitEmail(email).enqueue(object :
            retrofit2.Callback<Response<Any>>
        {
            override fun onResponse(call: retrofit2.Call<Response<Any>>, response: retrofit2.Response<Response<Any>>)
            {
                U.print(U.toJson(response), "powejifiowjefio")
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: retrofit2.Call<Response<Any>>, t: Throwable)
            {
                re(t)
                onResult.invoke(false, null)
            }
        })
    }

    fun temporarySubmitMobile( mobile: TemporarySubmitMobile, onResult: (success: Boolean, result: retrofit2.Response<Response<Any>>?) -> Unit)
    {
        U.api().temporarySubmitMobile(mobile).enqueue(object :
            retrofit2.Callback<Response<Any>>
        {
            override fun onResponse(call: retrofit2.Call<Response<Any>>, response: retrofit2.Response<Response<Any>>)
            {
                U.print(U.toJson(response), "powejifiowjefio")
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            // Call here is the imported retrofit2.Call, the same type the other callbacks spell
            // out in full.
            override fun onFailure(call: Call<Response<Any>>, t: Throwable)
            {
                re(t)
                onResult.invoke(false, null)
            }
        })
    }

    fun updateNationalCode( updateNationalCodePost: UpdateNationalCodePost, onResult: (success: Boolean, result: retrofit2.Response<Response<UpdateNationalCode>>?) -> Unit)
    {
        U.api().updateNationalCode(updateNationalCodePost).enqueue(object : retrofit2.Callback<Response<UpdateNationalCode>>
        {
            override fun onResponse(call: retrofit2.Call<Response<UpdateNationalCode>>, response: retrofit2.Response<Response<UpdateNationalCode>>)
            {
                // Only the status code, not the full response, goes through U.toJson here, so for
                // a 500 the printed value is just that number.
                U.print(U.toJson(response.code()), "powejifiowjefio")
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: retrofit2.Call<Response<UpdateNationalCode>>, t: Throwable)
            {
                re(t)
                onResult.invoke(false, null)
            }
        })
    }

    /**
     * Takes no input. The card data comes back as Response<UploadedNationalCard> when the status
     * is 2xx; otherwise the caller gets the error response, or null after a transport failure.
     */
    fun getUploadedNationalCard( onResult: (success: Boolean, result: retrofit2.Response<Response<UploadedNationalCard>>?) -> Unit)
    {
        U.api().getUploadedNationalCard().enqueue(object :  retrofit2.Callback<Response<UploadedNationalCard>>
        {
            override fun onResponse(call: retrofit2.Call<Response<UploadedNationalCard>>, response: retrofit2.Response<Response<UploadedNationalCard>>)
            {
                U.print(U.toJson(response), "powejifiowjefio")
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: retrofit2.Call<Response<UploadedNationalCard>>, t: Throwable)
            {
                // As in every method of this class, null reaches onResult only from this branch. A
                // caller can therefore tell a transport or conversion failure (null) from a server
                // rejection (non-null with success false).
                re(t)
                onResult.invoke(false, null)
            }
        })
    }
}

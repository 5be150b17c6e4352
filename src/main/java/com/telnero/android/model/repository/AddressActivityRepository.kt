/*
 * Wraps four asynchronous address and call-verification API requests. Each request comes from
 * U.api() and its outcome goes back through a caller-supplied onResult lambda. Every method
 * follows the same path: build the Retrofit call, enqueue it so the method returns at once, then
 * turn the outcome into a Boolean plus the raw Retrofit response. The class keeps no state of its
 * own, so the methods can be called in any order. The only shared piece is re(), inherited from
 * BaseRepository, which receives every transport failure before the caller hears of it.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.AddressesResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.VerifyCallCode
import com.telnero.android.model.data.post.AddressPost
import com.telnero.android.model.data.post.MakeCallPost
import com.telnero.android.model.data.post.VerifyCallCodePost
import com.telnero.android.utils.U

class AddressActivityRepository : BaseRepository()
{
    /**
     * Sends addressPost and reports back later. The function returns before the server answers, so
     * callers must act inside onResult rather than after this call.
     */
    fun changeAddress( addressPost: AddressPost, onResult: (success: Boolean, result: retrofit2.Response<Response<Any>>?) -> Unit)
    {
        U.api().changeAddress(addressPost).enqueue(object :
            retrofit2.Callback<Response<Any>>
        {
            override fun onResponse(call: retrofit2.Call<Response<Any>>, response: retrofit2.Response<Response<Any>>)
            {
                // isSuccessful is Retrofit's check for an HTTP status from 200 to 299, so a 201
                // yields (true, response) while a 422 yields (false, response). Both branches
                // still hand over the response so the caller can read the status or error body.
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: retrofit2.Call<Response<Any>>, t: Throwable)
            {
                // onFailure means no usable HTTP response arrived, for example on a timeout or a
                // body that could not be converted. re(t) sees the throwable and the caller gets
                // null instead of a response, so a null result always pairs with false.
                re(t)
                onResult.invoke(false, null)
            }
        })
    }

    fun makeCall( makeCallPost: MakeCallPost, onResult: (success: Boolean, result: retrofit2.Response<Response<Any>>?) -> Unit)
    {
        U.api().makeCall(makeCallPost).enqueue(object :
            retrofit2.Callback<Response<Any>>
        {
            override fun onResponse(call: retrofit2.Call<Response<Any>>, response: retrofit2.Response<Response<Any>>)
            {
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
     * Same flow as changeAddress, but on a 2xx status the caller can read a VerifyCallCode out of
     * the Response wrapper.
     */
    fun verifyCallCode( verifyCallCodePost: VerifyCallCodePost, onResult: (success: Boolean, result: retrofit2.Response<Response<VerifyCallCode>>?) -> Unit)
    {
        U.api().verifyCallCode(verifyCallCodePost).enqueue(object :
            retrofit2.Callback<Response<VerifyCallCode>>
        {
            override fun onResponse(call: retrofit2.Call<Response<VerifyCallCode>>, response: retrofit2.Response<Response<VerifyCallCode>>)
            {
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: retrofit2.Call<Response<VerifyCallCode>>, t: Throwable)
            {
                re(t)
                onResult.invoke(false, null)
            }
        })
    }

    /**
     * Takes no request body. The address list arrives inside Response<AddressesResponse> when the
     * status is 2xx.
     */
    fun getAddresses( onResult: (success: Boolean, result: retrofit2.Response<Response<AddressesResponse>>?) -> Unit)
    {
        U.api().getAddresses().enqueue(object :
            retrofit2.Callback<Response<AddressesResponse>>
        {
            override fun onResponse(call: retrofit2.Call<Response<AddressesResponse>>, response: retrofit2.Response<Response<AddressesResponse>>)
            {
                if (response.isSuccessful)
                    onResult.invoke(true, response)
                else
                    onResult.invoke(false, response)
            }
            override fun onFailure(call: retrofit2.Call<Response<AddressesResponse>>, t: Throwable)
            {
                re(t)
                onResult.invoke(false, null)
            }
        })
    }
}

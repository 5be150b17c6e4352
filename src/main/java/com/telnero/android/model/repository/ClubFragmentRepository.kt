/*
 * Wraps two asynchronous Retrofit calls, one fetching club data and one posting a point
 * conversion, and hands each outcome to a callback supplied by the caller. Each call is enqueued,
 * so the callback runs later, after the method has already returned. Both follow one contract: a
 * transport or conversion failure yields false with a null response, while any HTTP reply,
 * successful or not, is passed through so the caller can inspect status and error body.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.ClubData
import com.telnero.android.model.data.ConvertPoint
import com.telnero.android.model.data.post.ConvertPointPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClubFragmentRepository : BaseRepository() {
    fun getClubData(
        onResult: (success: Boolean, response: Response<com.telnero.android.model.data.Response<ClubData>?>?) -> Unit
    ) {

        U.api().getClubData().enqueue(object :
                Callback<com.telnero.android.model.data.Response<ClubData>?> {
                override fun onFailure(
                    call: Call<com.telnero.android.model.data.Response<ClubData>?>,
                    t: Throwable
                ) {
                    // The qualified receiver makes explicit that re belongs to the enclosing
                    // repository, not to the anonymous Callback object.
                    this@ClubFragmentRepository.re(t)
                    onResult(false, null)
                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<ClubData>?>,
                    response: Response<com.telnero.android.model.data.Response<ClubData>?>
                ) {
                    val json = U.toJson(response)
                    U.print(json,"f08u203uf203u")
                    // isSuccessful is true only for codes 200 to 299, so a 404 still reaches the
                    // caller as false but, unlike onFailure, with the response attached.
                    if (response.isSuccessful) onResult(true, response)
                    else onResult(false, response)
                }
            })
    }

    fun convertPoint(
        convertPointPost: ConvertPointPost,
        onResult: (Boolean, Response<com.telnero.android.model.data.Response<ConvertPoint>?>?) -> Unit
    ) {
        U.api().convertPoint(convertPointPost)
            .enqueue(object : Callback<com.telnero.android.model.data.Response<ConvertPoint>?> {
                override fun onFailure(
                    call: Call<com.telnero.android.model.data.Response<ConvertPoint>?>,
                    t: Throwable
                ) {
                    // Same failure contract as getClubData: false with a null response.
                    re(t)
                    onResult.invoke(false, null)

                }

                override fun onResponse(
                    call: Call<com.telnero.android.model.data.Response<ConvertPoint>?>,
                    response: Response<com.telnero.android.model.data.Response<ConvertPoint>?>
                ) {
                    // The response is serialized and printed before the result is passed on.
                    U.print(U.toJson(response))
                    if (response.isSuccessful) onResult.invoke(true, response)
                    else onResult.invoke(false, response)
                }
            })
    }

}

/*
 * Wraps each dashboard endpoint from U.api() in a method that enqueues the request asynchronously
 * and reports back through a two-argument onResult lambda. Every method follows the same path: the
 * lambda gets true plus the response for an HTTP success, false plus the response for an HTTP
 * error, and false plus null when no response was obtained, after the throwable has first gone to
 * re. The class holds no state of its own, so its methods can be called in any order. Several
 * requests may be in flight at once and finish in whatever order their replies arrive.
 */
package com.telnero.android.model.repository

import com.telnero.android.model.data.AchievementResponse
import com.telnero.android.model.data.IntroduceToFriendsDetails
import com.telnero.android.model.data.LastLoginResponse
import com.telnero.android.model.data.MeLevelResponse
import com.telnero.android.model.data.NextAchievements
import com.telnero.android.model.data.OpenOrdersCount
import com.telnero.android.model.data.PNLResponse
import com.telnero.android.model.data.Response
import com.telnero.android.model.data.SliderImagesResponse
import com.telnero.android.model.data.TotalBalanceOfCurrency
import com.telnero.android.model.data.UserFeeDetailsResponse
import com.telnero.android.model.data.WalletResponse
import com.telnero.android.model.data.WalletSummary
import com.telnero.android.model.data.post.TotalBalanceOfCurrencyPost
import com.telnero.android.utils.U
import retrofit2.Call
import retrofit2.Callback

/**
 * Each method returns as soon as the request is enqueued, and Retrofit calls exactly one of
 * onResponse or onFailure per request, so onResult fires once per call. Callers tell the three
 * outcomes apart by the pair: (true, non-null), (false, non-null) and (false, null).
 */
class DashboardFragmentRepository : BaseRepository() {
    /**
     * A status of true does not guarantee a body: Retrofit counts any code from 200 to 299 as
     * successful, so a 204 reply reaches onResult as (true, response) with body() null, and
     * callers still need to null-check it.
     */
    fun getLastLogin(onResult: (status: Boolean, response: retrofit2.Response<Response<LastLoginResponse>>?) -> Unit) {
        U.api().getLastLogin().enqueue(object : Callback<Response<LastLoginResponse>> {
            override fun onResponse(
                call: Call<Response<LastLoginResponse>>,
                response: retrofit2.Response<Response<LastLoginResponse>>
            ) {
                // For example, a 401 goes to the else branch but is still passed along, so the
                // caller can read response.code() or errorBody() instead of losing the server's
                // answer.
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

            // Retrofit calls onFailure when no usable HTTP response was obtained, such as a
            // connection error or a body that could not be converted; with nothing to forward, the
            // lambda gets null.
            override fun onFailure(call: Call<Response<LastLoginResponse>>, t: Throwable) {
                // re(t) runs before onResult, so it has finished by the time the caller learns of
                // the failure.
                re(t)
                onResult(false, null)
            }
        })
    }

    /**
     * Requests the getHomeInfo endpoint but types its result as PNLResponse, so that endpoint's
     * JSON must match the PNLResponse fields for the data to be filled in.
     */
    fun getPNL(onResult: (status: Boolean, response: retrofit2.Response<Response<PNLResponse>>?) -> Unit) {
        U.api().getHomeInfo().enqueue(object : Callback<Response<PNLResponse>> {
            override fun onResponse(
                call: Call<Response<PNLResponse>>,
                response: retrofit2.Response<Response<PNLResponse>>
            ) {
                // The whole retrofit Response, not just its body, is serialized with U.toJson and
                // given to U.print. Because this comes before the isSuccessful check, it happens
                // for both success and error codes.
                U.print(
                    message = U.toJson(response),
                    tag = "f23f2kflsdjfsldkjf"
                )
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

            override fun onFailure(call: Call<Response<PNLResponse>>, t: Throwable) {
                // The string template turns a null localizedMessage into the text "null" instead
                // of failing, so this line does not break for throwables that carry no message.
                U.print(
                    message = "${t.localizedMessage}",
                    tag = "f23f2kflsdjfsldkjf"
                )
                re(t)
                onResult(false, null)
            }
        })
    }

    /**
     * page is forwarded unchanged; nothing here checks its range, so a value such as 0 or -1
     * reaches the server as given, and any rejection comes back as (false, response).
     */
    fun getWallets(
        page: Int,
        onResult: (status: Boolean, response: retrofit2.Response<Response<WalletResponse>>?) -> Unit
    ) {
        U.api().getWallets(page).enqueue(object : Callback<Response<WalletResponse>> {
            override fun onResponse(
                call: Call<Response<WalletResponse>>,
                response: retrofit2.Response<Response<WalletResponse>>
            ) {
                // Only the numeric status code, such as "200" or "500", is passed to U.print here.
                // It runs before the branch, so it is reached for both outcomes.
                U.print(response.code().toString(), "fj2o3ijf03")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

            override fun onFailure(call: Call<Response<WalletResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    fun getTotalBalanceOfCurrency(
        totalBalanceOfCurrencyPost: TotalBalanceOfCurrencyPost,
        onResult: (status: Boolean, response: retrofit2.Response<Response<TotalBalanceOfCurrency>>?) -> Unit
    ) {
        // The post object is handed straight to the api call as the request argument; this method
        // neither reads nor validates its fields.
        U.api().getTotalBalanceOfCurrency(totalBalanceOfCurrencyPost)
            .enqueue(object : Callback<Response<TotalBalanceOfCurrency>> {
                override fun onResponse(
                    call: Call<Response<TotalBalanceOfCurrency>>,
                    response: retrofit2.Response<Response<TotalBalanceOfCurrency>>
                ) {
                    if (response.isSuccessful) {
                        onResult(true, response)
                    } else {
                        onResult(false, response)
                    }
                }

                override fun onFailure(call: Call<Response<TotalBalanceOfCurrency>>, t: Throwable) {
                    re(t)
                    onResult(false, null)
                }
            })
    }

    /**
     * Adds nothing between the api call and onResult, so the result is exactly the three-outcome
     * contract shared by the other methods.
     */
    fun getIntroduceToFriendsDetails(onResult: (status: Boolean, response: retrofit2.Response<Response<IntroduceToFriendsDetails>>?) -> Unit) {
        U.api().getIntroduceToFriendsDetails()
            .enqueue(object : Callback<Response<IntroduceToFriendsDetails>> {
                override fun onResponse(
                    call: Call<Response<IntroduceToFriendsDetails>>,
                    response: retrofit2.Response<Response<IntroduceToFriendsDetails>>
                ) {
                    if (response.isSuccessful) {
                        onResult(true, response)
                    } else {
                        onResult(false, response)
                    }
                }

                override fun onFailure(
                    call: Call<Response<IntroduceToFriendsDetails>>,
                    t: Throwable
                ) {
                    re(t)
                    onResult(false, null)
                }
            })
    }

    fun getUserFeeDetails(onResult: (status: Boolean, response: retrofit2.Response<Response<UserFeeDetailsResponse>>?) -> Unit) {
        U.api().getUserFeeDetails().enqueue(object : Callback<Response<UserFeeDetailsResponse>> {
            override fun onResponse(
                call: Call<Response<UserFeeDetailsResponse>>,
                response: retrofit2.Response<Response<UserFeeDetailsResponse>>
            ) {
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

            override fun onFailure(call: Call<Response<UserFeeDetailsResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    fun getSliderImages(onResult: (status: Boolean, response: retrofit2.Response<Response<SliderImagesResponse>>?) -> Unit) {
        U.api().getSliderImages().enqueue(object : Callback<Response<SliderImagesResponse>> {
            override fun onResponse(
                call: Call<Response<SliderImagesResponse>>,
                response: retrofit2.Response<Response<SliderImagesResponse>>
            ) {
                // Passes the same tag value to U.print as getMeLevel, so output from the two
                // methods cannot be told apart by tag alone.
                U.print(message = U.toJson(response), tag = "2f23f23f32f")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

            override fun onFailure(call: Call<Response<SliderImagesResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    fun getMeLevel(onResult: (status: Boolean, response: retrofit2.Response<Response<MeLevelResponse>>?) -> Unit) {
        U.api().getMeLevel().enqueue(object : Callback<Response<MeLevelResponse>> {
            override fun onResponse(
                call: Call<Response<MeLevelResponse>>,
                response: retrofit2.Response<Response<MeLevelResponse>>
            ) {
                U.print(message = U.toJson(response), tag = "2f23f23f32f")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

            override fun onFailure(call: Call<Response<MeLevelResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    /**
     * Takes no arguments: the summary comes from a single request and is delivered unchanged
     * inside the retrofit Response.
     */
    fun getWalletSummary(onResult: (status: Boolean, response: retrofit2.Response<Response<WalletSummary>>?) -> Unit) {
        U.api().getWalletSummary().enqueue(object : Callback<Response<WalletSummary>> {
            override fun onResponse(
                call: Call<Response<WalletSummary>>,
                response: retrofit2.Response<Response<WalletSummary>>
            ) {
                U.print(message = U.toJson(response), tag = "fj2f0283fj02jf")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

            override fun onFailure(call: Call<Response<WalletSummary>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    fun getAchievements(onResult: (status: Boolean, response: retrofit2.Response<Response<AchievementResponse>>?) -> Unit) {
        U.api().getAchievements().enqueue(object : Callback<Response<AchievementResponse>> {
            override fun onResponse(
                call: Call<Response<AchievementResponse>>,
                response: retrofit2.Response<Response<AchievementResponse>>
            ) {
                U.print(message = U.toJson(response), tag = "f2p3jf0i23j0f")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

            override fun onFailure(call: Call<Response<AchievementResponse>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    fun getOpenOrdersCount(onResult: (status: Boolean, response: retrofit2.Response<Response<OpenOrdersCount>>?) -> Unit) {
        U.api().getOpenOrdersCount().enqueue(object : Callback<Response<OpenOrdersCount>> {
            override fun onResponse(
                call: Call<Response<OpenOrdersCount>>,
                response: retrofit2.Response<Response<OpenOrdersCount>>
            ) {
                // Uses the same tag string as getNextAchievements when calling U.print.
                U.print(message = U.toJson(response), tag = "fo2j30fj0fj0")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

            override fun onFailure(call: Call<Response<OpenOrdersCount>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }

    /**
     * This request is independent of getAchievements; a caller that shows both must wait for two
     * separate onResult calls, which may arrive in either order.
     */
    fun getNextAchievements(onResult: (status: Boolean, response: retrofit2.Response<Response<NextAchievements>>?) -> Unit) {
        U.api().getNextAchievements().enqueue(object : Callback<Response<NextAchievements>> {
            override fun onResponse(
                call: Call<Response<NextAchievements>>,
                response: retrofit2.Response<Response<NextAchievements>>
            ) {
                U.print(message = U.toJson(response), tag = "fo2j30fj0fj0")
                if (response.isSuccessful) {
                    onResult(true, response)
                } else {
                    onResult(false, response)
                }
            }

            override fun onFailure(call: Call<Response<NextAchievements>>, t: Throwable) {
                re(t)
                onResult(false, null)
            }
        })
    }
}

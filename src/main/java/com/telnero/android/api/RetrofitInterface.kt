/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation at runtime. Each
 * annotation gives the verb and a path resolved against that Retrofit instance's base URL. Each
 * method returns an unstarted Call whose payload type is wrapped in Response. Request models go in
 * through @Body and are serialized by the instance's converter, while @Path and @Query parameters
 * fill in the URL. Nothing is sent until the caller executes or enqueues the Call, and a Call runs
 * once, so it must be cloned to repeat the request.
 */
package com.telnero.android.api

import com.telnero.android.model.data.*
import com.telnero.android.model.data.post.*
import retrofit2.Call
import retrofit2.http.*

interface RetrofitInterface {

    @POST("version/check")
    fun checkVersion(@Body body: CheckVersionPost): Call<Response<CheckVersion>>

    @GET("configs")
    fun getConfigs(): Call<Response<Configs>>

    @POST("auth/is-user")
    fun isUser(@Body body: IsUserPost): Call<Response<IsUser>>

    @POST("auth/register")
    fun register(@Body body: RegisterPost): Call<Response<Register>>

    @POST("auth/activate")
    fun activateUser(@Body body: ActivateUserPost): Call<Response<UserInfo>>

    // Response<Any> gives the payload no model type, so callers can rely only on the wrapper; the
    // other Any-typed endpoints below work the same way.
    @POST("auth/activation/sms")
    fun resendActivationSMS(@Body body: ResendActivationSMSPost): Call<Response<Any>>

    @POST("auth/activation/email")
    fun resendActivationEmail(@Body body: ResendActivationEmailPost): Call<Response<Any>>

    @POST("auth/login")
    fun login(@Body body: LoginPost): Call<Response<UserInfo>>

    // This is the only method here that takes its Authorization header as an argument; the caller
    // supplies the full header value, and it is sent on this request alone.
    @POST("auth/2fa/check")
    fun check2fa(@Body body: Check2faPost, @Header("Authorization") token: String): Call<Response<Any>>

    @POST("auth/2fa/resend")
    fun resendTwoFACode(@Body body: ResendTwoFACodePost): Call<Response<Any>>

    @POST("auth/password/forgot")
    fun sendForgotPass(@Body body: SendForgotPassPost): Call<Response<Any>>

    @POST("auth/password/reset")
    fun resetPassword(@Body body: ResetPasswordPost): Call<Response<Any>>

    // No @Body is declared, so this POST carries no payload from the caller; generateIDDeposit,
    // sendWithdrawalVerificationCode and toggleInvestment are bodiless POSTs as well.
    @POST("auth/logout")
    fun logout(): Call<Response<Any>>

    // GET and POST share the user path, as they also do for user/2fa/google, user/addresses,
    // bank-accounts, irt-deposits/id, quick-orders and orders. The verb alone picks the request,
    // so changing an annotation's verb changes which operation is sent.
    @GET("user")
    fun getUserInfo(): Call<Response<User>>

    @POST("user")
    fun updateUser(@Body body: UpdateUserPost): Call<Response<UpdateUser>>

    @GET("user/level")
    fun getMeLevel(): Call<Response<MeLevelResponse>>

    @POST("user/password")
    fun changePassword(@Body body: ChangePasswordPost): Call<Response<Any>>

    @POST("user/anti-phishing")
    fun setAntiPhishingCode(@Body body: AntiPhishingPost): Call<Response<Any>>

    @POST("user/2fa")
    fun switch2FAMethod(@Body body: Switch2FAMethodPost): Call<Response<Any>>

    @GET("user/2fa/google")
    fun getGoogleAuthData(): Call<Response<GoogleAuthData>>

    @POST("user/2fa/google")
    fun switchGoogleAuth(@Body body: SwitchGoogleAuthPost): Call<Response<SwitchGoogleAuth>>

    @POST("user/email")
    fun temporarySubmitEmail(@Body body: TemporarySubmitEmail): Call<Response<Any>>

    @POST("user/mobile")
    fun temporarySubmitMobile(@Body body: TemporarySubmitMobile): Call<Response<Any>>

    @POST("user/national-code")
    fun updateNationalCode(@Body body: UpdateNationalCodePost): Call<Response<UpdateNationalCode>>

    @GET("user/national-card")
    fun getUploadedNationalCard(): Call<Response<UploadedNationalCard>>

    @GET("user/addresses")
    fun getAddresses(): Call<Response<AddressesResponse>>

    @POST("user/addresses")
    fun changeAddress(@Body body: AddressPost): Call<Response<Any>>

    @POST("user/call")
    fun makeCall(@Body body: MakeCallPost): Call<Response<Any>>

    @POST("user/call/verify")
    fun verifyCallCode(@Body body: VerifyCallCodePost): Call<Response<VerifyCallCode>>

    @GET("user/last-login")
    fun getLastLogin(): Call<Response<LastLoginResponse>>

    @GET("user/fees")
    fun getUserFeeDetails(): Call<Response<UserFeeDetailsResponse>>

    // @Query appends the value to the URL: getBankAccounts("abc") requests bank-accounts?type=abc.
    @GET("bank-accounts")
    fun getBankAccounts(@Query("type") type: String): Call<Response<BankAccountsResponse>>

    @POST("bank-accounts")
    fun addBankAccount(@Body body: AddBankAccountPost): Call<Response<AddBankAccount>>

    // The Int id fills the path template, so id 42 sends DELETE bank-accounts/42.
    @DELETE("bank-accounts/{id}")
    fun deleteBankAccount(@Path("id") id: Int): Call<Response<Any>>

    // This decodes into PNLResponse, the same type getPNL uses, so changing that model affects
    // both the home call and the wallets/pnl call.
    @GET("home")
    fun getHomeInfo(): Call<Response<PNLResponse>>

    @GET("sliders")
    fun getSliderImages(): Call<Response<SliderImagesResponse>>

    // search defaults to null, and Retrofit leaves out a null @Query. So getWallets(2) requests
    // wallets?page=2, while getWallets(2, "abc") requests wallets?page=2&search=abc.
    @GET("wallets")
    fun getWallets(@Query("page") page: Int, @Query("search") search: String? = null): Call<Response<WalletResponse>>

    @GET("wallets/summary")
    fun getWalletSummary(): Call<Response<WalletSummary>>

    @GET("wallets/pnl")
    fun getPNL(): Call<Response<PNLResponse>>

    @POST("wallets/detail")
    fun getWalletsDetail(@Body body: WalletsDetailPost): Call<Response<WalletsDetailResponse>>

    @POST("wallets/total-balance")
    fun getTotalBalanceOfCurrency(@Body body: TotalBalanceOfCurrencyPost): Call<Response<TotalBalanceOfCurrency>>

    @GET("deposits/{currency}")
    fun getDepositList(@Path("currency") currency: String): Call<Response<DepositListResponse>>

    @GET("deposits/{currency}/networks")
    fun getDepositNetworks(@Path("currency") currency: String): Call<Response<DepositResponse>>

    // Retrofit substitutes and URL-encodes both segments: currency "abc" and network "n1" give
    // deposits/abc/networks/n1.
    @GET("deposits/{currency}/networks/{network}")
    fun getDepositNetworkAddress(@Path("currency") currency: String, @Path("network") network: String): Call<Response<DepositNetworkAddressResponse>>

    @POST("irt-deposits/payment-url")
    fun getPaymentUrl(@Body body: PaymentUrlPost): Call<Response<PaymentUrl>>

    @GET("irt-deposits/id")
    fun isIDDepositAvailable(): Call<Response<IDDepositAvailable>>

    @POST("irt-deposits/id")
    fun generateIDDeposit(): Call<Response<GenerateIDDeposit>>

    @GET("withdrawals/{currency}")
    fun getWithdrawList(@Path("currency") currency: String): Call<Response<WithdrawListResponse>>

    @GET("withdrawals/{currency}/details")
    fun getWithdrawDetails(@Path("currency") currency: String): Call<Response<WithdrawResponse>>

    @POST("withdrawals/fee")
    fun getWithdrawalFee(@Body body: WithdrawalFeePost): Call<Response<WithdrawalFeeResponse>>

    @POST("withdrawals/code")
    fun sendWithdrawalVerificationCode(): Call<Response<SendWithdrawalVerificationCodeResponse>>

    // The currency goes into the path and everything else into the body: currency "abc" posts the
    // WithdrawPost to withdrawals/abc.
    @POST("withdrawals/{currency}")
    fun withdraw(@Body body: WithdrawPost, @Path("currency") currency: String): Call<Response<Any>>

    @GET("terms/check")
    fun checkIsTermAccept(): Call<Response<CheckTerm>>

    @POST("terms/accept")
    fun acceptTerm(@Body body: AcceptTermPost): Call<Response<Any>>

    @GET("quick-orders")
    fun getQuickOrders(): Call<Response<QuickOrdersResponse>>

    @POST("quick-orders")
    fun addQuickOrder(@Body body: AddQuickOrderPost): Call<Response<AddQuickOrderResponse>>

    @POST("quick-orders/config")
    fun getPaConfig(@Body body: GetPaConfigPost): Call<Response<PaConfigResponse>>

    @GET("markets")
    fun getMarkets(): Call<Response<MarketsResponse>>

    @GET("orders")
    fun getOrders(): Call<Response<ApiOrdersResponse>>

    @POST("orders")
    fun createOrder(@Body body: CreateOrderPost): Call<Response<CreateOrder>>

    @POST("orders/cancel")
    fun cancelOrder(@Body body: CancelOrderPost): Call<Response<Any>>

    @GET("orders/open-count")
    fun getOpenOrdersCount(): Call<Response<OpenOrdersCount>>

    // page is sent as a query value, so page 3 requests transactions?page=3. Unlike getWallets it
    // has no default, so every caller must pass one.
    @GET("transactions")
    fun getTransactions(@Query("page") page: Int): Call<Response<Transactions>>

    @GET("club")
    fun getClubData(): Call<Response<ClubData>>

    @POST("club/convert")
    fun convertPoint(@Body body: ConvertPointPost): Call<Response<ConvertPoint>>

    // This is the only nullable payload type in this interface, so callers must allow for a
    // missing ClubTransactions inside the Response.
    @GET("club/transactions")
    fun getClubTransactions(): Call<Response<ClubTransactions?>>

    @GET("achievements")
    fun getAchievements(): Call<Response<AchievementResponse>>

    @GET("achievements/statuses")
    fun getAchievementsStatuses(): Call<Response<AchievementStatusesResponse>>

    @GET("achievements/next")
    fun getNextAchievements(): Call<Response<NextAchievements>>

    @GET("invite")
    fun getIntroduceToFriendsDetails(): Call<Response<IntroduceToFriendsDetails>>

    @GET("investment/profits")
    fun getInvestmentProfitHistory(): Call<Response<InvestmentProfitHistory>>

    @GET("investment/competition")
    fun getTradeCompetition(): Call<Response<Any>>

    @POST("investment/toggle")
    fun toggleInvestment(): Call<Response<Any>>

    @POST("investment/long")
    fun toggleLongInvestment(@Body body: LongInvestmentPost): Call<Response<LongInvestmentResponse>>

    @GET("forex/templates")
    fun getForexTemplates(): Call<Response<ForexTemplates>>

    @POST("forex/accounts")
    fun createForexAccount(@Body body: ForexCreateAccountPost): Call<Response<Any>>

    @POST("forex/transfer-in")
    fun forexTransferIn(@Body body: ForexTransferInPost): Call<Response<Any>>

    @POST("forex/transfer-out")
    fun forexTransferOut(@Body body: ForexTransferOutPost): Call<Response<Any>>

    // account_id is a String placed into forex/accounts/{account_id}/transfers; every other
    // request field travels in the body.
    @POST("forex/accounts/{account_id}/transfers")
    fun getForexAccountTransfers(@Body body: ForexAccountTransfersPost, @Path("account_id") account_id: String): Call<Response<ForexAccountTransfers>>
}

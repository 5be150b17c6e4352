/*
 * Builds the Retrofit service used to call the server. One shared OkHttpClient has fixed timeouts
 * and an interceptor that adds headers to each request. create() joins that client with a lenient
 * Gson converter, a scalars converter and an RxJava2 call adapter, and returns a
 * RetrofitInterface. Each create() call builds a fresh Retrofit and reads baseUrl again.
 */
package com.telnero.android.api

import com.telnero.android.utils.G
import com.telnero.android.utils.U
import com.telnero.android.utils.Url
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitClient {

    companion object Factory {
        val gson: Gson = GsonBuilder()
                .setLenient()
                .create()

        /**
         * A var, so a newly assigned client only affects services built by later create() calls;
         * connects may take up to one minute, reads and writes 30 seconds each.
         */
        var okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(Interceptor { chain -> addDeviceHeaders(chain) })
                .build()

        // Adds client, app version, device name and (when logged in) the user's token to every request
        @Throws(Exception::class)
        private fun addDeviceHeaders(chain: Interceptor.Chain): Response {
            val context = G.app.applicationContext
            // This is read again on every request; if getPackageInfo throws, the exception leaves
            // the interceptor and the request is never sent.
            val pInfo = context.packageManager.
                    getPackageInfo(context.packageName, 0)

            val builder = chain.request().newBuilder()
                            .addHeader("client", "android")
                            .addHeader("app-version", pInfo.versionName)
                            .addHeader("device", U.getDeviceName().toString())
            val token = U.userInfo.token
            // A null or empty token adds no header, while a token abc gives the value Bearer abc.
            if (!token.isNullOrEmpty()) builder.addHeader("Authorization", "Bearer $token")
            return chain.proceed(builder.build())
        }

        /** The server's base URL: the setting telnero.api.url where it is given, else the app's own. */
        val baseUrl: String get() = System.getProperty("telnero.api.url", Url.CURRENT_URL)

        fun create(): RetrofitInterface {

            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .build()

            return retrofit.create<RetrofitInterface>(RetrofitInterface::class.java)
        }
    }
}

/*
 * Declares the backend's REST endpoints as a Retrofit interface and builds one shared
 * implementation that decodes JSON with Gson. Every call is a suspend function that returns
 * Retrofit's Response. HTTP error statuses therefore come back as values to check with
 * isSuccessful, while network and parsing failures throw, which is why callers wrap these calls in
 * runCatching or try.
 */
package com.telnebex.app.data.api

import com.telnebex.app.data.model.Astrologer
import com.telnebex.app.data.model.Banner
import com.telnebex.app.data.model.CouponResult
import com.telnebex.app.data.model.RasiPalan
import com.telnebex.app.data.model.UserProfile
import com.telnebex.app.ui.home.SessionHistoryItem
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    @GET("users/{userId}")
    suspend fun getUserProfile(@Path("userId") userId: String): Response<UserProfile>

    @GET("astrologers")
    suspend fun getAstrologers(): Response<List<Astrologer>>

    @GET("banners")
    suspend fun getBanners(): Response<List<Banner>>

    @GET("users/{userId}/sessions")
    suspend fun getSessions(@Path("userId") userId: String): Response<List<SessionHistoryItem>>

    /** Body: userId, astrologerId. */
    @POST("chat-requests")
    suspend fun sendChatRequest(@Body body: Map<String, String>): Response<Map<String, Any>>

    @GET("rasipalan/{signId}")
    suspend fun getRasiPalan(@Path("signId") signId: Int): Response<RasiPalan>

    @GET("users/{userId}/transactions")
    suspend fun getTransactions(@Path("userId") userId: String): Response<List<Map<String, Any>>>

    /**
     * The code goes into the path, so Retrofit URL-encodes it as a path segment, and the amount
     * travels as a query parameter.
     */
    @GET("coupons/{code}")
    suspend fun checkCoupon(@Path("code") code: String, @Query("amount") amount: Int): Response<CouponResult>

    /** Body: amount, bonus, coupon, paymentId; answers the new profile. */
    @POST("users/{userId}/credit")
    suspend fun creditWallet(@Path("userId") userId: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<UserProfile>

    /** Body: userId, astrologerId, partnerName, type, startTime, endTime; the server charges the user. */
    @POST("sessions")
    suspend fun endSession(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<Map<String, Any>>
}

object ApiClient {
    /** The backend's address is a setting: the system property api.base.url. */
    val baseUrl: String get() = System.getProperty("api.base.url", "http://127.0.0.1:8080/")

    /**
     * Built on first use, so the base URL is read once here, while signalSocket reads baseUrl on
     * every call and would see a later change of the property. Retrofit needs the base URL to end
     * in a slash for the relative paths above to resolve under it.
     */
    val api: ApiService by lazy {
        Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
    }
}

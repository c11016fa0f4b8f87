/*
 * Gives every caller the same base OkHttp setup: 60-second connect and read timeouts.
 */
package io.nekohasekai.sagernet.logic.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object RetrofitApi {
    private const val TIME_OUT_SECONDS = 60L

    /**
     * Each call returns a fresh builder, so interceptors one caller adds stay out of other
     * clients.
     */
    fun okHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
}

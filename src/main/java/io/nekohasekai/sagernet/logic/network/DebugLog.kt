package io.nekohasekai.sagernet.logic.network

import com.blankj.utilcode.util.LogUtils
import io.nekohasekai.sagernet.BuildConfig
import okhttp3.OkHttpClient

/**
 * Logs each request and its status in debug builds.
 */
fun OkHttpClient.Builder.addDebugLog(): OkHttpClient.Builder {
    if (!BuildConfig.DEBUG) return this
    // Logs only after a response arrives; a request that throws is never logged.
    return addInterceptor { chain ->
        chain.proceed(chain.request()).also { LogUtils.d(chain.request().url, it.code) }
    }
}

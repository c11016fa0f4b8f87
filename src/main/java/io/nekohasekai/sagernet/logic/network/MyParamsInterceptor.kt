package io.nekohasekai.sagernet.logic.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The request parameters are set by MyRequestInterceptor; this one hands the request on as it is.
 */
class MyParamsInterceptor : Interceptor {
    /**
     * Adds nothing, so no request changes with or without it in the chain.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

package io.nekohasekai.sagernet.logic.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request of a client to the scheme, host and port of its base URL.
 */
class BaseUrlInterceptor private constructor(private val baseUrl: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A null or unparsable base URL sends the request on unchanged.
        val base = baseUrl?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        fun newNameInstance(baseUrl: String?) = BaseUrlInterceptor(baseUrl)
    }
}

/*
 * Shared singleton builder whose client hook adds nothing, so clients get only the base
 * interceptors.
 */
package io.nekohasekai.sagernet.logic.network

import okhttp3.OkHttpClient

private const val LOG_TAG_HTTP_REQUEST = "okhttp_request"
private const val LOG_TAG_HTTP_RESULT = "okhttp_result"

object RetrofitBuilder : BaseRetrofitBuilder() {

    override fun handleOkHttpClientBuilder(builder: OkHttpClient.Builder) {
    }
}

package io.nekohasekai.sagernet.logic.network

/**
 * Base URLs of the API hosts. Both come from the system property "api.base.url", which defaults to
 * the API stand-in on this machine (stubs/host, README).
 */
object RetrofitUrlManager {
    /**
     * Read on every access, so a property set at runtime applies to the next request.
     */
    private val BASE_URL: String
        get() = System.getProperty("api.base.url", "http://127.0.0.1:18922/")!!

    val LA_URL: String
        get() = BASE_URL

    val SA_URL: String
        get() = BASE_URL
}

package io.nekohasekai.sagernet.logic.network.enum_

/**
 * Local failures that never reached a business answer; code and message go into RequestException.
 */
enum class HttpError(val code: Int?, val message: String?) {
    UNKNOWN(1000, "Unknown error"),
    /**
     * CheckIpCollector matches this one by its message, not its code.
     */
    NETWORK_ERROR(1001, "Network error, please check the connection"),
    JSON_PARSE_ERROR(1002, "Data parsing error")
}

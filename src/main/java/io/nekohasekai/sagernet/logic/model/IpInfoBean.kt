/*
 * Holds ten string fields as one record; only code can be reassigned after construction, and
 * data-class equality compares all ten.
 */
package io.nekohasekai.sagernet.logic.model

data class IpInfoBean(
    val city: String,
    var code: String,
    val country: String,
    val forward: String,
    val ip: String,
    val isp: String,
    val postal: String,
    val server: String,
    val sn: String,
    val state: String
)

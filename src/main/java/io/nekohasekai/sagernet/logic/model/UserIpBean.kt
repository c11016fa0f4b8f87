/*
 * Holds location and network details for one IP address, all as read-only strings.
 */
package io.nekohasekai.sagernet.logic.model

data class UserIpBean(
    val city: String,
    val country: String,
    val country_code: String,
    val ip: String,
    val isp: String,
    val province: String,
    val zip_code: String
)

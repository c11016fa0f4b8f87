package io.nekohasekai.sagernet.aidl

/**
 * Traffic of one profile, in bytes.
 */
data class TrafficData(
    val id: Long,
    val tx: Long,
    val rx: Long
)

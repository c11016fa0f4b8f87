/*
 * Stand-in for the knsq NSQ client (served by no registry here): an nsqd that nsqlookupd lists.
 */
package com.jalrera.knsq.http.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NsqD(
    @SerialName("broadcast_address")
    val broadcastAddress: String,
    @SerialName("tcp_port")
    val tcpPort: Int,
    @SerialName("http_port")
    val httpPort: Int
)

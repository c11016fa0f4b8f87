/*
 * Decodes a lookup reply: the JSON key producers fills nsqds, and absent fields decode as empty
 * lists.
 */
package com.jalrera.knsq.http.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LookupResponse(
    @SerialName("producers")
    val nsqds: List<NsqD> = emptyList(),
    val channels: List<String> = emptyList()
)

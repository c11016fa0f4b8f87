/*
 * Serializable record pairing a topic name with a Long count.
 */
package com.jalrera.knsq.http.model

import kotlinx.serialization.Serializable

@Serializable
data class PublishedStats(
    val topic: String,
    val count: Long,
)

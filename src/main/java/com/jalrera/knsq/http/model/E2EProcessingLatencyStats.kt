/*
 * Serializable record of an end-to-end processing latency count with an optional percentile list.
 */
package com.jalrera.knsq.http.model

import kotlinx.serialization.Serializable

@Serializable
data class E2EProcessingLatencyStats(
    val count: Int,
    val percentiles: List<E2EPercentile>?,
)

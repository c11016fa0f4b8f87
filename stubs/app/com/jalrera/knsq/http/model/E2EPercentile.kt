/*
 * Stand-in for the knsq NSQ client (served by no registry here): one percentile of nsqd's
 * end-to-end latency statistics.
 */
package com.jalrera.knsq.http.model

import kotlinx.serialization.Serializable

@Serializable
data class E2EPercentile(
    val quantile: Double,
    val value: Long
)

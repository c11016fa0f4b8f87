/*
 * Wraps one mutable device_name string, so an instance can be changed in place.
 */
package io.nekohasekai.sagernet.logic.model

data class RecommendBean(
    var device_name: String
)

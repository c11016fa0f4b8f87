package io.nekohasekai.sagernet.logic.model

/**
 * A city of a state (CityBean).
 */
data class DistrictBean(
    val code: String,
    val name: String
)

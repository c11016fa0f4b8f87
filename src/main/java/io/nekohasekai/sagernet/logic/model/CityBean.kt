package io.nekohasekai.sagernet.logic.model

/**
 * A state of a country (ProvinceBean), with its cities.
 */
data class CityBean(
    val code: String,
    val name: String,
    val cities: List<DistrictBean>
)

/*
 * Holds a code and name plus a read-only list of CityBean entries nested under it.
 */
package io.nekohasekai.sagernet.logic.model

data class ProvinceBean(
    val code: String,
    val name: String,
    val states: List<CityBean>
)

/*
 * Bundles an optional province, city and district into one value, compared field by field.
 */
package io.nekohasekai.sagernet.logic.model

data class EventKey(
    val provinceBean: ProvinceBean?,
    val cityBean: CityBean?,
    val districtBean: DistrictBean?
)

package io.nekohasekai.sagernet.widget.citypicker

import io.nekohasekai.sagernet.logic.model.CityBean
import io.nekohasekai.sagernet.logic.model.DistrictBean
import io.nekohasekai.sagernet.logic.model.ProvinceBean

/**
 * Both callbacks are empty by default, so a subclass overrides only what it needs.
 */
abstract class OnCityItemClickListener {
    /**
     * city item click
     *
     * @param province  province
     * @param city      city
     * @param district   district
     */
    open fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
    }

    /**
     * cancel location
     */
    open fun onCancel() {
    }
}

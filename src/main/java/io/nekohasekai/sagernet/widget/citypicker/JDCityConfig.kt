package io.nekohasekai.sagernet.widget.citypicker

/**
 * How deep the city picker goes: country and state, or country, state and city.
 */
class JDCityConfig private constructor(var showType: ShowType) {
    enum class ShowType {
        PRO_CITY,
        PRO_CITY_DIS
    }

    class Builder {
        /**
         * Without a setJDCityShowType call the picker goes all three levels; PRO_CITY stops at the
         * second.
         */
        private var showType = ShowType.PRO_CITY_DIS

        fun setJDCityShowType(type: ShowType) = apply { showType = type }

        fun build() = JDCityConfig(showType)
    }
}

/*
 * Holds tab indices for province, city and area, and -1 as invalid.
 */
package io.nekohasekai.sagernet.widget.citypicker

object JDConst {
    const val INDEX_TAB_PROVINCE = 0
    const val INDEX_TAB_CITY = 1
    const val INDEX_TAB_AREA = 2

    const val INDEX_INVALID = -1
}

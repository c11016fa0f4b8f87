/*
 * Holds a single integer, ip_num; as a data class it compares and prints by that value.
 */
package io.nekohasekai.sagernet.logic.model

data class UserNumBean(
    val ip_num: Int
)

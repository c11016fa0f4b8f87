/*
 * Holds one user's account record as read-only values, except ip_nums, which can be reassigned in
 * place.
 */
package io.nekohasekai.sagernet.logic.model

data class UserInfoBean(
    val areas: String,
    val email: String,
    val id: Int,
    var ip_nums: Int,
    val is_pay: Int,
    val level: Int,
    val pwd: String,
    val total_money: Double,
    val uid: Int,
    val username: String
)

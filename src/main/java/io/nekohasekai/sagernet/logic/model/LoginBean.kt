/*
 * Groups nested AgentInfo, UserInfoBean and UserIpBean records with string and Int fields; all are
 * read-only, so changes need copy().
 */
package io.nekohasekai.sagernet.logic.model

data class LoginBean(
    val agent_info: AgentInfo,
    val info: UserInfoBean,
    val ip_info: UserIpBean,
    val inviter_url: String,
    val ip: String,
    val is_agent: Int,
    val level_popup: String,
    val pay_desk_url: String,
    val recharge: String,
    val right_popup_cycle: Int,
    val s: String,
    val session_id: String,
    val is_child: Int,
)

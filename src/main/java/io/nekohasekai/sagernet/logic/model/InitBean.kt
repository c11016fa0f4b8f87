/*
 * Carries a flat set of settings as immutable properties made of strings, integers and Boolean
 * flags, with no defaults or nullable types, so every field must be supplied when constructing it.
 */
package io.nekohasekai.sagernet.logic.model

data class InitBean(
    val api_check_type: Boolean,
    val api_show: Boolean,
    val area_json: String,
    val email: String,
    val email_switch: String,
    val flush_country: Int,
    val flush_today: Int,
    val isp_json: String,
    val postal_json: String,
    val privacy_policy: String,
    val s5_help_url: String,
    val pay_html: String,
    val to_apps_server: String,
    val show_score: Int,
    val show_score_second: Int,
    val show_score_used: Int,
    val telegram: String,
    val terms_service: String,
    val time: Int,
    val today_list: Boolean,
    val ucenter_url: String,
    val verify_domian: String,
    val video_isp_api: String,
    val video_isp_auto: String,
    val video_isp_program: String,
    val video_setting_base: String,
    val video_setting_program: String,
    val website: String
)

/*
 * Holds the fields of one listed entry, almost all as strings, with expire_time kept as an
 * integer.
 */
package io.nekohasekai.sagernet.logic.model

/**
 * isShow is the only mutable field and defaults to false, yet it still counts in data-class
 * equality and hashing.
 */
data class TodayListBean(
    val area: String,
    val bind_time: String,
    val cate: String,
    val city: String,
    val code: String,
    val country: String,
    val expire_time: Int,
    val forward: String,
    val ip: String,
    val isp: String,
    val online: String,
    val postal: String,
    val server: String,
    val sn: String,
    val state: String,
    var isShow:Boolean = false
)

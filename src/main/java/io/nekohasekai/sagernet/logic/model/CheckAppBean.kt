/*
 * Four text fields of an app check answer; being Serializable, it can travel in an Intent or
 * Bundle.
 */
package io.nekohasekai.sagernet.logic.model

import java.io.Serializable

data class CheckAppBean(
    val desc: String,
    val down_url: String,
    val force_update: String,
    val show_version: String
) : Serializable

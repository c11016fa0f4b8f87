/*
 * Pairs a mutable isShow flag, true by default, with a mutable message string.
 */
package io.nekohasekai.sagernet.logic.model

data class LoadBean(
    var isShow: Boolean = true,
    var message: String = ""
)

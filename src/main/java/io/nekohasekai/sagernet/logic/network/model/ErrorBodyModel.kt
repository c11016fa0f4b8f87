/*
 * Error body fields; error and message default to empty, success to false.
 */
package io.nekohasekai.sagernet.logic.network.model

data class ErrorBodyModel(
    val error: String? = "",
    val message: String? = "",
    val success: Boolean? = false,
)

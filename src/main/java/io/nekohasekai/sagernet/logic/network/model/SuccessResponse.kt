/*
 * Carries only data; code and message stay null through ApiResponse defaults.
 */
package io.nekohasekai.sagernet.logic.network.model

data class SuccessResponse<T>(override val data: T?) : ApiResponse<T>(data)

package io.nekohasekai.sagernet.logic.network.model

import io.nekohasekai.sagernet.logic.network.base.RequestException

/**
 * Code and msg come from the exception, and data is null.
 */
data class FailureResponse<T>(val exception: RequestException) : ApiResponse<T>(exception)

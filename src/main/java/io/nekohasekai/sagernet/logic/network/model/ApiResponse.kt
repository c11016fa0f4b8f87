/*
 * Response holding optional data, code and message; success is derived from the code.
 */
package io.nekohasekai.sagernet.logic.network.model

import io.nekohasekai.sagernet.logic.network.base.RequestException

/**
 * entity
 */
open class ApiResponse<T>(
    override val data: T? = null,
    override val code: Int? = null,
    override val msg: String? = null,
) : BaseResponse<T>() {

    constructor(exception: RequestException) : this(null, exception.code, exception.msg)

    /**
     * Null or any nonzero code reads as failure.
     */
    override val success: Boolean
        get() = code == 0
}

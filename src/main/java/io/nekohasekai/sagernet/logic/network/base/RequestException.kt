/*
 * Exception holding a code, message and optional error detail, built from raw values, from a
 * BaseResponse's code and msg, or from an HttpError plus detail.
 */
package io.nekohasekai.sagernet.logic.network.base

import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.BaseResponse

data class RequestException(val code: Int? = 0, val msg: String? = "", val error: String? = null) :
    Exception() {

    constructor(response: BaseResponse<*>) : this(response.code, response.msg, null)

    constructor(httpError: HttpError, error: String?) : this(httpError.code, httpError.message, error)

}

package io.nekohasekai.sagernet.logic.network.base

/**
 * code is an Int, while RequestException may carry a null code for business errors.
 */
interface HttpRequestCallback {
    /**
     * response请求成功的预处理
     */
    fun onSuccess(pageTag: Any?)

    /**
     * response请求错误的预处理
     * @param code 错误码
     * @param msg 错误信息
     * @param pageTag 页面tag 可为null
     */
    fun onError(code: Int, msg: String?, pageTag: Any?)
}

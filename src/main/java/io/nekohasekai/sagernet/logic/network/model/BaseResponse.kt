/*
 * Abstract read-only response contract, covariant in T, with data, code, message and success.
 */
package io.nekohasekai.sagernet.logic.network.model

/**
 * BaseResponse 所有Response基类
 */
abstract class BaseResponse<out T> {
    abstract val data: T?
    abstract val code: Int?
    abstract val msg: String?
    abstract val success: Boolean
}

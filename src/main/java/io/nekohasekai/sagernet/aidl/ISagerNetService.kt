package io.nekohasekai.sagernet.aidl

/**
 * What a screen bound to the proxy service reads of it (one process: a local binder).
 */
interface ISagerNetService {
    /** Ordinal of BaseService.State. */
    val state: Int
}

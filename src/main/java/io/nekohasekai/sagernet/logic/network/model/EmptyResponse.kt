package io.nekohasekai.sagernet.logic.network.model

/**
 * entity
 */
class EmptyResponse<T> : ApiResponse<T>()

/*
 * Empty ApiResponse subclass with null data, code and message, so success reads false.
 */
package io.nekohasekai.sagernet.logic.network.model

class StartResponse<T> : ApiResponse<T>()

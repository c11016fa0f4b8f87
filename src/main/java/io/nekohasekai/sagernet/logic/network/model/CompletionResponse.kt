/*
 * Empty ApiResponse subclass whose data, code and message keep null defaults.
 */
package io.nekohasekai.sagernet.logic.network.model

class CompletionResponse<T> : ApiResponse<T>()

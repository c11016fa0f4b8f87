package io.nekohasekai.sagernet.logic.network.base.repository

import com.blankj.utilcode.util.ObjectUtils
import io.nekohasekai.sagernet.logic.network.base.RequestException
import io.nekohasekai.sagernet.logic.network.handleException
import io.nekohasekai.sagernet.logic.network.model.ApiResponse
import io.nekohasekai.sagernet.logic.network.model.BaseResponse
import io.nekohasekai.sagernet.logic.network.model.CompletionResponse
import io.nekohasekai.sagernet.logic.network.model.EmptyResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.StartResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

abstract class BaseRepository {

    /**
     * 校验泛型是否有效
     * null、空集合或空对象视为空响应，其余视为成功
     * @param data 请求泛型数据
     * @return 包装后的响应结果
     */
    @Suppress("UNCHECKED_CAST") // 对于List<out E>也是可以校验的
    private fun <T> checkEmptyResponse(data: T?): ApiResponse<T> {
        // A null value short-circuits before ObjectUtils is called, and any empty value becomes
        // EmptyResponse rather than SuccessResponse.
        return if (data == null || (data is List<*> && data.isEmpty()) || ObjectUtils.isEmpty(data)) EmptyResponse()
        else {
            SuccessResponse(data)
        }
    }

    /**
     * 响应结果处理
     * @param block 请求方法
     * @return Flow<BaseResponse<T>> 统一封装返回flow对象
     */
    suspend fun <T : Any?> requestFlow(
        block: suspend () -> BaseResponse<T>
    ): Flow<BaseResponse<T>> {
        // The catch sits after onCompletion, and onCompletion cannot emit after a failure, so when
        // block throws, collectors receive StartResponse, then FailureResponse. Success gives
        // StartResponse, a data state, then CompletionResponse. Because of flowOn, block runs on
        // the IO dispatcher. Exceptions thrown by the downstream collector are not caught here.
        return flow {
            val response = block()
            val state = if (response.success) {
                checkEmptyResponse(response.data)
            } else {
                // A response with success false is wrapped in RequestException so it goes through
                // the same handleException path as thrown errors.
                FailureResponse(handleException(RequestException(response)))
            }
            emit(state)
        }
            // 开始收集前发送 StartResponse
            .onStart { emit(StartResponse()) }
            // 流结束时发送 CompletionResponse
            .onCompletion { emit(CompletionResponse()) }
            // 捕获上游异常并转为 FailureResponse
            .catch { e -> emit(FailureResponse(handleException(e))) }
            .flowOn(Dispatchers.IO)
    }

}

/*
 * Collects a flow of request states and turns each state into UI side effects plus a caller
 * callback. When isShowLoading is set, StartResponse opens the loading indicator on
 * SagerNet.eventViewModel and CompletionResponse closes it, both with the same message. A
 * FailureResponse is logged and closes loading with its own msg. For code 2000 it then forces a
 * delayed logout; for other codes it can show the error. onFailure runs in both cases.
 */
package io.nekohasekai.sagernet.logic.network.base

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.BaseResponse
import io.nekohasekai.sagernet.logic.network.model.CompletionResponse
import io.nekohasekai.sagernet.logic.network.model.EmptyResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.StartResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.login.LoginActivity

import kotlinx.coroutines.flow.Flow

/**
 * 监听结果
 * @receiver Flow<BaseResponse<T>>
 * @param isShowLoading 是否用内置的loading
 * @param isShowErrorToast 是否需要显示异常的toast
 * @param message String
 * @param onStart Function0<Unit>
 * @param onEmpty Function0<Unit>
 * @param onFailure Function1<RequestException, Unit>
 * @param onFinish Function0<Unit>
 * @param onSuccess Function1<T, Unit>
 */
suspend inline fun <T> Flow<BaseResponse<T>>.observeResponse(
    isShowLoading: Boolean = true,
    isShowErrorToast: Boolean = true,
    message: String = "Loading...",
    crossinline onStart: () -> Unit = { },
    crossinline onEmpty: () -> Unit = { },
    crossinline onFailure: (exception: RequestException) -> Unit = { },
    crossinline onFinish: () -> Unit = { },
    crossinline onSuccess: (data: T?) -> Unit,
) = this.collect {
    when (it) {
        is StartResponse -> {
            if (isShowLoading) {
                SagerNet.eventViewModel.showLoading(message)
            }
            onStart.invoke()
        }

        is SuccessResponse -> {
            onSuccess.invoke(it.data)
        }

        is EmptyResponse -> {
            onEmpty.invoke()
        }

        is FailureResponse -> {
            LogUtils.e("请求失败 = ${it.msg} ", it.data.toString())
            // Dismissed whenever msg is non-null, even when isShowLoading is false.
            it.msg?.let { msg ->
                SagerNet.eventViewModel.dismissLoading(msg)
            }
            when (it.code) {
                // 2000 登录失效：退出账号并跳转至登录页
                2000 -> {
                    // Runs 500 ms later on the UI thread, so onFailure below has already run by
                    // the time the service is stopped, the user is deleted and the login screen
                    // opens.
                    ThreadUtils.runOnUiThreadDelayed({
                        ToastUtils.showShort(it.exception.msg)
                        // Stopping is skipped when the service state reports it cannot stop; the
                        // user is still removed and login still opens.
                        if (DataStore.serviceState.canStop) {
                            SagerNet.stopService()
                        }
                        UserMgr.delUser()
                        AppMgr.startActivity(LoginActivity::class.java)
                    }, 500)
                }

                else -> {
                    if (isShowErrorToast) {
                        // Network errors are recognised by comparing message text, so they never
                        // get the failure toast.
                        if (it.exception.msg != HttpError.NETWORK_ERROR.message) {
                            (it as FailureResponse<T>).showFailure(SagerNet.eventViewModel)
                        }
                    }
                }
            }
            // Called for every failure code, including 2000.
            onFailure.invoke((it as FailureResponse<T>).exception)
        }

        is CompletionResponse -> {
            // Closes with the same message that StartResponse used to open loading.
            if (isShowLoading) {
                SagerNet.eventViewModel.dismissLoading(message)
            }
            onFinish.invoke()
        }
    }
}

/*
 * Collects the stages of an IP-info report request and maps each one to loading, logging,
 * event-bus or toast effects, with no activity involved. On success it posts true on the
 * "event_proxy_success" LiveEventBus channel for any observer. On failure, code 2000 triggers a
 * delayed sign-out, and other codes may show a toast.
 */
package io.nekohasekai.sagernet.ui.main

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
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
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same response handling as CheckIpCollector, but success only logs and tells that the line
 * is reported, and failure shows no popup.
 */
class PutIpInfoCollector<T>(
    private val isShowLoading: Boolean,
    private val message: String,
    private val isShowErrorToast: Boolean,
) :
    FlowCollector<BaseResponse<T>> {
    override suspend fun emit(response: BaseResponse<T>) {
        when (response) {
            is StartResponse -> {
                // Request started
                if (isShowLoading) {
                    // The loading is keyed by message, and the CompletionResponse branch dismisses
                    // it under the same key.
                    SagerNet.eventViewModel.showLoading(message)
                }
            }
            is SuccessResponse -> {
                // Request succeeded
                LogUtils.e("上报成功")
                // the line is charged once reported: the extract tab re-reads the IP balance
                LiveEventBus.get<Boolean>("event_proxy_success").post(true)
            }
            is EmptyResponse -> {
                // Empty response
            }
            is FailureResponse -> {
                // Request failed
                LogUtils.e("请求失败 = ${response.msg} ", response.data.toString())
                // The failure message is used as the dismiss key here, and a null msg skips this
                // call entirely.
                response.msg?.let {
                    SagerNet.eventViewModel.dismissLoading(it)
                }
                when (response.code) {
                    // The sign-out steps run 500 ms later on the UI thread, in this order: toast,
                    // stop the service if it can stop, delete the user, open login.
                    2000 -> {
                        // Code 2000: sign the user out and go back to login
                        ThreadUtils.runOnUiThreadDelayed({
                            ToastUtils.showShort(response.exception.msg)
                            if (DataStore.serviceState.canStop) {
                               SagerNet.stopService()
                            }
                            UserMgr.delUser()
                            AppMgr.startActivity(LoginActivity::class.java)
                        }, 500)
                    }
                    else -> {
                        if (isShowErrorToast) {
                            // The NETWORK_ERROR text is filtered out, so only non-network failures
                            // reach the toast when isShowErrorToast is true.
                            if (response.exception.msg != HttpError.NETWORK_ERROR.message ){
                                SagerNet.eventViewModel.showToast(response.exception.msg)
                            }
                        }
                    }
                }
            }
            is CompletionResponse -> {
                // Request completed
                if (isShowLoading) {
                    // This dismisses only when isShowLoading is set, matching the start branch.
                    SagerNet.eventViewModel.dismissLoading(message)
                }
            }
        }
    }
}

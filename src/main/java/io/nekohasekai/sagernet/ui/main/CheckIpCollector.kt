/*
 * Collects the stages of a check-IP request and turns each one into UI effects on the
 * MainV2Activity it was built with. Start and completion show and hide the loading indicator when
 * isShowLoading is set. Success starts the proxy with the stored AppMgr.ipInfo. Failure logs the
 * error and handles it by code, then hides the activity's dialog and shows a DisUsePopup.
 */
package io.nekohasekai.sagernet.ui.main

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
import io.nekohasekai.sagernet.ui.pop.DisUsePopup
import io.nekohasekai.sagernet.utils.ToolUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * isShowLoading gates both the start and completion loading calls, message is the key passed to
 * both of them, and isShowErrorToast only affects failures whose code is not 2000.
 */
class CheckIpCollector<T>(
    private val isShowLoading: Boolean,
    private val message: String,
    private val isShowErrorToast: Boolean,
    private val activity: MainV2Activity
) :
    FlowCollector<BaseResponse<T>> {
    override suspend fun emit(response: BaseResponse<T>) {
        when (response) {
            is StartResponse -> {
                // Request started
                if (isShowLoading) {
                    SagerNet.eventViewModel.showLoading(message)
                }
            }
            is SuccessResponse -> {
                // Request succeeded
                // Success here only triggers proxy start with the stored IP info; response.data is
                // not used.
                activity.startProxy(AppMgr.ipInfo!!)
            }
            is EmptyResponse -> {
                // Empty response
            }
            is FailureResponse -> {
                // Request failed
                LogUtils.e("请求失败 = ${response.msg} ", response.data.toString())
                // This dismisses the loading by the failure message, not by message, and a null
                // msg skips it, so only the CompletionResponse branch dismisses the loading shown
                // under message.
                response.msg?.let {
                    SagerNet.eventViewModel.dismissLoading(it)
                }
                when (response.code) {
                    // The sign-out runs on the UI thread 500 ms later, and emit returns without
                    // waiting for it.
                    2000 -> {
                        // Code 2000: sign the user out and go back to login
                        ThreadUtils.runOnUiThreadDelayed({
                            ToastUtils.showShort(response.exception.msg)
                            // The service is stopped only when its state reports canStop; the user
                            // is deleted and login is opened in both cases.
                            if (DataStore.serviceState.canStop) {
                               SagerNet.stopService()
                            }
                            UserMgr.delUser()
                            AppMgr.startActivity(LoginActivity::class.java)
                        }, 500)
                    }
                    else -> {
                        if (isShowErrorToast) {
                          
                            // Network-error text is never toasted, so even with isShowErrorToast
                            // on, only other messages such as server errors appear.
                            if (response.exception.msg != HttpError.NETWORK_ERROR.message ){
                                SagerNet.eventViewModel.showToast(response.exception.msg)
                            }
                        }
                    }
                }
                // This runs for every failure, including code 2000, so the popup opens while the
                // delayed sign-out is still pending.
                activity.hideDialog()
                ToolUtil.showPopupCenter(DisUsePopup(activity))
            }
            is CompletionResponse -> {
                // Request completed
                if (isShowLoading) {
                    SagerNet.eventViewModel.dismissLoading(message)
                }
            }
        }
    }
}

/*
 * Handles the states of the IP-count request. Loading and failure are handled the same way as in
 * UserInfoCollector, but on success it only stores and shows the remaining count. StartResponse
 * and CompletionResponse bracket the request with a loading dialog when isShowLoading is set. A
 * failure with code 2000 stops a service that can be stopped, clears the saved user and opens the
 * login screen. Other non-network failures toast when isShowErrorToast is set. The result goes
 * straight into ExtractFragment's tvBalance.
 */
package io.nekohasekai.sagernet.ui.main.fragment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.logic.model.UserNumBean
import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.BaseResponse
import io.nekohasekai.sagernet.logic.network.model.CompletionResponse
import io.nekohasekai.sagernet.logic.network.model.EmptyResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.StartResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.login.LoginActivity

import kotlinx.coroutines.flow.FlowCollector

class UserIpNumCollector<T>(
    val isShowLoading: Boolean,
    val message: String,
    val isShowErrorToast: Boolean,
    val fragment: ExtractFragment
) : FlowCollector<BaseResponse<T>> {
    override suspend fun emit(value: BaseResponse<T>) {
        when (value) {
            is StartResponse -> {


                if (isShowLoading) {
                    SagerNet.eventViewModel.showLoading(message)
                }
            }

            is SuccessResponse -> {
                // The cast ignores T and assumes a UserNumBean payload, which matches the
                // getUserIpNumViewModel stream ExtractFragment collects.
                val data=value.data as UserNumBean
                // The count is saved only while a user is stored, but tvBalance is updated either
                // way.
                if (UserMgr.getUser() != null) UserMgr.saveUserIpNum(data.ip_num)
                fragment.binding.tvBalance.text = data.ip_num.toString()
            }

            is EmptyResponse -> {

            }

            is FailureResponse -> {
                LogUtils.e("请求失败 = ${value.msg} ", "${value.data}")
                // When msg is non-null, the dialog is dismissed with that text rather than with
                // message.
                value.msg?.let { SagerNet.eventViewModel.dismissLoading(it) }
                if (value.code == 2000) {
                    // Logout is delayed 500 ms on the UI thread: the service is stopped if it can
                    // be, the user is deleted, then the login screen opens.
                    ThreadUtils.runOnUiThreadDelayed({
                        ToastUtils.showShort(value.exception.msg)
                        if (DataStore.serviceState.canStop) SagerNet.stopService()
                        UserMgr.delUser()
                        ActivityUtils.startActivity(LoginActivity::class.java)
                    }, 500)

                } else {
                    // Network errors never toast, whatever isShowErrorToast is.
                    if (isShowErrorToast && value.exception.msg != HttpError.NETWORK_ERROR.message) SagerNet.eventViewModel.showToast(
                        value.exception.msg
                    )
                }
            }

            is CompletionResponse -> {
                // Pairs with the showLoading at start, so both are governed by the same flag and
                // message.
                if (isShowLoading) {
                    SagerNet.eventViewModel.dismissLoading(message)
                }
            }
        }
    }
}

/*
 * Turns each state of the user-info request into UI work: a loading dialog around the request,
 * saving the returned account and address, and filling ExtractFragment's address card and balance.
 * The effects follow the stream's order: StartResponse may show loading, then a success, empty or
 * failure result, then CompletionResponse may dismiss it. A failure with code 2000 stops a service
 * that can be stopped, clears the saved user and opens the login screen. Other failures may show a
 * toast.
 */
package io.nekohasekai.sagernet.ui.main.fragment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.LoginBean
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
 * The two flags decide whether loading and error toasts appear; message is shown while loading and
 * is passed again to dismissLoading on completion.
 */
class UserInfoCollector<T>(val isShowLoading:Boolean,val message:String, val isShowErrorToast:Boolean,val fragment: ExtractFragment):
    FlowCollector<BaseResponse<T>> {
    override suspend fun emit(value: BaseResponse<T>) {
        when(value){
            is StartResponse -> {
                if (isShowLoading){
                    SagerNet.eventViewModel.showLoading(message)
                }
            }

            is SuccessResponse -> {
                // The cast ignores T and assumes a LoginBean payload, which matches
                // ExtractFragment collecting loginViewModel with T = LoginBean?.
                val data = value.data as LoginBean
                if (ObjectUtils.isNotEmpty(data)) {
                    // User and address are saved before the UI is filled, because the fallback
                    // branch below reads the address back from UserMgr.
                    UserMgr.saveUser(data.info)
                    UserMgr.saveUserIp(data.ip_info)
                    // A present AppMgr.ipInfo takes priority and is shown masked. Otherwise the
                    // saved user IP becomes an IpInfoBean shown unmasked, with empty strings for
                    // the fields it lacks.
                    if (ObjectUtils.isNotEmpty(AppMgr.ipInfo)) fragment.setIpInfo(AppMgr.ipInfo!!, true) else fragment.setIpInfo(
                        IpInfoBean(
                            UserMgr.getUserIp()!!.city,
                            UserMgr.getUserIp()!!.country_code,
                            UserMgr.getUserIp()!!.country,
                            "",
                            UserMgr.getUserIp()!!.ip,
                            UserMgr.getUserIp()!!.isp, UserMgr.getUserIp()!!.zip_code,"","",UserMgr.getUserIp()!!.province
                        ), false
                    )
                    fragment.binding.tvBalance.text = data.info.ip_nums.toString()

                }
            }

            is EmptyResponse -> {

            }

            is FailureResponse -> {
                LogUtils.e("请求失败 = ${value.msg} ", "${value.data}")
                // When msg is non-null, dismissLoading receives the failure message rather than
                // message.
                value.msg?.let { SagerNet.eventViewModel.dismissLoading(it) }
                if (value.code == 2000) {
                    // After 500 ms on the UI thread, a running service is stopped first, then the
                    // stored user is deleted and the login screen opens.
                    ThreadUtils.runOnUiThreadDelayed( {
                        ToastUtils.showShort(value.exception.msg)
                        if (DataStore.serviceState.canStop) SagerNet.stopService()
                        UserMgr.delUser()
                        ActivityUtils.startActivity(LoginActivity::class.java)
                    },500)

                } else {
                    // A network-error failure stays silent even when isShowErrorToast is set.
                    if (isShowErrorToast&&value.exception.msg!=HttpError.NETWORK_ERROR.message) SagerNet.eventViewModel.showToast(value.exception.msg)

                }
            }

            is CompletionResponse -> {
                // The dialog is dismissed here only if it was shown at start, using the same
                // message.
                if (isShowLoading){
                    SagerNet.eventViewModel.dismissLoading(message)
                }
            }
        }
    }

}

/*
 * Turns each state of a flow of BaseResponse values into actions on MainV2Activity. Start and
 * Completion show and dismiss loading when isShowLoading is set. A success carrying today's list
 * either resumes a countdown from a stored bind time or reports the current IP anew, an empty
 * result reports straight away, and a failure logs, then signs out or may show an error.
 */
package io.nekohasekai.sagernet.ui.main

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils

import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.logic.model.TodayListBean
import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.BaseResponse
import io.nekohasekai.sagernet.logic.network.model.CompletionResponse
import io.nekohasekai.sagernet.logic.network.model.EmptyResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.StartResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.utils.StringUtil

import kotlinx.coroutines.flow.FlowCollector

class IpInfoResponseCollector<T>(
    private val isShowLoading: Boolean,
    private val message: String,
    private val isShowErrorToast: Boolean,
    //上下文
    private val activity: MainV2Activity
) : FlowCollector<BaseResponse<T>> {
    override suspend fun emit(value: BaseResponse<T>) {
        when (value) {
            is StartResponse -> {
                if (isShowLoading) {
                    SagerNet.eventViewModel.showLoading(message)
                }
            }
            is SuccessResponse -> {
                // The payload is cast unchecked; a null or empty list triggers neither a report
                // nor a countdown.
                val todayList = value.data as List<TodayListBean>?
                if (todayList != null && todayList.isNotEmpty()) {
                    AppMgr.ipInfo?.let { ipInfo ->
                        val oldReportedIpList = todayList.filter { StringUtil.mdDecrypt(it.ip) == StringUtil.mdDecrypt(ipInfo.ip) }
                        // Entries match when their decrypted ip equals the decrypted current ip;
                        // with no match the IP is reported and a countdown starts from now.
                        if (oldReportedIpList.isNotEmpty()){
                            // Each matching entry is handled on its own, so several matches can
                            // each start a countdown or a report. An entry stays valid for six
                            // hours from bind_time in seconds: bind_time 1,000,000 gives a cutoff
                            // of 1,021,600,000 ms.
                            oldReportedIpList.forEach {
                                //绑定时间起6小时内有效
                                if (  it.bind_time.toLong() * 1000 + 21600000 >  TimeUtils.getNowMills()) {
                                    //包含了 开始上报
                                    LogUtils.e("包含了，开始上报1333331")
                                    activity.startCountdown(it.bind_time.toLong())
                                }else{
                                    //过期  则上报
                                    LogUtils.e("过期，重新上报1333331")
                                    activity.putIpInfo()
                                }
                            }
                        }else{
                            activity.putIpInfo()
                            LogUtils.e("没有包含开始上报11111111")
                            activity.startCountdown(TimeUtils.getNowMills() / 1000)
                        }
                    }
                }
            }
            is EmptyResponse -> {
                // An empty result always reports the current IP and counts down from now.
                activity.putIpInfo()
                LogUtils.e("开始上报22222")
                activity.startCountdown(TimeUtils.getNowMills() / 1000)
            }
            is FailureResponse -> {
                LogUtils.e("请求失败 = ${value.msg} ", value.data.toString())
                // Loading is dismissed with the failure message, not the collector's message, and
                // only when that message is non-null.
                value.msg?.let { SagerNet.eventViewModel.dismissLoading(it) }
                when (value.code) {
                    // Code 2000 signs the user out after a 500 ms delay on the UI thread instead of
                    // showing an error.
                    2000 -> {
                        ThreadUtils.runOnUiThreadDelayed(SignOutTask(value), 500L)
                    }
                    else -> {
                        if (isShowErrorToast)
                            // Network errors are never shown, and nothing is shown at all when
                            // isShowErrorToast is false.
                            if (value.exception.msg != HttpError.NETWORK_ERROR.message) {
                                value.showFailure(SagerNet.eventViewModel)
                            }
                    }
                }
            }
            is CompletionResponse -> {
                if (isShowLoading) {
                    SagerNet.eventViewModel.dismissLoading(message)
                }
            }
        }
    }
}

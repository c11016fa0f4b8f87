/*
 * Shows the signed-in user's list of TodayListBean entries and lets the user pick one as the proxy
 * line. initData requests the list from SearchViewModel, keyed by StringUtil.mdEncrypt of the
 * username, then collects getTodayListModel. Each response state becomes a loading indicator,
 * adapter content, a failure message or a forced return to login. Tapping an item's use button may
 * first go through a SwitchDialog, then checkIt, which may warn through TodayTipPopup. toSpeed
 * then publishes the choice over LiveEventBus, saves it through AppMgr and closes the screen after
 * 500 ms.
 */
package io.nekohasekai.sagernet.ui.today

import androidx.activity.viewModels
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.SimpleCallback
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.base.BaseActivity
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.databinding.ActivityTodayListBinding
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.TodayListBean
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
import io.nekohasekai.sagernet.ui.main.dialog.SwitchDialog
import io.nekohasekai.sagernet.ui.pop.TodayTipPopup
import io.nekohasekai.sagernet.ui.today.adapter.TodayListAdapter
import io.nekohasekai.sagernet.utils.StringUtil
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.viewmodel.LoginViewModel
import io.nekohasekai.sagernet.viewmodel.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector

class TodayListActivity :
    BaseActivity<ActivityTodayListBinding>(R.layout.activity_today_list) {

    private val viewModel: SearchViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Created once, on first access, so the click listeners below are registered on the same
     * adapter that later receives submitList from the flow collector.
     */
    private val todayListAdapter by lazy {
        val adapter = TodayListAdapter()
        adapter.animationEnable = false
        // The switch dialog is shown only when AppMgr.currentType is 1 and controlOpen is true; in
        // every other case the tapped item goes straight to checkIt.
        adapter.addOnItemChildClickListener(R.id.tv_use) { _, _, position ->
            if (AppMgr.currentType == 1 && AppMgr.controlOpen) {
                //控制台
                val dialog = SwitchDialog(this, 0)
                // Touching outside and pressing back are both disabled, so the dialog closes only
                // through its own controls.
                dialog.popupInfo = PopupInfo().apply {
                    isDismissOnTouchOutside = false
                    isDismissOnBackPressed = false
                    xPopupCallback = object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView?) {
                        }

                        // Continues to checkIt unless the dialog reports isBack, so backing out
                        // abandons the selection; position is the value captured when the item was
                        // tapped.
                        override fun onDismiss(popupView: BasePopupView?) {
                            if (!dialog.isBack) {
                                checkIt(adapter.getItem(position)!!)
                            }
                        }

                    }
                }
                dialog.show()
            } else {
                checkIt(adapter.getItem(position)!!)
            }
        }
        adapter.addOnItemChildClickListener(R.id.rl_top) { _, _, position ->
            adapter.getItem(position)!!.isShow = !adapter.getItem(position)!!.isShow
            adapter.notifyDataSetChanged()
        }
        adapter
    }

    private fun checkIt(bean: TodayListBean) {
        // bind_time is treated as seconds, converted to milliseconds, and six hours are added; for
        // example, bind_time 1000 gives 1,000,000 + 21,600,000 = 22,600,000 ms.
        val time = bean.bind_time.toLong() * 1000 + 6 * 60 * 60 * 1000
        //如果当前处于连接状态 且超过6小时需要提示用户
        if (bean.online == "1" && TimeUtils.getNowMills() > time) {
            val tipPopup = TodayTipPopup(this@TodayListActivity)
            tipPopup.popupInfo = PopupInfo().apply {
                xPopupCallback = object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView?) {

                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        // Proceeds only when the popup reports isSpeed; any other dismissal leaves
                        // both the running service and the current selection untouched.
                        if (tipPopup.isSpeed) {
                            // The service is stopped only when its state allows it, and always
                            // before the new line is handed to toSpeed.
                            if (DataStore.serviceState.canStop) SagerNet.stopService()
                            toSpeed(bean)
                        }
                    }

                }
            }
            tipPopup.show()
        } else {
            if (DataStore.serviceState.canStop) SagerNet.stopService()
            toSpeed(bean)
        }
    }

    override fun initData() {
        // getUser()!! throws if no user is stored, so this screen relies on a logged-in session.
        viewModel.getTodayList(StringUtil.mdEncrypt(UserMgr.getUser()!!.username))
        launchLifecycleScope(this) {
            viewModel.getTodayListModel.collect(object :
                FlowCollector<BaseResponse<List<TodayListBean>>> {

                override suspend fun emit(value: BaseResponse<List<TodayListBean>>) {
                    when (value) {
                        is StartResponse -> {
                            SagerNet.eventViewModel.showLoading("Loading...")
                        }

                        is SuccessResponse -> {
                            val data = value.data
                            // A null or empty list leaves the adapter's previous contents in place
                            // instead of clearing them.
                            if (ObjectUtils.isNotEmpty(data)) {
                                todayListAdapter.submitList(data)
                            }
                        }

                        is EmptyResponse -> {
                        }

                        is FailureResponse -> {
                            LogUtils.e(
                                "\u8bf7\u6c42\u5931\u8d25 = " + value.msg + " ",
                                value.data.toString()
                            )
                            val msg = value.msg
                            if (msg != null) {
                                // Loading is dismissed here only when the failure carries a
                                // message; the completion branch dismisses it as well.
                                SagerNet.eventViewModel.dismissLoading(msg)
                            }
                            // Code 2000 leads to the logout path. Any other code shows the
                            // failure, except when the exception message equals
                            // HttpError.NETWORK_ERROR's message, in which case it stays silent.
                            if (value.code != 2000) {
                                if (value.exception.msg != HttpError.NETWORK_ERROR.message) {
                                    value.showFailure(SagerNet.eventViewModel)
                                }
                            } else {
                                // Forced logout: drop the session and go back to login
                                ThreadUtils.runOnUiThreadDelayed({
                                    // Runs on the UI thread 500 ms later. The toast shows first,
                                    // then the service is stopped if stoppable, the stored user is
                                    // deleted and LoginActivity is opened, in that order.
                                    ToastUtils.showShort(value.exception.msg)
                                    if (DataStore.serviceState.canStop) SagerNet.stopService()
                                    UserMgr.delUser()
                                    AppMgr.startActivity(LoginActivity::class.java)
                                }, 500)
                            }
                        }

                        is CompletionResponse -> {
                            // Reached after the other states, so the loading indicator is cleared
                            // whatever the outcome.
                            SagerNet.eventViewModel.dismissLoading("Loading...")
                        }
                    }
                }
            })
        }
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rlTop)

        binding.run {
            ivBack.setOnClickListener {
                finish()
            }
        }

        binding.rvTodayList.itemAnimator?.changeDuration = 0

        // With no item animator, the expand and collapse rebinds from notifyDataSetChanged happen
        // without change animations.
        binding.rvTodayList.itemAnimator = null

        binding.rvTodayList.adapter = todayListAdapter
    }

    /**
     * 跳转测速
     */
    fun toSpeed(bean: TodayListBean) {
        // Copies the location and server fields of the chosen entry into the IpInfoBean form that
        // is posted and saved below.
        val ipInfoBean = IpInfoBean(
            city = bean.city,
            code = bean.code,
            country = bean.country,
            forward = bean.forward,
            ip = bean.ip,
            isp = bean.isp,
            postal = bean.postal,
            server = bean.server,
            sn = bean.sn,
            state = bean.state
        )
        loginViewModel.operate("Todaylist to use")
        // Subscribers to event_select_proxy_line receive the chosen line; AppMgr.saveIpInfo then
        // also persists it.
        LiveEventBus.get<IpInfoBean>("event_select_proxy_line")
            .post(ipInfoBean)
        AppMgr.saveIpInfo(ipInfoBean)
        // Closing waits 500 ms after the event is posted and the line is saved.
        ThreadUtils.runOnUiThreadDelayed({
            finish()
        }, 500)
    }

}

/*
 * Runs the startup screen: it requests init data, then an update check, and finally opens the main
 * screen or the login screen depending on whether a session is stored. initData starts the init
 * request and collects two flows from LoginViewModel. FetchInitCollector saves the init data and,
 * on any success, calls fetchUpdate, whose results reach FetchUpdateCollector. Leaving the screen
 * happens through toNext, which runs after a non-2000 init failure, after any update failure, on
 * an empty update response, or when the "event_cancel_update" bus event carries true.
 */
package io.nekohasekai.sagernet.ui.start

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.base.BaseActivity
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.databinding.ActivityStartBinding
import io.nekohasekai.sagernet.logic.common.GoCode
import io.nekohasekai.sagernet.logic.model.CheckAppBean
import io.nekohasekai.sagernet.logic.model.InitBean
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
import io.nekohasekai.sagernet.ui.main.MainV2Activity
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class StartActivity : BaseActivity<ActivityStartBinding>(R.layout.activity_start) {

    /**
     * Shared by both steps: fetchInit and fetchUpdate are requested on it, and initViewModel and
     * updateViewModel are collected from it in separate lifecycle-scoped coroutines.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    override fun initData() {
        // Starts the init request; fetchInit below subscribes to its results, while this coroutine
        // subscribes to the update results.
        loginViewModel.fetchInit()
        fetchInit()
        launchLifecycleScope {
            // Both flags are false here, so StartResponse and CompletionResponse do nothing for
            // update results, and failures other than 2000 log and move on without showing an
            // error message.
            loginViewModel.updateViewModel.collect(
                FetchUpdateCollector(
                    false,
                    "Loading...",
                    false
                )
            )
        }
    }

    override fun initView() {
        // When the activity is not the root of its task, it finishes at once and skips registering
        // the cancel-update observer.
        if (!isTaskRoot){
            finish()
            return
        }
        LiveEventBus.get<Any>("event_cancel_update")
            .observe(this,
                Observer { event: Any ->
                    val boolean = event as? Boolean
                    if (boolean == true)
                        toNext()
                })
    }

    private fun fetchInit() {
        launchLifecycleScope {
                // Init results show no loading indicator (false) but do surface error messages
                // (true), except the network error.
                loginViewModel.initViewModel.collect(
                FetchInitCollector(
                    false,
                    "Loading...",
                    true
                )
            )
        }
    }

    /**
     * Handles the init request. Only a success leads on to the update check, so after a failed
     * init the update check is never requested and the screen moves on.
     */
    private inner class FetchInitCollector(
        private val showLoading: Boolean,
        private val msg: String,
        private val showErrorToast: Boolean
    ) : FlowCollector<BaseResponse<*>> {
        override suspend fun emit(response: BaseResponse<*>) {
            when (response) {
                is SuccessResponse<*> -> {
                    // The cast allows a null payload; a null or empty bean skips saving but still
                    // falls through to fetchUpdate.
                    val bean = response.data as InitBean?
                    if (bean != null && ObjectUtils.isNotEmpty(bean)) {
                        LogUtils.e(bean.toString())
                        AppMgr.saveInit(bean)
                        // The caches are filled on the UI thread after saveInit. Each list is
                        // parsed only while its cache is still empty, so a later init does not
                        // replace cached data.
                        ThreadUtils.runOnUiThread(Runnable {
                            if (ObjectUtils.isEmpty(AppMgr.allCountry))
                                // Unlike the ISP and postal data, area_json is parsed without
                                // first checking that it is non-empty.
                                AppMgr.getCountry(bean.area_json)
                            if (ObjectUtils.isEmpty(AppMgr.allIsp) && ObjectUtils.isNotEmpty(bean.isp_json))
                                AppMgr.getIsp(bean.isp_json)
                            if (ObjectUtils.isEmpty(AppMgr.allZip) && ObjectUtils.isNotEmpty(bean.postal_json))
                                AppMgr.getZip(bean.postal_json)
                        })
                    }
                    // Any success, even with a null or empty bean, requests the update check. This
                    // branch never navigates, so moving on depends on the update results.
                    loginViewModel.fetchUpdate()
                }

                is FailureResponse<*> -> {
                    LogUtils.e("请求失败 = ${response.msg} ", response.data.toString())
                    // A failure that carries a message also clears the loading indicator keyed by
                    // that message.
                    response.msg?.let {
                        SagerNet.eventViewModel.dismissLoading(
                            it
                        )
                    }
                    when (response.code) {
                        // Session rejected: stop the service, log out and go back to login
                        2000 -> {
                            ThreadUtils.runOnUiThreadDelayed({
                                ToastUtils.showShort(response.exception.msg)
                                if (DataStore.serviceState.canStop) SagerNet.stopService()
                                UserMgr.delUser()
                                AppMgr.startActivity(LoginActivity::class.java)
                            }, 500)
                        }

                        else -> {
                            // Example: a network error arrives with showErrorToast true; the
                            // message check fails, so nothing is shown, but toNext still runs.
                            if (showErrorToast && response.exception.msg != HttpError.NETWORK_ERROR.message)
                                SagerNet.eventViewModel.showErrorMsg(response)
                            toNext()
                        }
                    }
                }

                is CompletionResponse -> {
                    // showLoading is false as passed in fetchInit, so this branch and the
                    // StartResponse branch do nothing.
                    if (showLoading)
                        SagerNet.eventViewModel.dismissLoading(msg)
                }

                is StartResponse -> {
                    if (showLoading)
                        SagerNet.eventViewModel.showLoading(msg)
                }

                is EmptyResponse -> {
                }

                else -> {
                }
            }
        }


    }


    private inner class FetchUpdateCollector(
        private val showLoading: Boolean,
        private val msg: String,
        private val showErrorToast: Boolean
    ) : FlowCollector<BaseResponse<*>> {
        override suspend fun emit(response: BaseResponse<*>) {
            when (response) {
                is SuccessResponse<*> -> {
                    // A null or empty payload shows no dialog and does not navigate.
                    val bean = response.data as CheckAppBean?
                    if (bean != null && ObjectUtils.isNotEmpty(bean)) {
                        // On success this branch never navigates. Leaving the screen depends on a
                        // true "event_cancel_update" event; an answer without an update arrives as
                        // EmptyResponse and moves on.
                        GoCode.showUpDateDialog(this@StartActivity, bean)
                    }
                }

                is FailureResponse<*> -> {
                    LogUtils.e("请求失败 = ${response.msg} ", response.data.toString())
                    response.msg?.let {
                        SagerNet.eventViewModel.dismissLoading(
                            it
                        )
                    }
                    when (response.code) {
                        // Session rejected: stop the service, log out and go back to login
                        2000 -> {
                            ThreadUtils.runOnUiThreadDelayed({
                                ToastUtils.showShort(response.exception.msg)
                                if (DataStore.serviceState.canStop) SagerNet.stopService()
                                UserMgr.delUser()
                                AppMgr.startActivity(LoginActivity::class.java)
                            }, 500)
                        }

                        else -> {
                            // This collector is built with showErrorToast false, so this condition
                            // never shows an error message.
                            if (showErrorToast && response.exception.msg != HttpError.NETWORK_ERROR.message)
                                SagerNet.eventViewModel.showErrorMsg(response)
                        }
                    }
                    // Sits after the when, so it runs for every failure code, including 2000.
                    toNext()
                }

                is CompletionResponse -> {
                    if (showLoading)
                        SagerNet.eventViewModel.dismissLoading(msg)
                }

                is StartResponse -> {
                    if (showLoading)
                        SagerNet.eventViewModel.showLoading(msg)
                }

                is EmptyResponse -> {
                    // An empty response goes straight to the next screen.
                    toNext()
                }

                else -> {
                }
            }
        }
    }

    private fun toNext() {
        // Example: a stored non-empty session opens MainV2Activity, and an empty one opens
        // LoginActivity. In both cases this activity is finished, so back navigation does not
        // return to it.
        if (AppMgr.getSession().isNotEmpty()) {
            ActivityUtils.startActivity(MainV2Activity::class.java)
            ActivityUtils.finishActivity(this@StartActivity)
        } else {
            ActivityUtils.startActivity(LoginActivity::class.java)
            ActivityUtils.finishActivity(this@StartActivity)
        }
    }


}

/*
 * Shows a list of recommended IP entries and lets the user pick one. When data is set up, it sends
 * a list request and collects the view model's response flow. Start and completion responses drive
 * the shared loading indicator, success fills the adapter, and failure leads to logging, a toast
 * or a sign-out. Tapping an entry posts it on the "event_select_proxy_line" bus and saves it
 * through AppMgr. After 500 ms it reports the choice and closes the screen. The search row and its
 * text both open SearchNewActivity.
 */
package io.nekohasekai.sagernet.ui.search

import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.base.BaseActivity
import io.nekohasekai.sagernet.databinding.ActivityRecommendBinding
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.CompletionResponse
import io.nekohasekai.sagernet.logic.network.model.EmptyResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.StartResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.login.LoginActivity
import io.nekohasekai.sagernet.ui.search.adapter.RecommendIPListAdapter
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.viewmodel.LoginViewModel
import io.nekohasekai.sagernet.viewmodel.SearchViewModel

class RecommendActivity :
    BaseActivity<ActivityRecommendBinding>(R.layout.activity_recommend) {

    private val viewModel: SearchViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * The adapter is built lazily, on its first use in initView, with item animations turned off.
     */
    private val recommendIPListAdapter: RecommendIPListAdapter by lazy {
        RecommendIPListAdapter().apply {
            animationEnable = false

            setOnItemClickListener { _, _, position ->
                LiveEventBus.get<IpInfoBean>("event_select_proxy_line")
                    .post(getItem(position))

                AppMgr.saveIpInfo(getItem(position))

                // The delayed block runs on the UI thread after the post and save. It calls
                // getItem again, and a null item sends an empty code to operate.
                ThreadUtils.runOnUiThreadDelayed({
                    loginViewModel.operate(
                        "Click to recommend a region",
                        getItem(position)?.code ?: ""
                    )
                    finish()
                }, 500)
            }
        }
    }

    override fun initData() {
        // The request takes seven empty strings and "20". It is sent before the collector below is
        // launched.
        viewModel.getIpList("", "", "", "", "", "", "", "20")

        launchLifecycleScope {
            viewModel.getIpViewModel.collect { response ->
                when (response) {
                    is StartResponse -> SagerNet.eventViewModel.showLoading("Loading...")
                    is SuccessResponse -> {
                        val data = response.data
                        // Null or empty data leaves the list the adapter already shows unchanged.
                        if (ObjectUtils.isNotEmpty(data)) {
                            recommendIPListAdapter.submitList(data)
                        }
                    }
                    is EmptyResponse -> {}
                    is FailureResponse -> {
                        LogUtils.e("请求失败 = ${response.msg} ", response.data.toString())
                        // The loading indicator is dismissed here only when the failure carries a
                        // message.
                        response.msg?.let { SagerNet.eventViewModel.dismissLoading(it) }
                        // code 2000: the session is no longer valid, so sign out and go to login
                        if (response.code.toString() == "2000") {
                            ThreadUtils.runOnUiThreadDelayed({
                                ToastUtils.showShort(response.exception.msg)
                                // The service is stopped only if its current state allows it.
                                // After that the user is deleted and the login screen opens, all
                                // within one delayed UI-thread block.
                                if (DataStore.serviceState.canStop) SagerNet.stopService()
                                UserMgr.delUser()
                                AppMgr.startActivity(LoginActivity::class.java)
                            }, 500)
                        } else {
                            // Network errors get no toast from this branch, while every other
                            // failure message is shown.
                            if (response.exception.msg != HttpError.NETWORK_ERROR.message) {
                                SagerNet.eventViewModel.showToast(response.exception.msg)
                            }
                        }
                    }
                    is CompletionResponse -> SagerNet.eventViewModel.dismissLoading("Loading...")
                }
            }
        }
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rlTop)

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.rvRecommend.itemAnimator?.changeDuration = 0

        // With the animator removed, submitList updates redraw rows without change animations.
        binding.rvRecommend.itemAnimator = null

        binding.rvRecommend.adapter = recommendIPListAdapter

        binding.rlSearch.setOnClickListener {
            ActivityUtils.startActivity(SearchNewActivity::class.java)
        }

        binding.tvSearch.setOnClickListener {
            ActivityUtils.startActivity(SearchNewActivity::class.java)
        }
    }
}

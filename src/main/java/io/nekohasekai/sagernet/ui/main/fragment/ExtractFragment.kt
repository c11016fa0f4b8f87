/*
 * Shows the signed-in account's exit address and remaining IP balance, and lets the user refresh
 * the balance, open the purchase page or go to the line search screen. Two flow collectors, one
 * per view-model stream, receive the user-info and IP-count results and write into this fragment's
 * binding, through setIpInfo and tvBalance. Event-bus messages for a chosen line, a successful
 * proxy and the connection state feed the same views or start another balance request. UserMgr and
 * AppMgr hold the shared account and address state: the collectors update it and the handlers here
 * read it.
 */
package io.nekohasekai.sagernet.ui.main.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.base.BaseFragment
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.databinding.FragmentExtractBinding
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.LoginBean
import io.nekohasekai.sagernet.logic.model.ServiceState
import io.nekohasekai.sagernet.logic.model.UserNumBean
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.search.RecommendActivity
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.utils.OpenUtil
import io.nekohasekai.sagernet.utils.StringUtil
import io.nekohasekai.sagernet.viewmodel.LoginViewModel

class ExtractFragment : BaseFragment<FragmentExtractBinding>(R.layout.fragment_extract) {
    companion object {
        /**
         * Gives the fragment an empty arguments bundle, so reading arguments returns a Bundle with
         * no keys rather than null.
         */
        fun newInstance(): ExtractFragment =
            ExtractFragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * Scoped to this fragment by viewModels, so the click handlers and both collectors share one
     * LoginViewModel.
     */
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * One listener serves the three views registered in initView and dispatches on view id; any
     * other id does nothing.
     */
    private val listener = View.OnClickListener { v ->
        when (v.id) {
            R.id.rl_to_search -> {
                // The line search is blocked while DataStore.serviceState.canStop is true, so the
                // user has to disconnect before picking another line.
                if (DataStore.serviceState.canStop) {
                    ToastUtils.showShort("Please disconnect first")
                    return@OnClickListener
                }
                loginViewModel.operate("Filter IP")
                ActivityUtils.startActivity(RecommendActivity::class.java)
            }

            R.id.tv_recharge -> {
                // The session string is appended straight after pay_html, with no separator added
                // here.
                OpenUtil.openWebActivity(
                    context,
                    AppMgr.getInit().pay_html + AppMgr.getSession(), "Purchase"
                )
            }

            R.id.iv_refresh -> {
                // The spin starts even with no stored user, in which case no request is made and
                // the animation is the only effect.
                val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.refresh_start)
                animation.interpolator = LinearInterpolator()
                binding.ivRefresh.startAnimation(animation)
                val user = UserMgr.getUser()
                user?.let { loginViewModel.getUserIpNum(it.username, it.pwd) }
            }
        }
    }

    override fun initData() {
        // Shared by the proxy-success and connected handlers; it does nothing when no user is
        // stored.
        fun refreshUser() {
            val user = UserMgr.getUser()
            user?.let { loginViewModel.getUserIpNum(it.username, it.pwd) }
        }

        // The request is asked for before the collectors below attach and starts after them
        // (launchFlow); results reach the UI only through those collectors.
        loginViewModel.userInfo(AppMgr.getSession())
        // Each collector runs in its own coroutine, so a suspended collect on one stream does not
        // hold up the other.
        launchLifecycleScope {
            loginViewModel.loginViewModel.collect(
                UserInfoCollector<LoginBean?>(
                    false,
                    "Loading...",
                    true,
                    this@ExtractFragment
                )
            )
        }
        launchLifecycleScope {
            loginViewModel.getUserIpNumViewModel.collect(
                UserIpNumCollector<UserNumBean?>(
                    false,
                    "Loading...",
                    true,
                    this@ExtractFragment
                )
            )
        }
        // A selected line's info is passed with enc = true, so its address is shown masked.
        LiveEventBus.get<IpInfoBean>("event_select_proxy_line").observe(this) { event ->
            if (ObjectUtils.isNotEmpty(event)) setIpInfo(
                event,
                true
            )
        }
        // A false value is ignored; only a successful proxy triggers a balance request.
        LiveEventBus.get<Boolean>("event_proxy_success").observe(this) {
            if (it) {
                refreshUser()
            }
        }

        LiveEventBus
            .get<ServiceState>("event_proxy_state")
            .observe(this, Observer<ServiceState> { state ->
                if (state.type == 0 && state.state == BaseService.State.Connected) {
                    binding.tvIp.text = StringUtil.mdDecrypt(AppMgr.ipInfo!!.ip)
                    binding.tvIpName.text = StringUtil.mdDecrypt(AppMgr.ipInfo!!.ip)
                    // The balance request waits one second after connecting, and the stored user
                    // is checked again when it fires.
                    ThreadUtils.runOnUiThreadDelayed({
                        UserMgr.getUser()?.let { refreshUser() }
                    }, 1000)
                }
            })
    }

    override fun initView() {
        binding.rlToSearch.setOnClickListener(listener)
        binding.tvRecharge.setOnClickListener(listener)
        binding.ivRefresh.setOnClickListener(listener)
        // A TextView's marquee ellipsizing only scrolls while the view is selected, if the layout
        // enables it.
        binding.tvIpName.isSelected = true
    }

    /**
     * With enc true the ip is passed through StringUtil.mdDecrypt and shown masked; with enc false
     * it is shown as given and tvIpName is cleared.
     */
    fun setIpInfo(ipInfo: IpInfoBean, enc: Boolean) {
        val ip = if (enc) StringUtil.mdDecrypt(ipInfo.ip) else ipInfo.ip
        if (ip.isNotEmpty()) {
            // keep only the first two octets when the address is masked (none without two dots)
            val start = ip.substring(0, maxOf(0, ip.indexOf(".", ip.indexOf(".") + 1)))
            if (enc) {
                binding.tvIp.text = start + ".***" + ".***"
                binding.tvIpName.text = "$start.***.***"
            } else {
                binding.tvIp.text = ip
                binding.tvIpName.text = ""
            }
        }
        // The location fields are set even when ip is empty, so they always follow the ipInfo
        // passed in.
        binding.tvCountry.text = ipInfo.country
        binding.tvState.text = ipInfo.state
        binding.tvCity.text = ipInfo.city
        binding.tvIsp.text = ipInfo.isp
        binding.tvZip.text = ipInfo.postal
    }
}

package io.nekohasekai.sagernet.ui.main.fragment

import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.base.BaseFragment
import io.nekohasekai.sagernet.databinding.FragmentControlBinding
import io.nekohasekai.sagernet.logic.common.SysConstant
import io.nekohasekai.sagernet.logic.model.ServiceState
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.utils.NsqClientManager
import io.nekohasekai.sagernet.utils.StringUtil

/**
 * The Control tab: turns on and off the PC program's control of this phone (NSQ), shows the id
 * the PC addresses this phone by and the proxy state in control mode.
 */
class ControlFragment : BaseFragment<FragmentControlBinding>(R.layout.fragment_control) {
    companion object {
        /**
         * Shared by every instance, so a recreated fragment never starts NSQ a second time.
         */
        private var nsqRunning = false

        fun newInstance(): Fragment = ControlFragment()
    }

    override fun initView() {
        // Set before the listener is attached, so restoring the saved state does not call
        // setControl.
        binding.swControl.isChecked = AppMgr.controlOpen
        // Setting isChecked in code fires this as well, so the tab-choice observer also runs
        // setControl(false).
        binding.swControl.setOnCheckedChangeListener { _, on -> setControl(on) }
    }

    override fun initData() {
        binding.tvDeviceId.text = "Device ID: " + AppMgr.getUUID()
        // Restarts NSQ when control was left on; nsqRunning keeps a running client from a second
        // init.
        if (AppMgr.controlOpen) setControl(true)
        LiveEventBus.get<ServiceState>("event_proxy_state").observe(this) {
            // Only type 1 events change the text; others leave it as it was.
            if (it.type == 1) binding.tvState.text = "Proxy: " + it.state.name
            // once the PC program is connecting, it is told of each change
            if (it.type == 1 && SysConstant.IS_CAN_SEND) NsqClientManager.instance.sendMessage(StringUtil.upData(it.mSocketMsgBean))
        }
        // the PC program removed this device
        LiveEventBus.get<Int>("event_choose_tab").observe(this) { binding.swControl.isChecked = false }
    }

    override fun onResume() {
        super.onResume()
        // control may have been turned off elsewhere (the switch dialog of extract mode)
        if (binding.swControl.isChecked != AppMgr.controlOpen) binding.swControl.isChecked = AppMgr.controlOpen
    }

    private fun setControl(on: Boolean) {
        AppMgr.controlOpen = on
        // 1 for control mode and 0 for extract, as AppMgr.currentType reads it.
        AppMgr.saveCurrentType(if (on) 1 else 0)
        // Only a change of state starts or stops NSQ; repeating the same value does nothing to it.
        if (on && !nsqRunning) {
            NsqClientManager.instance.init()
            nsqRunning = true
        } else if (!on && nsqRunning) {
            NsqClientManager.instance.stopNsq()
            nsqRunning = false
        }
    }
}

/*
 * Hosts the main proxy screen: a connect button with a status row above a two-tab pager, bound to
 * the background service through a SagerConnection whose callbacks all end in changeState.
 * changeState stores the state in DataStore and redraws the button only while AppMgr.currentType
 * is 0. It posts a ServiceState on the event bus for every state so other screens can follow. A
 * tap runs checkData, which either stops the running service or calls loginViewModel.checkIp, and
 * the collectors registered in initData take those results onward. Socket messages from the bus
 * can restart, stop or remove the session, and the last "use" message is kept so later state posts
 * carry it.
 */
package io.nekohasekai.sagernet.ui.main

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.RemoteException
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceDataStore
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.PopupInfo
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.aidl.ISagerNetService
import io.nekohasekai.sagernet.aidl.SpeedDisplayData
import io.nekohasekai.sagernet.aidl.TrafficData
import io.nekohasekai.sagernet.base.BaseActivity
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.bg.SagerConnection
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.GroupManager
import io.nekohasekai.sagernet.database.preference.OnPreferenceDataStoreChangeListener
import io.nekohasekai.sagernet.databinding.LayoutMainV2Binding
import io.nekohasekai.sagernet.fmt.PluginEntry
import io.nekohasekai.sagernet.ktx.launchCustomTab
import io.nekohasekai.sagernet.ktx.runOnDefaultDispatcher
import io.nekohasekai.sagernet.ktx.runOnMainDispatcher
import io.nekohasekai.sagernet.logic.common.SysConstant
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.ServiceState
import io.nekohasekai.sagernet.logic.model.SocketMessageBean
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.VpnRequestActivity
import io.nekohasekai.sagernet.ui.main.dialog.SwitchDialog
import io.nekohasekai.sagernet.ui.main.dialog.TipsPopup
import io.nekohasekai.sagernet.ui.main.fragment.ControlFragment
import io.nekohasekai.sagernet.ui.main.fragment.ExtractFragment
import io.nekohasekai.sagernet.ui.pop.MinePopup
import io.nekohasekai.sagernet.ui.search.RecommendActivity
import io.nekohasekai.sagernet.uitl.MyPagerAdapter
import io.nekohasekai.sagernet.utils.StringUtil
import io.nekohasekai.sagernet.utils.ToolUtil
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.viewmodel.LoginViewModel
import io.nekohasekai.sagernet.viewmodel.SearchViewModel
import libcore.Libcore

class MainV2Activity : BaseActivity<LayoutMainV2Binding>(R.layout.layout_main_v2),
    SagerConnection.Callback, OnPreferenceDataStoreChangeListener {
    companion object {
        /**
         * Clears any existing task so this activity becomes the root of a fresh one; NEW_TASK also
         * lets a non-activity context start it.
         */
        fun start(context: Context) {
            val intent = Intent(context, MainV2Activity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Registered in initView and null before that, so callers go through connect?.launch and a
     * call made earlier does nothing.
     */
    var connect: ActivityResultLauncher<Void?>? = null
    private val loginViewModel: LoginViewModel by viewModels()
    private val viewModel: SearchViewModel by viewModels()
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always show
     * the exit toast.
     */
    private var exitTime: Long = 0
    /**
     * Sent to the server as a string by putIpInfo; it stays 0 unless something assigns it.
     */
    var bindPort = 0
    private var fragments = ArrayList<Fragment>()
    /**
     * Set by startCountdown and cancelled by stopCountdown, which changeState calls for every
     * state except Connecting, Connected and Stopping while the type is 0.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Its connection id is switched to 2 in onStart and to 3 in onStop.
     */
    private val connection = SagerConnection(2, true)
    private fun changeState(
        state: BaseService.State, msg: String? = null,
        animate: Boolean = false
    ) {
        // Callbacks can still arrive while the activity is finishing; returning here means the
        // state is neither stored nor posted and no view is touched.
        if (isFinishing || isDestroyed) {
            return
        }
        DataStore.serviceState = state
        LogUtils.e("serviceState", state.name, AppMgr.currentType)
        // With type 1 (the Control tab) the button is left alone, but the state is still stored
        // above and posted below.
        if (AppMgr.currentType == 0) {
            when (state) {
                BaseService.State.Connecting -> {
                    binding.ivLoad.visibility = View.VISIBLE
                    val rotateAnimation: Animation =
                        AnimationUtils.loadAnimation(this@MainV2Activity, R.anim.load_start)
                    rotateAnimation.interpolator = LinearInterpolator()
                    binding.ivLoad.startAnimation(rotateAnimation)
                    binding.clMainProxy.isSelected = false
                    binding.stvMainProxy.setText("Connecting")
                }

                BaseService.State.Connected -> {
                    // A successful connection always switches the saved type back to 0, the same
                    // as checkData does before it connects.
                    AppMgr.saveCurrentType(0)
                    binding.ivLoad.clearAnimation()
                    binding.ivLoad.visibility = View.GONE
                    binding.clMainProxy.isSelected = true
                    binding.stvMainProxy.setText("Click to disconnect")
                    binding.llState.visibility = View.VISIBLE
                    binding.ivState.isSelected = true
                    binding.tvMainProxyStatus.text =
                        "The IP connection is successful and is in use"
                    // Today's list is refreshed 1.5 s after the connection is up, on the UI
                    // thread, through getTodayList.
                    ThreadUtils.runOnUiThreadDelayed({
                        getTodayList()
                    }, 1500)
                }

                BaseService.State.Stopping -> {
                    binding.ivLoad.visibility = View.VISIBLE
                    val rotateAnimation: Animation =
                        AnimationUtils.loadAnimation(this, R.anim.load_start)
                    rotateAnimation.interpolator = LinearInterpolator()
                    binding.ivLoad.startAnimation(rotateAnimation)
                    binding.clMainProxy.isSelected = false
                    binding.stvMainProxy.setText("Disconnecting")
                }

                else -> {
                    // Idle, Stopped and any other state end the countdown and hide the status row,
                    // so a later Connected is what shows it again.
                    stopCountdown()
                    binding.ivLoad.clearAnimation()
                    binding.ivLoad.visibility = View.GONE
                    binding.clMainProxy.isSelected = false
                    binding.stvMainProxy.setText("Connect")
                    binding.llState.visibility = View.GONE
                }
            }
        }
        // mSocketMsgBean is attached as it is now, so it is null until the first "use" socket
        // message arrives.
        LiveEventBus.get<Any>("event_proxy_state").post(
            ServiceState(
                state,
                AppMgr.currentType,
                mSocketMsgBean
            )
        )
    }

    /**
     * Checks run in this order: the "Change IP" label or a missing route opens RecommendActivity,
     * a second tap within 1 s under the "proxy" key is ignored, a running service is stopped, and
     * otherwise a zero IP balance blocks the start. Example: two taps 300 ms apart run the stop or
     * start only once.
     */
    fun checkData() {
        // Saved before any check, so even the early returns below leave the type at 0.
        AppMgr.saveCurrentType(0)
        if (binding.stvMainProxy.text.toString() == "Change IP") {
            ActivityUtils.startActivity(RecommendActivity::class.java)
            return
        }
        if (ObjectUtils.isEmpty(AppMgr.ipInfo)) {
            ToastUtils.showShort("Please choose a route")
            ActivityUtils.startActivity(RecommendActivity::class.java)
            return
        }
        if (DebouncingUtils.isValid("proxy", 1000)) {
            val state = DataStore.serviceState
            if (state.canStop) {
                println("主动停止1")
                SagerNet.stopService()
            } else {
                // Only exactly 0 blocks here; any other count goes on to the connect attempt.
                if (UserMgr.getUserIpNum() == 0) {
                    ToastUtils.showShort("Insufficient balance, please recharge first")
                    return
                }
                showDialog()
                // The result of checkIp reaches CheckIpCollector, which initData set up to collect
                // checkIpViewModel.
                ThreadUtils.runOnUiThreadDelayed({
                    loginViewModel.checkIp()
                }, 500)
            }
        }
    }

    /**
     * Asks for the list only when a user exists and its username is not empty, passing the
     * username through mdEncrypt.
     */
    private fun getTodayList() {
        if (UserMgr.getUser() != null) {
            if (UserMgr.getUser()!!.username.length > 0) {
                viewModel.getTodayList(
                    StringUtil.mdEncrypt(UserMgr.getUser()!!.username)
                )
            }
        }
    }

    /**
     * Needs AppMgr.ipInfo to be set, or the !! calls throw. The time is sent in whole seconds,
     * e.g. 1700000000123 ms becomes "1700000000", and a missing user is sent as the mdEncrypt of
     * an empty string.
     */
    fun putIpInfo() {
        viewModel.putIpInfo(
            StringUtil.mdDecrypt(AppMgr.ipInfo!!.sn),
            StringUtil.mdDecrypt(AppMgr.ipInfo!!.server),
            bindPort.toString(),
            (TimeUtils.getNowMills() / 1000).toString(),
            StringUtil.mdDecrypt(AppMgr.ipInfo!!.ip),
            StringUtil.mdEncrypt(UserMgr.getUser()?.username ?: ""),
            "ips",
            AppMgr.ipInfo!!.state,
            AppMgr.ipInfo!!.city,
            AppMgr.ipInfo!!.code,
            AppMgr.ipInfo!!.country
        )
    }

    /**
     * Replaced by each "use" socket message and included in every ServiceState that changeState
     * posts.
     */
    private var mSocketMsgBean: SocketMessageBean? = null
    private fun setTabListener() {
        binding.stlHomeType.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Position 1 hides the button and the status row; going back to 0 shows only the
                // button, and the row stays hidden until the next Connected.
                if (position == 1) {
                    binding.clMainProxy.visibility = View.GONE
                    binding.llState.visibility = View.GONE
                } else {
                    binding.clMainProxy.visibility = View.VISIBLE
                }
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    private fun showDownloadDialog(entry: PluginEntry) {
        // Each index stays -1 when its source is absent, and since list positions start at 0, -1
        // never matches a tapped item. Example: F-Droid only gives fdroidIndex 0, downloadIndex 1
        // and playStoreIndex -1.
        var playStoreIndex = -1
        var fdroidIndex = -1
        var downloadIndex = -1
        val items = ArrayList<CharSequence>()
        if (entry.downloadSource.playStore) {
            playStoreIndex = items.size
            items.add(getString(R.string.install_from_play_store))
        }
        if (entry.downloadSource.fdroid) {
            fdroidIndex = items.size
            items.add(getString(R.string.install_from_fdroid))
        }
        // The plain download entry is always added last, so its index equals the number of sources
        // offered before it.
        downloadIndex = items.size
        items.add(getString(R.string.download))
        MaterialAlertDialogBuilder(this).setTitle(entry.name)
            .setItems(items.toTypedArray()) { _, index ->
                when (index) {
                    playStoreIndex -> launchCustomTab(
                        this,
                        "https://play.google.com/store/apps/details?id=" + entry.packageName
                    )

                    fdroidIndex -> launchCustomTab(
                        this,
                        "https://f-droid.org/packages/" + entry.packageName + "/"
                    )

                    downloadIndex -> launchCustomTab(
                        this,
                        entry.downloadSource.downloadLink
                    )
                }
            }.show()
    }

    // Counts down to six hours after the given start time (in seconds)
    fun startCountdown(time: Long) {
        // Remaining milliseconds until six hours after the start time. Example: a start 100 s ago
        // gives 21600000 - 100000 = 21500000 ms; once six hours have passed the value is zero or
        // negative.
        val end: Long = time * 1000 + 21600000 - System.currentTimeMillis()
        countDownTimer = IpCountdownTimer(end, this@MainV2Activity)
        countDownTimer!!.start()
    }

    /**
     * Checks the user, runs mdDecrypt on the server fields of the chosen IP and passes them with
     * the Android ID to Libcore.authIP. On success nothing more happens here; the
     * ProxyAuthListener added in initData is the listener registered with Libcore.
     */
    fun startProxy(ip: IpInfoBean) {
        val user = UserMgr.getUser()
        // Returns before anything is decrypted when there is no user or its username is null or
        // empty, showing a long toast in the centre of the screen.
        if (user == null || user.username.isNullOrEmpty()) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(true)
                .show("User information not obtained, please log in again")
            return
        }
        val user_id = UserMgr.getUser()!!.username
        val city = ip.country
        val country = ip.city
        val sn = StringUtil.mdDecrypt(ip.sn)
        val server = StringUtil.mdDecrypt(ip.server)
        val session = AppMgr.getSession()
        val deviceIp: String = StringUtil.mdDecrypt(ip.ip)
        val forward: String = StringUtil.mdDecrypt(ip.forward)
        val password = UserMgr.getUser()!!.pwd
        println("forward：$forward")
        try {
            Libcore.authIP(
                user_id,
                city,
                country,
                sn,
                server,
                DeviceUtils.getAndroidID(),
                "21600",
                deviceIp,
                forward,
                password
            )
        } catch (e: Exception) {
            // The failure path hides the dialog and marks the service Stopped on the main
            // dispatcher, so the button goes back to "Connect" while the type is 0.
            runOnMainDispatcher {
                hideDialog()
                changeState(BaseService.State.Stopped)
                LogUtils.e("错误提示" + e.message)
            }
        }
    }

    private fun stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * One listener serves all three views; taps on the same view within 1 s are dropped before the
     * id is read.
     */
    private val listener = View.OnClickListener { v: View? ->
        if (!DebouncingUtils.isValid(v, 1000)) {
            return@OnClickListener
        }
        when (v!!.id) {
            R.id.stv_main_proxy, R.id.cl_main_proxy -> {
                // In Control mode with control open, the button shows a SwitchDialog that back and
                // outside touches cannot close, so the user must answer it through
                // SwitchDismissCallback instead of starting a connection.
                if (AppMgr.currentType == 1 && AppMgr.controlOpen) {
                    val switchDialog = SwitchDialog(this, 0)
                    val mPopupInfo: PopupInfo = PopupInfo()
                    mPopupInfo.isDismissOnTouchOutside = false
                    mPopupInfo.isDismissOnBackPressed = false
                    mPopupInfo.xPopupCallback = SwitchDismissCallback(switchDialog, this@MainV2Activity)
                    switchDialog.popupInfo = mPopupInfo
                    switchDialog.show()
                } else {
                    checkData()
                }
            }

            R.id.iv_main_more -> {
                ToolUtil.showPopupLeft(MinePopup(this, loginViewModel))
            }
        }
    }

    /**
     * Speed stats are only logged as JSON; nothing on screen uses them.
     */
    override fun cbSpeedUpdate(stats: SpeedDisplayData) {
        LogUtils.e("上下行" + GsonUtils.toJson(stats))
    }

    override fun cbTrafficUpdate(data: TrafficData) {
        // Traffic updates stop once the activity is finishing, and the work is moved to the
        // default dispatcher.
        if (isFinishing || isDestroyed) {
            return
        }
        runOnDefaultDispatcher { postTrafficUpdate(data) }
    }

    override fun initData() {
        // A UUID is created only when none is stored yet, so it is kept across launches.
        if (AppMgr.getUUID().length == 0) {
            AppMgr.setUUID()
        }
        // The country list is built from the init data's area_json only when AppMgr does not
        // already hold one.
        if (ObjectUtils.isEmpty(AppMgr.allCountry)) {
            ThreadUtils.runOnUiThread {
                AppMgr.getCountry(AppMgr.getInit().area_json)
            }
        }
        Libcore.addListener(ProxyAuthListener(this))
        // Each collector runs in its own coroutine tied to the lifecycle, so results from the
        // three view-model flows are handled independently.
        launchLifecycleScope {
            loginViewModel.checkIpViewModel.collect(
                CheckIpCollector(
                    false,
                    "Loading...",
                    true,
                    this@MainV2Activity
                )
            )
        }
        launchLifecycleScope {
            viewModel.putIpInfoViewModel.collect(
                PutIpInfoCollector(
                    false,
                    "Loading...",
                    false,
                )
            )
        }
        launchLifecycleScope {
            viewModel.getTodayListModel.collect(
                IpInfoResponseCollector(
                    false,
                    "Loading...",
                    false,
                    this@MainV2Activity
                )
            )
        }
    }

    override fun initView() {
        // registerForActivityResult is called from initView; the callback shows the
        // vpn_permission_denied snackbar when the result is true.
        connect = registerForActivityResult(VpnRequestActivity.StartService()) {
            if (it) Snackbar.make(
                binding.nvpProxyBottom,
                resources.getString(R.string.vpn_permission_denied),
                Snackbar.LENGTH_LONG
            ).show()
        }
        // Binds to the background service; its state callbacks come back to this activity and
        // reach changeState.
        connection.connect(this, this)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.clMainTitle)
        // The title order matches the fragment order, so index 0 is Extract and 1 is Control, the
        // same values AppMgr.currentType uses to pick the opening page below.
        var titles = arrayOf("Extract", "Control")
        fragments.add(ExtractFragment.newInstance())
        fragments.add(ControlFragment.newInstance())
        binding.nvpProxyBottom.setAdapter(
            MyPagerAdapter(
                supportFragmentManager,
                fragments,
                titles
            )
        )
        binding.stlHomeType.setViewPager(binding.nvpProxyBottom)
        binding.stvMainProxy.setOnClickListener(listener)
        binding.clMainProxy.setOnClickListener(listener)
        binding.ivMainMore.setOnClickListener(listener)
        binding.nvpProxyBottom.setCurrentItem(AppMgr.currentType)
        binding.stlHomeType.setCurrentTab(AppMgr.currentType)
        if (AppMgr.currentType == 1) {
            binding.clMainProxy.visibility = View.GONE
            binding.llState.visibility = View.GONE
        }
        // Choosing any non-empty line resets the button through the Idle state.
        LiveEventBus.get<Any>("event_select_proxy_line").observe(this) { line ->
            if (ObjectUtils.isNotEmpty(line)) {
                changeState(BaseService.State.Idle)
            }
        }
        LiveEventBus.get<SocketMessageBean>("ui_socket_message")
            .observe(this) {
                if (ObjectUtils.isNotEmpty(it)) {
                    // Messages other than these four are ignored.
                    when (it.message) {
                        "use" -> {
                            // "use" keeps the message, stops a running service, saves its socks
                            // data, selects proxy 6, and after 1 s launches the VPN start request,
                            // so the stop and the new start happen apart.
                            mSocketMsgBean = it
                            val state = DataStore.serviceState
                            if (state.canStop) {
                                println("主动停止3")
                                SagerNet.stopService()
                            }
                            runOnMainDispatcher { saveSocksBean(it) }
                            DataStore.selectedProxy = 6L
                            ThreadUtils.runOnUiThreadDelayed(
                                { connect?.launch(null) }, 1000
                            )
                        }

                        "connecting" -> {
                            LogUtils.e("设置成true")
                            // Sets the shared send flag in SysConstant; nothing else on this
                            // screen changes.
                            SysConstant.IS_CAN_SEND = true
                        }

                        "delete" -> {
                            // "delete" stops a running service, returns the pager and tabs to
                            // Extract, tells other listeners to choose tab 0 and shows a tips
                            // popup.
                            if (DataStore.serviceState.canStop) {
                                println("主动停止5")
                                SagerNet.stopService()
                            }
                            binding.nvpProxyBottom.setCurrentItem(0)
                            binding.stlHomeType.setCurrentTab(0)
                            LiveEventBus.get<Any>("event_choose_tab").post(0)
                            ToolUtil.showPopupCenter(
                                TipsPopup(
                                    this,
                                    "The pc application has removed the device and the control function is turned off"
                                )
                            )
                        }

                        "stop" -> {
                            if (DataStore.serviceState.canStop) {
                                println("主动停止4")
                                SagerNet.stopService()
                            }
                        }
                    }
                }
            }
        setTabListener()
    }

    override fun missingPlugin(profileName: String, pluginName: String) {
        // An unknown plugin name only gets a centred toast; a known one gets a dialog with
        // download, cancel and learn-more buttons.
        val pluginEntry = PluginEntry.find(pluginName)
        if (pluginEntry == null) {
            ToastUtils.showLong(
                getString(
                    R.string.plugin_unknown, pluginName
                ), Gravity.CENTER
            )
            return
        }
        MaterialAlertDialogBuilder(this).setTitle(R.string.missing_plugin)
            .setMessage(
                getString(
                    R.string.profile_requiring_plugin, profileName, pluginEntry.displayName
                )
            )
            .setPositiveButton(R.string.action_download) { _, _ ->
                showDownloadDialog(pluginEntry)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setNeutralButton(R.string.action_learn_more) { _, _ ->
                launchCustomTab(this, "https://docs.example/m-plugin/")
            }
            .show()
    }

    override fun onBinderDied() {
        // Disconnecting first means the new connect starts from an unbound connection.
        connection.disconnect(this)
        connection.connect(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears GroupManager.userInterface and stops listening to configuration changes before
        // the service connection is dropped.
        GroupManager.userInterface = null
        DataStore.configurationStore.unregisterChangeListener(this)
        connection.disconnect(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
        ) {
            // A second back press within 2 s exits the app. Example: presses at t and t+1500 ms
            // exit; at t+2500 ms the toast shows again and the timer restarts.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShort(
                    getString(
                        R.string.tv_app_again_exit
                    )
                )
                exitTime = System.currentTimeMillis()
            } else {
                AppUtils.exitApp()
            }
            // The back key is always consumed, so the default back handling never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPreferenceDataStoreChanged(store: PreferenceDataStore, key: String) {
        when (key) {
            "serviceMode" -> {
                onBinderDied()
            }

            "proxyApps", "bypassMode", "individual" -> {
                // These keys only offer a reload snackbar while the service can be stopped;
                // otherwise the change waits for the next start.
                val state = DataStore.serviceState
                if (state.canStop) {
                    Snackbar.make(
                        binding.nvpProxyBottom,
                        getString(R.string.need_reload),
                        Snackbar.LENGTH_LONG
                    ).setAction(R.string.apply) {
                        SagerNet.reloadService()
                    }.show()
                }
            }
        }
    }

    /**
     * The service reports its state as an index into BaseService.State.values(); a RemoteException
     * falls back to Idle.
     */
    override fun onServiceConnected(service: ISagerNetService) = changeState(
        try {
            BaseService.State.values()[service.state]
        } catch (_: RemoteException) {
            BaseService.State.Idle
        }
    )

    override fun onServiceDisconnected() {
        changeState(BaseService.State.Idle)
    }

    override fun onStart() {
        // The id is switched before super.onStart; onStop uses 3 in the same order.
        connection.updateConnectionId(2)
        super.onStart()
    }

    override fun onStop() {
        connection.updateConnectionId(3)
        super.onStop()
    }

    override fun routeAlert(type: Int, routeName: String) {
        // Only route alerts of type 0 are shown; other types are ignored.
        if (type == 0) {
            ToastUtils.showShort(getString(R.string.route_need_vpn, routeName))
        }
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String) {
        // Passes the message on with animate set to true; changeState uses only the state.
        changeState(state, msg, true)
    }
}

/*
 * Handles the result of a libcore authentication for MainV2Activity. Both callbacks switch to the
 * main dispatcher and hide the activity's dialog first. On success the returned SOCKS endpoint is
 * saved as the proxy row with id 6, and that row is selected. The connect launcher is then started
 * after a delay.
 */
package io.nekohasekai.sagernet.ui.main

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProxyEntity
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.fmt.socks.SOCKSBean
import io.nekohasekai.sagernet.ktx.runOnMainDispatcher
import libcore.AuthListener

class ProxyAuthListener(private val activity: MainV2Activity) : AuthListener {
    override fun onFail(msg: String) {
        runOnMainDispatcher { 
            activity.hideDialog()
            LogUtils.e("auth fail $msg")
            ToastUtils.showShort("Authentication failed")
        }
    }

    override fun onSuccess(username: String, password: String, ip: String, port: String) {
        runOnMainDispatcher {
            activity.hideDialog()
            val socks = SOCKSBean().apply {
                name = "$ip:$port"
                sUoT = false
                protocol = 2
                this.username = username
                this.password = password
                serverAddress = ip
                serverPort = port.toInt()
                // This runs inside the SOCKSBean apply, but activity still refers to the
                // listener's field, so the parsed port is also stored on the activity.
                activity.bindPort = port.toInt()
            }
            val proxy = ProxyEntity(0L, 1L).apply {
                id = 0
                putBean(socks)
                userOrder = 1
                // The id ends as 6 after the earlier 0 is overwritten, and 6 is the value the
                // lookup below and DataStore.selectedProxy rely on.
                id = 6
            }
            val proxyList = SagerDatabase.proxyDao.getAll()
            // Without a row with id 6 the entry is inserted; otherwise that row is updated in
            // place.
            if (proxyList.none { it.id == 6L }) {
                SagerDatabase.proxyDao.addProxy(proxy)
            } else {
                SagerDatabase.proxyDao.updateProxy(proxy)
            }

            LogUtils.e("SOCKSBean", ObjectUtils.toString(socks))
        }
        // This is assigned outside the dispatched block, and connect is launched 1000 ms later on
        // the UI thread, with nothing happening if activity.connect is null.
        DataStore.selectedProxy = 6
        ThreadUtils.runOnUiThreadDelayed({  activity.connect?.launch(null) }, 1000)
    }

   
}

/*
 * connect binds to ProxyService with ACTION_BIND and BIND_AUTO_CREATE. Once the system calls
 * onServiceConnected, the LocalBinder is kept, the screen's callback is registered in the service
 * under connectionId, and the callback is then handed the binder. disconnect unregisters before it
 * unbinds, and disconnect, onServiceDisconnected and binderDied each drop the binder.
 */
package io.nekohasekai.sagernet.bg

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import io.nekohasekai.sagernet.aidl.ISagerNetService
import io.nekohasekai.sagernet.aidl.SpeedDisplayData
import io.nekohasekai.sagernet.aidl.TrafficData

/**
 * A screen's binding to ProxyService, through which the service's callbacks reach it.
 */
class SagerConnection(private var connectionId: Int, private val listenForDeath: Boolean = false) :
    ServiceConnection, IBinder.DeathRecipient {

    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String)
        fun cbSpeedUpdate(stats: SpeedDisplayData)
        fun cbTrafficUpdate(data: TrafficData)
        fun missingPlugin(profileName: String, pluginName: String)
        fun routeAlert(type: Int, routeName: String)
        fun onServiceConnected(service: ISagerNetService)
        fun onServiceDisconnected()
        fun onBinderDied()
    }

    private var connectionActive = false
    private var callback: Callback? = null
    private var binder: ProxyService.LocalBinder? = null

    fun connect(context: Context, callback: Callback) {
        // A second connect is a no-op until disconnect clears connectionActive, even while the
        // first bind is still pending.
        if (connectionActive) return
        connectionActive = true
        this.callback = callback
        context.bindService(Intent(context, ProxyService::class.java).setAction(ProxyService.ACTION_BIND), this, Context.BIND_AUTO_CREATE)
    }

    fun disconnect(context: Context) {
        // Unregistering first keeps the service from posting to a callback that is being dropped.
        callback?.let { binder?.unregisterCallback(it) }
        if (connectionActive) {
            // unbindService throws IllegalArgumentException for a connection that is not bound; it
            // is swallowed so the fields below are still reset.
            try {
                context.unbindService(this)
            } catch (_: IllegalArgumentException) {
            }
        }
        connectionActive = false
        binder = null
        callback = null
    }

    fun updateConnectionId(id: Int) {
        connectionId = id
        // The service map replaces the id for a callback already registered; with no binder yet
        // only the field changes, and onServiceConnected registers with it.
        callback?.let { binder?.registerCallback(it, id) }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val local = service as? ProxyService.LocalBinder ?: return
        val callback = callback ?: return
        binder = local
        if (listenForDeath) local.linkToDeath(this, 0)
        local.registerCallback(callback, connectionId)
        callback.onServiceConnected(local)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        callback?.let { binder?.unregisterCallback(it) }
        binder = null
        callback?.onServiceDisconnected()
    }

    override fun binderDied() {
        binder = null
        callback?.onBinderDied()
    }
}

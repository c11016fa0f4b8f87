/*
 * Keeps the proxy state and the callback map in the companion, so they outlive any one service
 * instance and every LocalBinder reads the same state. onStartCommand turns each start intent into
 * start, stop, or stop then start, and each step reports through changeState.
 */
package io.nekohasekai.sagernet.bg

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import io.nekohasekai.sagernet.aidl.ISagerNetService
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.SagerDatabase
import java.util.concurrent.ConcurrentHashMap

/**
 * The proxy service: started, it runs the profile that DataStore.selectedProxy selects through the
 * tunnel; stopped (ACTION_STOP) or reloaded (ACTION_RELOAD), it closes it. Every state change is
 * reported to the callbacks of the bound SagerConnections, on the main thread.
 */
class ProxyService : Service() {

    inner class LocalBinder : Binder(), ISagerNetService {
        override val state: Int
            get() = Companion.state.ordinal

        fun registerCallback(callback: SagerConnection.Callback, connectionId: Int) {
            // Keyed by the callback object, so registering the same callback again only replaces
            // its connection id.
            callbacks[callback] = connectionId
        }

        fun unregisterCallback(callback: SagerConnection.Callback) {
            callbacks.remove(callback)
        }
    }

    private var tunnel: TunnelStandIn? = null

    override fun onCreate() {
        super.onCreate()
        state = BaseService.State.Idle
    }

    override fun onBind(intent: Intent?): IBinder = LocalBinder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_STOP -> stop()
            ACTION_RELOAD -> {
                stop()
                start()
            }
            else -> start()
        }
        return START_NOT_STICKY
    }

    private fun start() {
        // From Connecting or Connected a second start is ignored; Idle, Stopping and Stopped go
        // on.
        if (state.canStop) return
        val profile = SagerDatabase.proxyDao.getById(DataStore.selectedProxy)
        val bean = profile?.socksBean
        // Connecting is reported before the profile is checked, so a missing id or a profile
        // without socksBean shows Connecting, then Stopped with "Profile not found".
        changeState(BaseService.State.Connecting, bean?.name)
        if (bean == null) {
            changeState(BaseService.State.Stopped, null, "Profile not found")
            stopSelf()
            return
        }
        try {
            tunnel = TunnelStandIn(bean).also { it.open() }
        } catch (e: Exception) {
            changeState(BaseService.State.Stopped, bean.name, e.message ?: "")
            stopSelf()
            return
        }
        changeState(BaseService.State.Connected, bean.name)
    }

    private fun stop() {
        // Only Connecting or Connected pass through Stopping to Stopped; from any state the
        // service still asks to stop itself.
        if (state.canStop) {
            changeState(BaseService.State.Stopping)
            tunnel?.close()
            tunnel = null
            changeState(BaseService.State.Stopped)
        }
        stopSelf()
    }

    override fun onDestroy() {
        tunnel?.close()
        tunnel = null
        super.onDestroy()
    }

    companion object {
        const val ACTION_BIND = "io.nekohasekai.sagernet.BIND"
        const val ACTION_STOP = "io.nekohasekai.sagernet.STOP"
        const val ACTION_RELOAD = "io.nekohasekai.sagernet.RELOAD"

        @Volatile
        var state = BaseService.State.Idle
            private set
        private val callbacks = ConcurrentHashMap<SagerConnection.Callback, Int>()
        private val main = Handler(Looper.getMainLooper())

        private fun changeState(newState: BaseService.State, profileName: String? = null, msg: String = "") {
            // state changes at once on the caller's thread; the callbacks run later on the main
            // thread, each given this call's newState even if state has moved on.
            state = newState
            main.post {
                for (callback in callbacks.keys) callback.stateChanged(newState, profileName, msg)
            }
        }
    }
}

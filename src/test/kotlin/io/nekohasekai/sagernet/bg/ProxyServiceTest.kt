/*
 * Drives the proxy service under Robolectric and checks the states it reports to a bound
 * SagerConnection callback. Before each test, ServiceHost is installed and a connection is bound.
 * After every start or stop, settle must be called so the state changes arrive before the
 * assertions. The callback stores each state with the profile name, or with the message when the
 * name is null, in one list that the tests compare.
 */
package io.nekohasekai.sagernet.bg

import android.os.Looper
import androidhost.ServiceHost
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.aidl.ISagerNetService
import io.nekohasekai.sagernet.aidl.SpeedDisplayData
import io.nekohasekai.sagernet.aidl.TrafficData
import io.nekohasekai.sagernet.bg.BaseService.State
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.logic.model.SocketMessageBean
import io.nekohasekai.sagernet.ui.main.saveSocksBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProxyServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Pairs of state and name-or-message, kept in the order they arrive; only stateChanged writes
     * to this list.
     */
    private val states = mutableListOf<Pair<State, String?>>()
    private val callback = object : SagerConnection.Callback {
        override fun stateChanged(state: State, profileName: String?, msg: String) {
            states += state to (profileName ?: msg)
        }

        override fun cbSpeedUpdate(stats: SpeedDisplayData) {}
        override fun cbTrafficUpdate(data: TrafficData) {}
        override fun missingPlugin(profileName: String, pluginName: String) {}
        override fun routeAlert(type: Int, routeName: String) {}
        override fun onServiceConnected(service: ISagerNetService) {}
        override fun onServiceDisconnected() {}
        override fun onBinderDied() {}
    }

    @Before
    fun bind() {
        ServiceHost.install(app)
        SagerConnection(2, true).connect(app, callback)
        settle()
    }

    /**
     * Runs the services started so far, then idles the main looper, so queued callbacks reach the
     * recorder before the next assertion reads states.
     */
    private fun settle() {
        ServiceHost.runStartedServices(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun socks(port: String) = saveSocksBean(SocketMessageBean().apply {
        localIp = "127.0.0.1"
        this.port = port
    })

    @Test
    fun storedSocksProfileRunsAndStopBringsStopped() {
        socks("10811")
        // The selected id must match where saveSocksBean stored the profile. The second test shows
        // that when nothing is stored, the start ends with "Profile not found".
        DataStore.selectedProxy = 6
        SagerNet.startService()
        settle()
        assertEquals(listOf(State.Connecting to "127.0.0.1:10811", State.Connected to "127.0.0.1:10811"), states)
        SagerNet.stopService()
        settle()
        // drop(2) skips the Connecting and Connected pairs checked above, so only the states
        // caused by the stop are compared.
        assertEquals(listOf(State.Stopping, State.Stopped), states.drop(2).map { it.first })
    }

    @Test
    fun missingOrUnreachableProfileEndsStopped() {
        DataStore.selectedProxy = 6
        SagerNet.startService()
        settle()
        // With no stored profile, Connecting carries an empty value and Stopped carries the reason
        // text.
        assertEquals(listOf(State.Connecting to "", State.Stopped to "Profile not found"), states)
        states.clear()
        // Port "0" gives a profile that exists but cannot run, so the start still ends in Stopped;
        // only the states are compared, not the texts.
        socks("0")
        SagerNet.startService()
        settle()
        assertEquals(listOf(State.Connecting, State.Stopped), states.map { it.first })
    }
}

package io.nekohasekai.sagernet.ui.main

import android.view.View
import android.widget.TextView
import androidhost.ServiceHost
import com.google.gson.Gson
import com.jalrera.knsq.config.ClientConfig
import com.jalrera.knsq.subscribe.DirectSubscriber
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.StandIns
import io.nekohasekai.sagernet.StandIns.runUntil
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.bg.ProxyService
import io.nekohasekai.sagernet.database.ProxyEntity
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.logic.model.SocketMessageBean
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.ui.main.fragment.ControlFragment
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ControlModeTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainV2Activity
    private lateinit var control: ControlFragment
    private val pcInbox = CopyOnWriteArrayList<SocketMessageBean>()
    private var pc: DirectSubscriber? = null

    @Before
    fun controlOn() {
        StandIns.newProcess()
        // Read only so that it is initialised before the pc side subscribes or anything publishes.
        StandIns.nsq
        val user = StandIns.loggedIn()
        ServiceHost.install(app)
        main = StandIns.open(MainV2Activity::class.java)
        control = main.supportFragmentManager.fragments.filterIsInstance<ControlFragment>().single()
        // Stands in for the pc. It reads topic "922pc_" + uid on channel "pc" and decodes each
        // message as JSON into pcInbox.
        pc = DirectSubscriber(arrayOf("127.0.0.1:4150"), ClientConfig("pc", "pc", false, 1, false, false, false, 30_000, null, 0, 0, null, 6000, 6000, null))
        pc!!.subscribe("922pc_" + user.info.uid, "pc", { pcInbox += Gson().fromJson(String(it.data), SocketMessageBean::class.java) }, {}, {}, {})
        control.binding.swControl.isChecked = true
        // Switching control on makes the phone send a first report. Waiting for it means every
        // test starts with pcInbox[0] set.
        runUntil("the phone's report") { pcInbox.isNotEmpty() }
    }

    @After
    fun controlOff() {
        // Control is switched off before the subscriber stops and the process ends.
        control.binding.swControl.isChecked = false
        pc?.stop()
        StandIns.endProcess()
    }

    /**
     * Messages from the pc go to topic "phone_" + this device's UUID.
     */
    private fun fromPc(message: String) = StandIns.nsq.publish("phone_" + AppMgr.getUUID(), message.toByteArray())

    @Test
    fun aUseMessageConnectsThroughItsProfileAndThePcIsToldOfEachChange() {
        assertEquals(AppMgr.getUUID(), pcInbox[0].device_id)
        assertEquals(1, AppMgr.currentType)
        // A proxy entity in group 1 must exist before "use" arrives.
        SagerDatabase.proxyDao.addProxy(ProxyEntity(groupId = 1))
        fromPc("""{"message":"connecting"}""")
        fromPc("""{"message":"use","localIp":"127.0.0.1","port":"10890"}""")
        runUntil("the connection") { ProxyService.state == BaseService.State.Connected }
        val socks = SagerDatabase.proxyDao.getById(6)!!.socksBean!!
        assertEquals("127.0.0.1:10890", "${socks.serverAddress}:${socks.serverPort}")
        runUntil("the control tab's state") { control.binding.tvState.text.toString() == "Proxy: Connected" }
        // In control mode the main button keeps reading "Connect". The state shows on the control
        // tab instead.
        assertEquals("Connect", main.binding.stvMainProxy.text.toString())
        runUntil("the report that the proxy runs") {
            pcInbox.any { it.result == "true" && it.device_id == AppMgr.getUUID() && it.localIp == "127.0.0.1" && it.port == "10890" }
        }

        fromPc("""{"message":"stop"}""")
        // After "stop" the latest report has result "false" and still carries port "10890".
        runUntil("the report that it stopped") { pcInbox.last().result == "false" && pcInbox.last().port == "10890" }
    }

    @Test
    fun aDeleteMessageReturnsToExtractWithTheTip() {
        fromPc("""{"message":"delete"}""")
        runUntil("the tip") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val tip = shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_content)
        assertEquals("The pc application has removed the device and the control function is turned off", tip.text.toString())
        assertEquals(0, main.binding.nvpProxyBottom.currentItem)
        runUntil("control off") { !control.binding.swControl.isChecked }
        assertFalse(AppMgr.controlOpen)
    }

    @Test
    fun connectInControlModeAsksToSwitchFirst() {
        main.binding.nvpProxyBottom.currentItem = 0
        StandIns.aSecondLater()
        main.binding.stvMainProxy.performClick()
        // Cancel in the switch dialog leaves control on and shows no toast. Confirm turns it off,
        // and with no line chosen the route prompt follows.
        main.window.decorView.findViewById<View>(R.id.tv_cancel).performClick()
        StandIns.aSecondLater()
        assertTrue(AppMgr.controlOpen)
        assertEquals(null, StandIns.latestToast())

        main.binding.stvMainProxy.performClick()
        main.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        runUntil("the route prompt") { StandIns.latestToast() == "Please choose a route" }
        runUntil("control off") { !AppMgr.controlOpen }
        assertEquals(0, AppMgr.currentType)
    }
}

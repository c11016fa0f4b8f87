package io.nekohasekai.sagernet.utils

import com.google.gson.Gson
import com.jalrera.knsq.config.ClientConfig
import com.jalrera.knsq.subscribe.DirectSubscriber
import com.jeremyliao.liveeventbus.LiveEventBus
import io.nekohasekai.sagernet.StandIns
import io.nekohasekai.sagernet.logic.model.SocketMessageBean
import io.nekohasekai.sagernet.logic.model.UserInfoBean
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.logic.network.repository.LoginRepository
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NsqClientManagerTest {
    private val nsq = StandIns.nsq

    private fun phoneOfUser(uid: Int) {
        // The value is discarded: the line only evaluates StandIns.api before fetchInit is called.
        StandIns.api
        AppMgr.saveInit(StandIns.data { LoginRepository.fetchInit() })
        AppMgr.setUUID()
        UserMgr.saveUser(UserInfoBean("", "pc@example.com", 1, 3, 0, 0, "", 0.0, uid, "u$uid"))
    }

    /** The PC program's subscription to the reports of the user. */
    private fun pc(uid: Int, inbox: MutableList<String>) =
        DirectSubscriber(arrayOf("127.0.0.1:4150"), ClientConfig("pc", "pc", false, 1, false, false, false, 30_000, null, 0, 0, null, 6000, 6000, null))
            .also { it.subscribe("922pc_$uid", "pc", { message -> inbox += String(message.data) }, {}, {}, {}) }

    @Test
    fun reportReachesThePcTopicAndPcMessagesReachTheApp() {
        phoneOfUser(4242)
        val pcInbox = CopyOnWriteArrayList<String>()
        val pc = pc(4242, pcInbox)
        val phoneInbox = CopyOnWriteArrayList<SocketMessageBean>()
        // The observer is registered before init, so the first message from the PC is not missed.
        LiveEventBus.get<SocketMessageBean>("ui_socket_message").observeForever { phoneInbox += it }

        NsqClientManager.instance.init()
        StandIns.waitFor("the phone's report") { pcInbox.isNotEmpty() }
        // The first report received carries this phone's UUID as its device_id.
        assertEquals(AppMgr.getUUID(), Gson().fromJson(pcInbox[0], SocketMessageBean::class.java).device_id)

        // The raw JSON body is published on the phone's topic, as the PC client would publish it.
        nsq.publish("phone_" + AppMgr.getUUID(), """{"message":"stop","device_id":"pc"}""".toByteArray())
        StandIns.waitFor("the PC's message") { phoneInbox.isNotEmpty() }
        assertEquals("stop", phoneInbox[0].message)
        NsqClientManager.instance.stopNsq()
        pc.stop()
    }

    @Test
    fun reportsGoOnAfterEachDroppedConnection() {
        phoneOfUser(4343)
        NsqClientManager.instance.init()
        // The connection is dropped twice, so the second round checks that the client reconnects
        // again after a reconnect.
        for (drop in 1..2) {
            nsq.dropClients()
            val pcInbox = CopyOnWriteArrayList<String>()
            val pc = pc(4343, pcInbox)
            // sendMessage is repeated on each check, because the new subscriber or the reconnected
            // phone may not be ready for the first send. The wait ends once the exact text
            // arrives.
            StandIns.waitFor("a report after drop $drop") {
                NsqClientManager.instance.sendMessage("after drop $drop")
                pcInbox.contains("after drop $drop")
            }
            pc.stop()
        }
        NsqClientManager.instance.stopNsq()
    }
}

/*
 * Drives MainV2Activity through connecting and disconnecting against StandIns.api and the proxy
 * service. mainScreen starts a new StandIns process, installs ServiceHost and opens the screen, so
 * the user and the line must be set up before it is called. tap clicks the main proxy button after
 * StandIns.aSecondLater, while button and balance read the button label and the ExtractFragment
 * balance. Results arrive asynchronously, so the tests poll with runUntil instead of asserting
 * right after a tap.
 */
package io.nekohasekai.sagernet.ui.main

import androidhost.ServiceHost
import io.nekohasekai.sagernet.StandIns
import io.nekohasekai.sagernet.StandIns.runUntil
import com.jeremyliao.liveeventbus.LiveEventBus
import io.nekohasekai.sagernet.database.ProxyEntity
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.TodayListBean
import io.nekohasekai.sagernet.logic.network.repository.LoginRepository
import io.nekohasekai.sagernet.logic.network.repository.SearchRepository
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.main.fragment.ExtractFragment
import io.nekohasekai.sagernet.ui.search.RecommendActivity
import io.nekohasekai.sagernet.utils.StringUtil
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun mainScreen(): MainV2Activity {
        StandIns.newProcess()
        ServiceHost.install(app)
        return StandIns.open(MainV2Activity::class.java)
    }

    private fun MainV2Activity.tap() {
        StandIns.aSecondLater()
        binding.stvMainProxy.performClick()
    }

    private fun MainV2Activity.button() = binding.stvMainProxy.text.toString()

    private fun MainV2Activity.balance() =
        supportFragmentManager.fragments.filterIsInstance<ExtractFragment>().single().binding.tvBalance.text.toString()

    /**
     * Returns an empty list when the request fails, so a runUntil loop keeps polling instead of
     * throwing.
     */
    private fun today(username: String): List<TodayListBean> =
        runCatching { StandIns.data { SearchRepository.getTodayList(StringUtil.mdEncrypt(username)) } }.getOrDefault(emptyList())

    private fun ipsLeft(user: io.nekohasekai.sagernet.logic.model.LoginBean) =
        StandIns.data { LoginRepository.getUserIpNum(user.info.username, "") }.ip_num

    @After
    fun endProcess() = StandIns.endProcess()

    @Test
    fun connectThroughTheChosenLineThenDisconnect() {
        val user = StandIns.loggedIn()
        val line = StandIns.chooseLine()
        // Adds a proxy row in group 1 before the screen opens; the connection's socks profile is
        // later read back from id 6.
        SagerDatabase.proxyDao.addProxy(ProxyEntity(groupId = 1))
        val main = mainScreen()
        // Posting a line on the select event updates the extract tab, where this IPv6 address
        // shows masked as ".***.***".
        LiveEventBus.get<IpInfoBean>("event_select_proxy_line").post(line.copy(ip = StringUtil.mdEncrypt("2001:db8::7")))
        assertEquals(".***.***", main.supportFragmentManager.fragments.filterIsInstance<ExtractFragment>().single().binding.tvIp.text.toString())
        main.tap()
        runUntil("the connection") { main.button() == "Click to disconnect" }
        assertEquals("The IP connection is successful and is in use", main.binding.tvMainProxyStatus.text.toString())
        val socks = SagerDatabase.proxyDao.getById(6)!!.socksBean!!
        // The profile's server is the line's decoded forward address, and its user name is the
        // account's user name.
        assertEquals(StringUtil.mdDecrypt(line.forward), "${socks.serverAddress}:${socks.serverPort}")
        assertEquals(user.info.username, socks.username)
        // After connecting, the line appears in this user's today list and the IP count drops from
        // the 5 shown in the next test to 4.
        runUntil("the line's report") { today(user.info.username).any { it.ip == line.ip } }
        assertEquals(4, ipsLeft(user))
        runUntil("the new balance on the extract tab") { main.balance() == "4" }
        // A second screen opened while connected picks up the running connection and shows the
        // disconnect label.
        val reopened = StandIns.open(MainV2Activity::class.java)
        runUntil("the running connection on a reopened screen") { reopened.button() == "Click to disconnect" }

        main.tap()
        runUntil("the disconnection") { main.button() == "Connect" }
    }

    @Test
    fun connectOutcomesTellNoRouteNoBalanceAndARefusedCheck() {
        StandIns.loggedIn()
        val main = mainScreen()
        main.tap()
        // With no line chosen, the tap asks for a route and opens RecommendActivity.
        runUntil("the route prompt") { StandIns.latestToast() == "Please choose a route" }
        assertEquals(RecommendActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        StandIns.chooseLine()
        runUntil("the account on the extract tab") { main.balance() == "5" }
        // A locally stored count of 0 gives the recharge prompt even though the extract tab showed
        // 5.
        UserMgr.saveUserIpNum(0)
        main.tap()
        runUntil("the balance prompt") { StandIns.latestToast() == "Insufficient balance, please recharge first" }

        // Logs in a user with no IPs on the server while the local count says 1. The local check
        // passes, the server's refusal is shown, and the button stays Connect.
        StandIns.loggedIn(ips = 0)
        UserMgr.saveUserIpNum(1)
        main.tap()
        runUntil("the refusal") { StandIns.latestToast() == "No IPs left: this line is not usable" }
        assertEquals("Connect", main.button())
    }

    @Test
    fun aLineReportedWithinSixHoursIsNotReportedAgainAndItsCountdownEndsTheConnection() {
        val user = StandIns.loggedIn()
        val line = StandIns.chooseLine()
        // Sets the bind time 60 seconds short of 21600 seconds ago, so the line counts as reported
        // within six hours and its countdown ends after about a minute.
        val boundAt = System.currentTimeMillis() / 1000 - 21600 + 60
        StandIns.data {
            SearchRepository.putIpInfo(StringUtil.mdDecrypt(line.sn), StringUtil.mdDecrypt(line.server), "1080", boundAt.toString(),
                StringUtil.mdDecrypt(line.ip), StringUtil.mdEncrypt(user.info.username), "ips", line.state, line.city, line.code, line.country)
        }
        val main = mainScreen()
        main.tap()
        runUntil("the connection") { main.button() == "Click to disconnect" }
        // Polls once a second while the countdown runs; when it ends, the label switches to Change
        // IP.
        runUntil("the countdown's end", stepMillis = 1000) { main.button() == "Change IP" }
        // Only the earlier report exists, with its bind time unchanged, and the count is 4, so
        // connecting did not report the line again.
        assertEquals(boundAt.toString(), today(user.info.username).single().bind_time)
        assertEquals(4, ipsLeft(user))
        assertEquals("Current IP has expired, please change IP", main.binding.tvMainProxyStatus.text.toString())
        // Tapping after the line has expired opens RecommendActivity to choose another line.
        main.tap()
        assertEquals(RecommendActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}

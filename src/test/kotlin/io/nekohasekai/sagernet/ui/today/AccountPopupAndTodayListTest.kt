/*
 * Robolectric tests of the account popup on MainV2Activity and of TodayListActivity, each run in a
 * new process that is ended afterwards. The popup shows the user's ID and email, opens the use
 * record, and logs out. Logging out clears the user, the session and the chosen line, and the
 * server then rejects the old session. The today-list tests first report two lines to the server
 * at given ages. Tapping Use on a recent line chooses it at once. On an older line, a tip is
 * shown, and the line is chosen only after Continue.
 */
package io.nekohasekai.sagernet.ui.today

import android.view.View
import android.widget.TextView
import androidhost.ServiceHost
import com.chad.library.adapter.base.BaseQuickAdapter
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.StandIns
import io.nekohasekai.sagernet.StandIns.row
import io.nekohasekai.sagernet.StandIns.runUntil
import io.nekohasekai.sagernet.logic.model.LoginBean
import io.nekohasekai.sagernet.logic.model.TodayListBean
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.repository.LoginRepository
import io.nekohasekai.sagernet.logic.network.repository.SearchRepository
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.login.LoginActivity
import io.nekohasekai.sagernet.ui.main.MainV2Activity
import io.nekohasekai.sagernet.utils.StringUtil
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountPopupAndTodayListTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun newProcess() = StandIns.newProcess()

    private fun openAccountPopup(main: MainV2Activity): View {
        // The tap on the more button comes after StandIns.aSecondLater(), not at the same clock
        // time as an earlier tap.
        StandIns.aSecondLater()
        main.binding.ivMainMore.performClick()
        runUntil("the account popup") { shadowOf(app).latestPopupWindow?.isShowing == true }
        return shadowOf(app).latestPopupWindow.contentView
    }

    @After
    fun endProcess() = StandIns.endProcess()

    @Test
    fun accountPopupOpensTheUseRecordAndLogsOut() {
        val user = StandIns.loggedIn()
        StandIns.chooseLine()
        ServiceHost.install(app)
        val main = StandIns.open(MainV2Activity::class.java)
        var popup = openAccountPopup(main)
        assertEquals("ID:" + user.info.username, popup.findViewById<TextView>(R.id.tv_id).text.toString())
        assertEquals(user.info.email, popup.findViewById<TextView>(R.id.tv_email).text.toString())
        popup.findViewById<View>(R.id.tv_use_record).performClick()
        assertEquals(TodayListActivity::class.java.name, StandIns.nextScreen().component!!.className)

        // The popup is opened again for the second action, since the first tap left the main
        // screen.
        popup = openAccountPopup(main)
        popup.findViewById<View>(R.id.tv_logout).performClick()
        assertEquals(LoginActivity::class.java.name, StandIns.nextScreen().component!!.className)
        assertNull(UserMgr.getUser())
        assertEquals("", AppMgr.getSession())
        assertNull(AppMgr.ipInfo)
        // The old session id is sent to the server after logout, and exactly one FailureResponse
        // with code 2000 must come back.
        val info = runBlocking { LoginRepository.userInfo(user.session_id).toList() }
        assertEquals(2000, info.filterIsInstance<FailureResponse<*>>().single().code)
    }

    private fun report(user: LoginBean, country: String, hoursAgo: Long) {
        // The first page of the country's lines is fetched, and exactly one line is expected.
        val line = StandIns.data { SearchRepository.getIpList(country, "", "", "", "", "", "", "1") }.single()
        StandIns.data {
            // The report is built from the decoded line fields, port "1080", a time in seconds
            // hoursAgo hours before now, and the encrypted username. For hoursAgo = 7, the time is
            // now / 1000 − 25200.
            SearchRepository.putIpInfo(StringUtil.mdDecrypt(line.sn), StringUtil.mdDecrypt(line.server), "1080",
                (System.currentTimeMillis() / 1000 - hoursAgo * 3600).toString(), StringUtil.mdDecrypt(line.ip),
                StringUtil.mdEncrypt(user.info.username), "ips", line.state, line.city, line.code, line.country)
        }
    }

    /** A tap on the Use of the row that the list shows. */
    private fun TodayListActivity.use(code: String): TodayListBean {
        @Suppress("UNCHECKED_CAST")
        val rows = binding.rvTodayList.adapter as BaseQuickAdapter<TodayListBean, *>
        // The wait is for exactly the two lines that each test reports.
        runUntil("today's lines") { rows.items.size == 2 }
        val position = rows.items.indexOfFirst { it.code == code }
        // The Use button is found inside the shown row of the country's line, and the bean of that
        // row is returned for the checks.
        binding.rvTodayList.row(position).findViewById<View>(R.id.tv_use).performClick()
        return rows.items[position]
    }

    @Test
    fun useChoosesTheLineAndAsksFirstWhenItsSixHoursArePast() {
        val user = StandIns.loggedIn()
        report(user, "US", hoursAgo = 1)
        report(user, "JP", hoursAgo = 7)

        val recent = StandIns.open(TodayListActivity::class.java)
        val us = recent.use("US")
        // A line reported one hour earlier is chosen at once, and the list screen finishes.
        runUntil("the recent line chosen") { AppMgr.ipInfo?.ip == us.ip && recent.isFinishing }

        val old = StandIns.open(TodayListActivity::class.java)
        val jp = old.use("JP")
        val tip = old.window.decorView.findViewById<View>(R.id.tv_continue)
        assertTrue(tip.isShown)
        // A line reported seven hours earlier only shows the tip: the chosen line stays the US one
        // until Continue is tapped.
        assertEquals(us.ip, AppMgr.ipInfo!!.ip)
        tip.performClick()
        runUntil("the old line chosen") { AppMgr.ipInfo?.ip == jp.ip && old.isFinishing }
    }
}

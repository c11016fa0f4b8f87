package io.nekohasekai.sagernet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowToast
import androidhost.ServiceHost
import com.blankj.utilcode.util.DebouncingUtils
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.logic.common.SysConstant
import apistub.ApiServer
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.LoginBean
import io.nekohasekai.sagernet.logic.network.model.BaseResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.logic.network.repository.LoginRepository
import io.nekohasekai.sagernet.logic.network.repository.SearchRepository
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import nsqstub.NsqDaemon
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The host-side stand-ins, started once per test run on the ports of the app's settings. */
object StandIns {
    /**
     * lazy: started on first use, then shared by every test in the run, so a test that changes its
     * settings must put them back.
     */
    val api: ApiServer by lazy { ApiServer().start(18922) }
    val nsq: NsqDaemon by lazy { NsqDaemon().start(4150, 4151) }

    /** The text of the latest toast (utilcode's toasts carry it in their own view). */
    fun latestToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        fun find(view: View?): String? = when (view) {
            is TextView -> view.text.toString()
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Falls back to the toast's own text when its view holds no TextView.
        return find(toast.view) ?: ShadowToast.getTextOfLatestToast()
    }

    /** Registers a new user with the API stand-in and stores it, its session and the config, as login does. */
    fun loggedIn(ips: Int = 5): LoginBean {
        // The count applies to this registration only; finally puts back 5 even when register
        // fails, so later tests start from the default.
        api.newUserIps = ips
        val bean = try {
            data { LoginRepository.register("${UUID.randomUUID()}@example.com", "secret1!", "secret1!", "") }
        } finally {
            api.newUserIps = 5
        }
        UserMgr.saveUser(bean.info)
        UserMgr.saveUserIp(bean.ip_info)
        AppMgr.saveSession(bean.session_id)
        AppMgr.saveInit(data { LoginRepository.fetchInit() })
        return bean
    }

    /**
     * Expects exactly one SuccessResponse: single throws on none or several, and a null payload
     * throws too.
     */
    fun <T> data(call: suspend () -> Flow<BaseResponse<T>>): T =
        runBlocking { call().toList() }.filterIsInstance<SuccessResponse<T>>().single().data!!

    /** Chooses the first line of a country as the route, as the Recommend screen does. */
    fun chooseLine(country: String = "US"): IpInfoBean =
        data { SearchRepository.getIpList(country, "", "", "", "", "", "", "1") }.single().also { AppMgr.saveIpInfo(it) }

    /** Runs the app, its clock and its services until the condition holds, or fails. */
    fun runUntil(what: String, stepMillis: Long = 100, condition: () -> Boolean) {
        val app = RuntimeEnvironment.getApplication()
        // The limit is wall-clock time, since the Robolectric clock moves only when idled.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting for $what (last toast: ${latestToast()})", System.currentTimeMillis() < end)
            // Advances the paused main looper's clock by one step, running delayed tasks that fall
            // due in it.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis))
            // Services started during the step are run each time round, before the condition is
            // checked again.
            ServiceHost.runStartedServices(app)
            // Gives work on other threads a moment before the next check.
            Thread.sleep(10)
        }
    }

    /**
     * Robolectric keeps statics from test to test but restarts the clock: the proxy state the screens
     * saw, the PC's go-ahead and utilcode's debouncing keys are cleared, as a new process would have
     * them.
     */
    fun newProcess() {
        DataStore.serviceState = BaseService.State.Idle
        SysConstant.IS_CAN_SEND = false
        (DebouncingUtils::class.java.getDeclaredField("KEY_MILLIS_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private val screens = mutableListOf<ActivityController<*>>()

    /** Opens a screen as the system would; endProcess closes it. */
    fun <T : Activity> open(screen: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(screen, intent).setup().also { screens += it }.get()

    /** Closes the screens that a test opened, as the end of its process would. */
    fun endProcess() {
        // Reversed so the latest screen closes first, as the top of a stack would.
        screens.reversed().forEach { it.pause().stop().destroy() }
        screens.clear()
    }

    /** The screen the app asked the system to open next. */
    fun nextScreen(): android.content.Intent {
        var next: android.content.Intent? = null
        // nextStartedActivity consumes the intent, so it is kept the first time it appears.
        runUntil("the next screen") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** The row that the list laid out at the position, scrolled into view as a user would. */
    fun androidx.recyclerview.widget.RecyclerView.row(position: Int): View {
        // A RecyclerView lays out only rows in view, so the row has no holder until it is scrolled
        // to.
        scrollToPosition(position)
        var row: View? = null
        waitFor("row $position on screen") { findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isShown }?.also { row = it } != null }
        return row!!
    }

    /** Lets a second pass on the app's clock, so that a tap is not taken as a double tap. */
    fun aSecondLater() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))

    /** Runs the main looper until the condition holds (work on other threads included), or fails. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // idle runs only tasks due now; unlike runUntil, the clock does not move.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

package io.nekohasekai.sagernet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowToast
import apistub.ApiServer
import nsqstub.NsqDaemon
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The host-side stand-ins, started once per test run on the ports of the app's settings. */
object StandIns {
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
        return find(toast.view) ?: ShadowToast.getTextOfLatestToast()
    }

    /** Lets a second pass on the app's clock, so that a tap is not taken as a double tap. */
    fun aSecondLater() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))

    /** Runs the main looper until the condition holds (work on other threads included), or fails. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

package io.nekohasekai.sagernet

import android.os.Looper
import apistub.ApiServer
import nsqstub.NsqDaemon
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The host-side stand-ins, started once per test run on the ports of the app's settings. */
object StandIns {
    val api: ApiServer by lazy { ApiServer().start(18922) }
    val nsq: NsqDaemon by lazy { NsqDaemon().start(4150, 4151) }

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

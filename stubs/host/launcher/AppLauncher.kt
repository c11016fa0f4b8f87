/*
 * Starts the app under Robolectric, its host here, as a person would from the launcher (README):
 * the API and NSQ stand-ins run, StartActivity starts from the launcher intent, and this plays the
 * part of the system that Robolectric leaves to its caller: it opens each screen the app asks for
 * and runs the app's started and bound services. It prints every screen reached with its visible
 * texts, and stops once the app has been idle for a few seconds. It asserts nothing.
 */
package launcher

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidhost.ServiceHost
import apistub.ApiServer
import io.nekohasekai.sagernet.ui.start.StartActivity
import nsqstub.NsqDaemon
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun run() {
        val api = ApiServer().start(Integer.getInteger("apistub.port", 18922))
        val nsq = NsqDaemon().start(4150, 4151)
        val app = RuntimeEnvironment.getApplication()
        ServiceHost.install(app)
        var screen: Activity = Robolectric.buildActivity(
            StartActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity::class.java)
        ).setup().get()
        show(screen)
        var idleSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - idleSince < 5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            ServiceHost.runStartedServices(app)
            val next = shadowOf(app).nextStartedActivity
            if (next == null) {
                Thread.sleep(50)
                continue
            }
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            // Unlike Android, the previous screen is never paused or stopped here when the next
            // one starts.
            screen = Robolectric.buildActivity(cls, next).setup().get()
            show(screen)
            idleSince = System.currentTimeMillis()
        }
        api.stop()
        nsq.stop()
    }

    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("   $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull((view.text?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

package io.nekohasekai.sagernet.ui.start

import android.content.Intent
import io.nekohasekai.sagernet.StandIns
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.ui.login.LoginActivity
import io.nekohasekai.sagernet.ui.main.MainV2Activity
import io.nekohasekai.sagernet.ui.start.dialog.AppUpdateDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val api = StandIns.api

    private fun launch() = Robolectric.buildActivity(
        StartActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity::class.java)
    ).setup().get()

    private fun nextScreen(): String {
        var next: Intent? = null
        StandIns.waitFor("the next screen") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!.component!!.className
    }

    @After
    fun noUpdate() {
        api.updateVersion = ""
        api.updateForce = "false"
    }

    @Test
    fun startKeepsTheConfigAndGoesToLoginWithoutASession() {
        val start = launch()
        assertEquals(LoginActivity::class.java.name, nextScreen())
        assertEquals(api.baseUrl() + "pages/terms", AppMgr.getInit().terms_service)
        assertTrue(AppMgr.allCountry.any { it.code == "US" })
        assertTrue(start.isFinishing)
    }

    @Test
    fun offeredUpdateShowsTheDialogAndCancelGoesToTheMainScreenWithASession() {
        AppMgr.saveSession("a-session")
        api.updateVersion = "2.3"
        val start = launch()
        var dialog: AppUpdateDialogFragment? = null
        StandIns.waitFor("the update dialog") {
            dialog = start.supportFragmentManager.findFragmentByTag("app_update") as AppUpdateDialogFragment?
            dialog?.dialog?.isShowing == true
        }
        assertEquals("V2.3", dialog!!.binding.tvVis.text.toString())
        assertTrue(shadowOf(app).peekNextStartedActivity() == null)
        dialog!!.binding.tvCancel.performClick()
        assertEquals(MainV2Activity::class.java.name, nextScreen())
    }
}

/*
 * Robolectric tests of StartActivity, launched as the launcher would launch it. The test server's
 * updateVersion and updateForce decide which update, if any, is offered, and they are reset after
 * each test. Without a session, the start screen goes to login and finishes. With a session,
 * cancelling the update dialog goes to the main screen. The tests also cover a download that
 * fails, one that completes and opens the package installer, and a forced update that hides
 * Cancel.
 */
package io.nekohasekai.sagernet.ui.start

import android.content.Intent
import android.view.View
import com.hjq.permissions.Permission
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.logic.common.SysConstant
import java.io.File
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
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val api = StandIns.api

    /**
     * The launch uses a MAIN intent with the LAUNCHER category, the intent the home screen sends,
     * aimed explicitly at StartActivity.
     */
    private fun launch() = StandIns.open(
        StartActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity::class.java)
    )

    @After
    fun noUpdate() {
        // The reset runs in @After, so even a failed test leaves no update offered to the next
        // launch.
        api.updateVersion = ""
        api.updateForce = "false"
        StandIns.endProcess()
    }

    @Test
    fun startKeepsTheConfigAndGoesToLoginWithoutASession() {
        val start = launch()
        assertEquals(LoginActivity::class.java.name, StandIns.nextScreen().component!!.className)
        // The terms page address saved in the init config is built from the server's base URL.
        assertEquals(api.baseUrl() + "pages/terms", AppMgr.getInit().terms_service)
        assertTrue(AppMgr.allCountry.any { it.code == "US" })
        assertTrue(start.isFinishing)
    }

    private fun updateDialog(start: StartActivity): AppUpdateDialogFragment {
        var dialog: AppUpdateDialogFragment? = null
        // The fragment is looked up again on each check under the tag "app_update", so the dialog
        // returned is the one showing when the wait ends.
        StandIns.waitFor("the update dialog") {
            dialog = start.supportFragmentManager.findFragmentByTag("app_update") as AppUpdateDialogFragment?
            dialog?.dialog?.isShowing == true
        }
        return dialog!!
    }

    @Test
    fun offeredUpdateShowsTheDialogAndCancelGoesToTheMainScreenWithASession() {
        // The session is saved before launch, which is what sends Cancel to the main screen rather
        // than to login.
        AppMgr.saveSession("a-session")
        api.updateVersion = "2.3"
        val dialog = updateDialog(launch())
        assertEquals("V2.3", dialog.binding.tvVis.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.tvCancel.visibility)
        // While the dialog is showing, no other screen has been started.
        assertTrue(shadowOf(app).peekNextStartedActivity() == null)
        // The permission is granted before Update is tapped, so the download can start.
        shadowOf(app).grantPermissions(Permission.READ_MEDIA_IMAGES)
        dialog.binding.tvUpdate.performClick()
        // Cancel is tapped after Update: the app moves to the main screen, yet the download still
        // runs on to "Install".
        dialog.binding.tvCancel.performClick()
        assertEquals(MainV2Activity::class.java.name, StandIns.nextScreen().component!!.className)
        StandIns.waitFor("the end of the download") { dialog.binding.tvUpdate.text == "Install" }
        // nextStartedActivity takes the next queued start, so null means that no screen, and thus
        // no installer, was opened after the main screen.
        assertTrue(shadowOf(app).nextStartedActivity == null)
    }

    @Test
    fun aFailedDownloadBringsBackTheUpdateButtonAndInstallsNothing() {
        api.updateVersion = "2.5"
        val dialog = updateDialog(launch())
        shadowOf(app).grantPermissions(Permission.READ_MEDIA_IMAGES)
        // updateVersion is cleared after the dialog has shown but before Update is tapped, so the
        // download fails, as the "download failed" toast checked below shows.
        api.updateVersion = ""
        dialog.binding.tvUpdate.performClick()
        StandIns.waitFor("the file that is not found") { StandIns.latestToast() == "download failed" }
        StandIns.waitFor("the update button") { dialog.binding.tvUpdate.visibility == View.VISIBLE }
        assertEquals(View.GONE, dialog.binding.llUpdateProgress.visibility)
        assertTrue(shadowOf(app).nextStartedActivity == null)

        // Stopping the server makes the next attempt fail at the connection. The finally block
        // starts it again on 18922, so later tests have a server even if an assertion here fails.
        api.stop()
        try {
            dialog.binding.tvUpdate.performClick()
            // The update button hides as soon as it is tapped, before the attempt fails.
            assertEquals(View.GONE, dialog.binding.tvUpdate.visibility)
            StandIns.waitFor("the update button after a failed connection") { dialog.binding.tvUpdate.visibility == View.VISIBLE }
        } finally {
            api.start(18922)
        }
    }

    @Test
    fun updateDownloadsFromTheServerAndHandsTheApkToTheInstaller() {
        api.updateVersion = "2.4"
        val dialog = updateDialog(launch())
        shadowOf(app).grantPermissions(Permission.READ_MEDIA_IMAGES)
        dialog.binding.tvUpdate.performClick()
        var install: Intent? = null
        StandIns.waitFor("the installer") {
            // Each check takes the next started screen and keeps it in install, and the wait ends
            // at the first ACTION_VIEW intent.
            shadowOf(app).nextStartedActivity?.also { install = it }?.action == Intent.ACTION_VIEW
        }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("com.firenet.proxy922.fileprovider", install!!.data!!.authority)
        // The downloaded file is saved under SysConstant.DEFAULT_SAVE_FILE_PATH, named after the
        // app_name string with .apk appended. Its content starts with the version the server
        // offered.
        val apk = File(SysConstant.DEFAULT_SAVE_FILE_PATH, app.getString(R.string.app_name) + ".apk")
        assertTrue(apk.readText().startsWith("version 2.4"))
        assertEquals("Updating (100%)", dialog.binding.tvUpdateProgress.text.toString())
        assertEquals("Install", dialog.binding.tvUpdate.text.toString())
    }

    @Test
    fun forcedUpdateHasNoCancelAndAFailedConfigGoesOnToLogin() {
        api.updateVersion = "3.0"
        api.updateForce = "true"
        val dialog = updateDialog(launch())
        assertEquals(View.GONE, dialog.binding.tvCancel.visibility)

        // With the server stopped, the config request fails, and the start screen still goes on to
        // login and finishes.
        api.stop()
        try {
            val start = launch()
            assertEquals(LoginActivity::class.java.name, StandIns.nextScreen().component!!.className)
            assertTrue(start.isFinishing)
        } finally {
            api.start(18922)
        }
    }
}

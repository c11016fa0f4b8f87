/*
 * Runs the login, sign-up and password reset screens under Robolectric against StandIns.api,
 * typing into their bindings and clicking their buttons. Before each test ServiceHost is
 * installed, and after each test StandIns.endProcess runs. Each instance has its own random
 * e-mail, so tests do not share an account. Every click follows StandIns.aSecondLater. Outcomes
 * are read from toasts, the next started screen, or the stored session and user.
 */
package io.nekohasekai.sagernet.ui.login

import android.content.Intent
import androidhost.ServiceHost
import android.text.Spanned
import android.text.style.ClickableSpan
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.StandIns
import io.nekohasekai.sagernet.logic.model.LoginBean
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.logic.network.repository.LoginRepository
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.main.MainV2Activity
import io.nekohasekai.sagernet.ui.web.WebActivity
import java.util.UUID
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()
    private val api = StandIns.api
    private val email = "${UUID.randomUUID()}@example.com"

    /**
     * Registers this instance's e-mail through the repository rather than through a screen, so the
     * login tests start with an existing account.
     */
    private fun registered(password: String = "secret1!"): LoginBean =
        StandIns.data { LoginRepository.register(email, password, password, "") }

    /**
     * Fetches the init config and stores it with AppMgr.saveInit before the login screen opens.
     */
    private fun saveInit() = AppMgr.saveInit(StandIns.data { LoginRepository.fetchInit() })

    /**
     * Polls until the latest toast equals the text; the label names what is being awaited.
     */
    private fun toast(text: String) = StandIns.waitFor("the toast \"$text\"") { StandIns.latestToast() == text }

    @Before
    fun theUserAllowsWhatTheSystemAsks() = ServiceHost.install(app)

    @After
    fun endProcess() = StandIns.endProcess()

    @Test
    fun loginStoresTheUserAndOpensTheMainScreen() {
        registered()
        saveInit()
        val login = StandIns.open(LoginActivity::class.java)
        // Takes the first clickable span in the agreement text. Clicking it must open WebActivity
        // at the terms page under the api base URL.
        val terms = (login.binding.tvLoginAgreement.text as Spanned).let { text ->
            text.getSpans(0, text.length, ClickableSpan::class.java).first()
        }
        terms.onClick(login.binding.tvLoginAgreement)
        assertEquals(api.baseUrl() + "pages/terms", StandIns.nextScreen().getStringExtra(WebActivity.EXTRA_URL))

        login.binding.etEmail.setText(email)
        login.binding.etPass.setText("secret1!")
        // With both e-mail and password filled, the login button is selected; with only the
        // e-mail, the next test shows it stays unselected.
        assertTrue(login.binding.tvLogin.isSelected)
        StandIns.aSecondLater()
        login.binding.tvLogin.performClick()
        assertEquals(MainV2Activity::class.java.name, StandIns.nextScreen().component!!.className)
        val tapped = System.currentTimeMillis()
        // Waits one more second and checks that no other screen was started, so one tap led to
        // exactly one MainV2Activity.
        StandIns.runUntil("a second more") { System.currentTimeMillis() - tapped > 1000 }
        assertNull(shadowOf(app).nextStartedActivity)
        // Counting the sessions proves one login: registration made one and the tap made the
        // other, so a repeated login would make three.
        assertEquals(2, api.sessions.values.count { it == email }) // the registration's and the one login's
        assertEquals(email, UserMgr.getUser()!!.email)
        assertTrue(AppMgr.getSession().isNotEmpty())
        assertTrue(login.isFinishing)
    }

    @Test
    fun loginMistakesAreToldAndKeepTheScreen() {
        registered()
        val login = StandIns.open(LoginActivity::class.java)
        val b = login.binding
        StandIns.aSecondLater()
        b.tvLogin.performClick()
        // Errors are reported in order: e-mail, then password, then agreement, then the server's
        // answer. Each click stops at the first missing item.
        toast("Enter e-mail")
        b.etEmail.setText(email)
        assertFalse(b.tvLogin.isSelected)
        StandIns.aSecondLater()
        b.tvLogin.performClick()
        toast("Enter password")
        b.etPass.setText("wrong1!")
        // Unchecking the agreement box while e-mail and password are filled brings up the
        // agreement prompt.
        b.spBox.isChecked = false
        StandIns.aSecondLater()
        b.tvLogin.performClick()
        toast("Please read and check the Agreement")
        b.spBox.isChecked = true
        StandIns.aSecondLater()
        // Toggling password visibility marks its icon selected; the login then still fails on the
        // wrong password.
        b.icPswShow.performClick()
        assertTrue(b.icPswShow.isSelected)
        StandIns.aSecondLater()
        b.tvLogin.performClick()
        toast("Incorrect e-mail or password")
        assertFalse(login.isFinishing)
        // A failed login saves no session and leaves the screen open.
        assertTrue(AppMgr.getSession().isEmpty())
    }

    @Test
    fun signUpRegistersAndOpensTheMainScreen() {
        val sign = StandIns.open(SignUpActivity::class.java)
        val b = sign.binding
        b.etEmail.setText(email)
        b.etPass.setText("abc")
        // For "abc" the first and third rules are selected and the second is not; for "abcdef!"
        // none of them is.
        assertTrue(b.tvRuleOne.isSelected && !b.tvRuleTwo.isSelected && b.tvRuleThree.isSelected)
        b.etPass.setText("abcdef!")
        assertFalse(b.tvRuleOne.isSelected || b.tvRuleTwo.isSelected || b.tvRuleThree.isSelected)
        // A confirmation that differs by one character gives the inconsistent-input toast.
        b.etComPass.setText("abcdef?")
        StandIns.aSecondLater()
        b.tvSign.performClick()
        toast("The two password inputs are inconsistent")
        b.etComPass.setText("abcdef!")
        StandIns.aSecondLater()
        b.tvSign.performClick()
        assertEquals(MainV2Activity::class.java.name, StandIns.nextScreen().component!!.className)
        assertEquals(email, UserMgr.getUser()!!.email)

        // A second sign-up with the same e-mail on a fresh screen shows the server's
        // already-registered message.
        val again = StandIns.open(SignUpActivity::class.java).binding
        again.etEmail.setText(email)
        again.etPass.setText("abcdef!")
        again.etComPass.setText("abcdef!")
        StandIns.aSecondLater()
        again.tvSign.performClick()
        toast("This e-mail is already registered")
    }

    @Test
    fun forgotResetsThePasswordWithTheSentCode() {
        registered()
        val forgot = StandIns.open(ForgotActivity::class.java)
        val b = forgot.binding
        b.etEmail.setText(email)
        StandIns.aSecondLater()
        b.tvSendCode.performClick()
        // Waits until the server has recorded a code and the button text ends with "s", which the
        // test treats as the countdown running; at that point the button is disabled.
        StandIns.waitFor("the code") { api.sentCodes[email] != null && b.tvSendCode.text.endsWith("s") }
        assertFalse(b.tvSendCode.isEnabled)
        val code = api.sentCodes[email]!!
        b.etPass.setText("newpass1!")
        b.etComPass.setText("newpass1!")
        // A code that is certain to differ from the sent one.
        b.etCode.setText(if (code == "000000") "111111" else "000000")
        StandIns.aSecondLater()
        b.tvSubmit.performClick()
        toast("Incorrect verification code")
        b.etCode.setText(code)
        StandIns.aSecondLater()
        b.tvSubmit.performClick()
        // A successful reset returns to LoginActivity, and the new password then logs in through
        // the repository.
        assertEquals(LoginActivity::class.java.name, StandIns.nextScreen().component!!.className)
        val login = runBlocking { LoginRepository.login(email, "newpass1!").toList() }
        assertTrue(login.any { it is SuccessResponse })
    }
}

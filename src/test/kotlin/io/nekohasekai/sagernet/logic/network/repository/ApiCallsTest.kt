/*
 * Calls LoginRepository and SearchRepository against StandIns.api and checks both the results and
 * the server's messages. Each call returns a flow. result collects it fully and keeps the first
 * success, empty or failure element; data, done and failure then narrow that result. Several calls
 * depend on the session saved in AppMgr, so register and the login step save the new session
 * before later calls run. Tests that change fields on api set them back afterwards.
 */
package io.nekohasekai.sagernet.logic.network.repository

import io.nekohasekai.sagernet.StandIns
import io.nekohasekai.sagernet.logic.model.CheckAppBean
import io.nekohasekai.sagernet.logic.model.InitBean
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.LoginBean
import io.nekohasekai.sagernet.logic.model.RecommendCountry
import io.nekohasekai.sagernet.logic.model.TodayListBean
import io.nekohasekai.sagernet.logic.model.UserNumBean
import io.nekohasekai.sagernet.logic.network.model.BaseResponse
import io.nekohasekai.sagernet.logic.network.model.EmptyResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.utils.StringUtil
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiCallsTest {
    private val api = StandIns.api

    /**
     * first throws if the flow has no success, empty or failure element, which fails the test.
     */
    private fun <T> result(call: suspend () -> Flow<BaseResponse<T>>): BaseResponse<T> =
        runBlocking { call().toList() }.first { it is SuccessResponse || it is EmptyResponse || it is FailureResponse }

    private fun <T> data(call: suspend () -> Flow<BaseResponse<T>>): T {
        val response = result(call)
        // The assertion message includes the failure's exception, so a failing call shows its
        // cause.
        assertTrue("expected success, got ${response.msg} ${(response as? FailureResponse)?.exception}", response is SuccessResponse)
        return response.data!!
    }

    private fun done(call: suspend () -> Flow<BaseResponse<*>>) {
        val response = result(call)
        assertTrue("expected success, got $response ${(response as? FailureResponse)?.exception}", response is SuccessResponse)
    }

    private fun failure(call: suspend () -> Flow<BaseResponse<*>>): FailureResponse<*> =
        result(call) as FailureResponse<*>

    /**
     * A random address keeps registrations apart across tests. The returned session is saved so
     * that later calls made as this user are accepted.
     */
    private fun register(email: String = "${UUID.randomUUID()}@example.com"): LoginBean {
        val bean = data { LoginRepository.register(email, "secret1!", "secret1!", "") }
        AppMgr.saveSession(bean.session_id)
        return bean
    }

    @Test
    fun accountRegisterLoginInfoAndLogout() {
        val email = "${UUID.randomUUID()}@example.com"
        // Mismatched passwords are refused without registering the address, so the same address
        // can still be registered on the next line.
        assertEquals("The two passwords do not match", failure { LoginRepository.register(email, "a1!aaa", "b1!bbb", "") }.msg)
        val registered = register(email)
        assertEquals(email, registered.info.email)
        assertEquals("This e-mail is already registered", failure { LoginRepository.register(email, "a1!aaa", "a1!aaa", "") }.msg)

        assertEquals("Incorrect e-mail or password", failure { LoginRepository.login(email, "wrong") }.msg)
        val login = data { LoginRepository.login(email, "secret1!") }
        AppMgr.saveSession(login.session_id)
        assertEquals(registered.info.uid, data { LoginRepository.userInfo(login.session_id) }.info.uid)
        done { LoginRepository.logout(login.info.username, "") }
        // After logout the old session is refused with code 2000, the same code checkIp gives for
        // an unknown session.
        assertEquals(2000, failure { LoginRepository.userInfo(login.session_id) }.code)
    }

    @Test
    fun passwordResetNeedsTheSentCode() {
        val email = "${UUID.randomUUID()}@example.com"
        register(email)
        done { LoginRepository.getCode(email, "find") }
        val code = api.sentCodes[email]!!
        // Picks a code that differs from the sent one whatever its value, so the first reset is
        // certain to fail.
        val wrong = if (code == "000000") "111111" else "000000"
        assertEquals("Incorrect verification code", failure { LoginRepository.forget(email, "new1!x", "new1!x", wrong) }.msg)
        done { LoginRepository.forget(email, "new1!x", "new1!x", code) }
        assertEquals(email, data { LoginRepository.login(email, "new1!x") }.info.email)
    }

    @Test
    fun configAndVersionCheck() {
        val init: InitBean = data { LoginRepository.fetchInit() }
        // getCountry fills AppMgr.allCountry from the init config's area_json; the check needs US
        // with at least one state.
        AppMgr.getCountry(init.area_json)
        assertTrue(AppMgr.allCountry.any { it.code == "US" && it.states.isNotEmpty() })
        // An empty updateVersion means no update (EmptyResponse), "2.2" gives a failure with code
        // 1, and "2.3" returns an update showing 2.3.
        api.updateVersion = ""
        assertTrue(result { LoginRepository.checkApp() } is EmptyResponse)
        api.updateVersion = "2.2"
        assertEquals(1, failure { LoginRepository.checkApp() }.code)
        api.updateVersion = "2.3"
        val update: CheckAppBean = data { LoginRepository.checkApp() }
        assertEquals("2.3", update.show_version)
        // Reset so that later tests see no update.
        api.updateVersion = ""
    }

    @Test
    fun ipCountCheckIpAndTodayList() {
        val user = register()
        val ips = data { LoginRepository.getUserIpNum(user.info.username, "") }.ip_num
        assertEquals(user.info.ip_nums, ips)
        done { LoginRepository.checkIp() }

        // A limit of "1" returns exactly one US line. Its sn, server and ip are decoded with
        // mdDecrypt before being passed to putIpInfo.
        val line = data { SearchRepository.getIpList("US", "", "", "", "", "", "", "1") }.single()
        val name = StringUtil.mdEncrypt(user.info.username)
        // The same report is sent twice, but the count below drops by only one, so a repeated line
        // is counted once.
        val put = suspend {
            SearchRepository.putIpInfo(StringUtil.mdDecrypt(line.sn), StringUtil.mdDecrypt(line.server), "2080", "1700000000",
                StringUtil.mdDecrypt(line.ip), name, "ips", line.state, line.city, line.code, line.country)
        }
        done { put() }
        done { put() }
        assertEquals(ips - 1, data { LoginRepository.getUserIpNum(user.info.username, "") }.ip_num)
        done { LoginRepository.operate("Todaylist to use", "") }

        // A session the server does not know makes checkIp fail with 2000.
        AppMgr.saveSession("not-a-session")
        assertEquals(2000, failure { LoginRepository.checkIp() }.code)
    }

    @Test
    fun checkIpRefusesAUserWithNoIpsLeft() {
        // The new user gets no IPs. The finally block restores 5 even if registration throws, so
        // other tests keep the usual allowance.
        api.newUserIps = 0
        try {
            register()
        } finally {
            api.newUserIps = 5
        }
        assertEquals("No IPs left: this line is not usable", failure { LoginRepository.checkIp() }.msg)
    }

    @Test
    fun lineSearchFiltersAndCountries() {
        val countries: List<RecommendCountry> = data { SearchRepository.getCountryList("") }
        assertTrue(countries.size in 1..10)
        val us: List<IpInfoBean> = data { SearchRepository.getIpList("US", "", "", "CA", "", "", "", "100") }
        assertTrue(us.isNotEmpty() && us.all { it.code == "US" && it.state == "California" })
        assertTrue(StringUtil.isIP(StringUtil.mdDecrypt(us[0].ip)))
        // Passing the same address as both ends of the range returns only that line.
        val byIp = data { SearchRepository.getIpList("", "", "", "", "", "203.0.113.21", "203.0.113.21", "100") }
        assertEquals("203.0.113.21", StringUtil.mdDecrypt(byIp.single().ip))
        // The last argument limits how many lines come back: "2" gives two.
        assertEquals(2, data { SearchRepository.getIpList("", "", "", "", "", "", "", "2") }.size)
        // A filter that matches nothing gives an EmptyResponse, not a failure.
        assertTrue(result { SearchRepository.getIpList("", "", "00000", "", "", "", "", "100") } is EmptyResponse)
    }
}

/*
 * Checks the network layer without a server: requestFlow from an empty BaseRepository subclass,
 * handleException, and MyRequestInterceptor inside a real OkHttp chain. emissions collects a whole
 * flow with runBlocking, so the tests can compare the sequence of response classes. The
 * interceptor test saves a session, a child flag and a user first, because the headers it expects
 * carry those saved values.
 */
package io.nekohasekai.sagernet.logic.network

import com.google.gson.JsonParseException
import io.nekohasekai.sagernet.logic.model.UserInfoBean
import io.nekohasekai.sagernet.logic.network.base.RequestException
import io.nekohasekai.sagernet.logic.network.base.repository.BaseRepository
import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.ApiResponse
import io.nekohasekai.sagernet.logic.network.model.CompletionResponse
import io.nekohasekai.sagernet.logic.network.model.EmptyResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.StartResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import java.net.UnknownHostException
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    /**
     * An anonymous subclass is enough to reach requestFlow; nothing is overridden.
     */
    private val repository = object : BaseRepository() {}

    /**
     * toList suspends until the flow completes, so every emission, including the closing one, is
     * captured.
     */
    private fun <T> emissions(block: suspend () -> ApiResponse<T>) =
        runBlocking { repository.requestFlow(block).toList() }

    @Test
    fun requestFlowWrapsEachOutcomeBetweenStartAndCompletion() {
        // A non-empty list with code 0 gives Start, Success and Completion, and the success
        // carries the list as its data.
        val success = emissions { ApiResponse(listOf("line"), 0, "ok") }
        assertEquals(listOf(StartResponse::class, SuccessResponse::class, CompletionResponse::class), success.map { it::class })
        assertEquals(listOf("line"), success[1].data)

        // An empty list with code 0 is reported as EmptyResponse instead of a success.
        val empty = emissions { ApiResponse(emptyList<String>(), 0, "ok") }
        assertEquals(listOf(StartResponse::class, EmptyResponse::class, CompletionResponse::class), empty.map { it::class })

        // A non-zero code with null data becomes a failure that keeps the server's code and
        // message, and Completion still follows.
        val refused = emissions { ApiResponse<String>(null, 2000, "Session expired") }
        assertEquals(listOf(StartResponse::class, FailureResponse::class, CompletionResponse::class), refused.map { it::class })
        assertEquals(2000, refused[1].code)
        assertEquals("Session expired", refused[1].msg)

        // When the block throws, the flow emits Start and a failure but no Completion; for a host
        // lookup error the message comes from HttpError.NETWORK_ERROR.
        val thrown = emissions<String> { throw UnknownHostException("no host") }
        assertEquals(listOf(StartResponse::class, FailureResponse::class), thrown.map { it::class })
        assertEquals(HttpError.NETWORK_ERROR.message, thrown[1].msg)
    }

    @Test
    fun handleExceptionMapsEachKindOfFailure() {
        // Host lookup failures and connect failures both map to the same network error code.
        assertEquals(HttpError.NETWORK_ERROR.code, handleException(UnknownHostException()).code)
        assertEquals(HttpError.NETWORK_ERROR.code, handleException(java.net.ConnectException()).code)
        assertEquals(HttpError.JSON_PARSE_ERROR.code, handleException(JsonParseException("bad")).code)
        assertEquals(HttpError.UNKNOWN.code, handleException(IllegalStateException()).code)
        val own = RequestException(7, "own")
        // A RequestException passes through as the same object rather than being wrapped.
        assertTrue(own === handleException(own))
        val notFound = retrofit2.Response.error<Any>(404, "{}".toResponseBody("application/json".toMediaType()))
        // For an HTTP error without a message field, the status code is kept, here 404.
        assertEquals(404, handleException(HttpException(notFound)).code)
        // When the JSON error body has a message field, that text becomes msg.
        val refused = retrofit2.Response.error<Any>(400, """{"message":"Wrong code","error":"bad_code"}""".toResponseBody("application/json".toMediaType()))
        assertEquals("Wrong code", handleException(HttpException(refused)).msg)
    }

    @Test
    fun requestInterceptorSetsHeadersAndReencodesTheForm() {
        // The values saved here are the ones the interceptor is expected to put into headers.
        AppMgr.saveSession("s-1")
        AppMgr.saveIsChild(1)
        UserMgr.saveUser(UserInfoBean("", "a@b.c", 1, 3, 0, 0, "", 0.0, 42, "alice"))
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(MyRequestInterceptor())
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }.build()
        val form = FormBody.Builder().add("email", "a b+c@x.com").build()
        client.newCall(Request.Builder().url("http://127.0.0.1/v3/user/login").header("x-old", "1").post(form).build())
            .execute().close()

        val request = sent!!
        assertEquals("s-1", request.header("session-id"))
        assertEquals("42", request.header("uid"))
        assertEquals("alice", request.header("username"))
        assertEquals("1", request.header("is-child"))
        // Headers from the incoming request are not carried over, so x-old is gone.
        assertEquals(null, request.header("x-old"))
        val body = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        assertEquals("email=a%20b%2Bc%40x.com", body)
    }
}

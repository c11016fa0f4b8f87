/*
 * Rewrites every outgoing request with a new header set built from session, user, device and build
 * values. For non-GET methods it also re-sends the form fields as a freshly encoded form body. The
 * suppression gives access to OkHttp's internal canonicalize and FormBody constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.nekohasekai.sagernet.logic.network

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.TimeUtils
import io.nekohasekai.sagernet.BuildConfig
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.canonicalize
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class MyRequestInterceptor: Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The new builder starts empty, so no header from the original request is forwarded; only
        // these headers are sent.
        var headersBuilder = Headers.Builder()
        val session: String = AppMgr.getSession()
        val isChild: Int = AppMgr.getIsChild()
        headersBuilder.add("session-id", session)
        headersBuilder.add("platform", "android")
        headersBuilder.add(
            "auth-name", ""
        )
        headersBuilder.add("oem", "website")
        headersBuilder.add("language", "")
        headersBuilder.add("channel", "channel")
        // Falls back to an empty value when no user is stored; the username header below follows
        // the same rule.
        headersBuilder.add("uid",if (ObjectUtils.isNotEmpty(UserMgr.getUser())) UserMgr.getUser()!!.uid.toString() else "")
        headersBuilder.add("union-id", DeviceUtils.getUniqueDeviceId())
        headersBuilder.add("version", BuildConfig.VERSION_CODE.toString())
        // Seconds rather than milliseconds, e.g. 1234567 ms becomes 1234.
        headersBuilder.add("timestamp",(TimeUtils.getNowMills()/1000).toString())
        headersBuilder.add("username",if (ObjectUtils.isNotEmpty(UserMgr.getUser())) UserMgr.getUser()!!.username.toString() else"")
        headersBuilder.add("lang", "")
        headersBuilder.add("time-zone", "")
        headersBuilder.add("is-child",isChild.toString())

        // 获取form请求参数
        val formParams = HashMap<String,String>()
        val body: RequestBody? = request.body
        // Only a FormBody is read; any other body type yields no fields. A repeated field name
        // keeps only its last value, and HashMap iteration decides the new field order.
        if (body is FormBody) {
            for (i in 0 until body.size) {
                formParams[body.name(i)] = body.value(i)
            }
        }
        // 重新编码参数
        val formParamsKey = ArrayList<String>()
        val formParamsValue = ArrayList<String>()
        for (key in formParams.keys) {
            val value = formParams[key].toString()
            // The internal FormBody constructor takes names and values that are already encoded.
            // So every character in the listed set, including space and '+', is percent-encoded
            // here.
            formParamsKey.add(key.canonicalize(encodeSet = " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", plusIsSpace = false, charset = null))
            formParamsValue.add(value.canonicalize(encodeSet = " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", plusIsSpace = false, charset = null))
        }
        val method = request.method
        val newRequest: Request =
            if (method == "GET") {
                val newBuilder: Request.Builder = Request.Builder()
                newBuilder.headers(headersBuilder.build())
                newBuilder.url(request.url)
                newBuilder.build()
            } else {
                val newBuilder: Request.Builder = Request.Builder()
                newBuilder.headers(headersBuilder.build())
                newBuilder.url(request.url)
                // Every non-GET method gets the rebuilt form, so a body that was not a form is
                // replaced by an empty one.
                newBuilder.method(
                    method,
                    FormBody(formParamsKey, formParamsValue)
                )
                newBuilder.build()
            }
        return chain.proceed(newRequest)
    }
}

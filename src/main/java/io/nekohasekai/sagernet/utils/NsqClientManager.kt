/*
 * Keeps one NSQ publisher and one direct subscriber that share one client configuration. Both
 * point at the server from AppMgr's init data, or at a fixed fallback address when that is empty.
 * init builds both, connects the publisher, publishes the upData payload and starts subscribing,
 * so it must run before sendMessage or stopNsq touch the lateinit fields. Incoming messages are
 * parsed into SocketMessageBean and posted on "ui_socket_message". A publisher exception runs
 * clientReconnection, which rebuilds and reconnects the publisher.
 */
package io.nekohasekai.sagernet.utils

import com.jalrera.knsq.config.ClientConfig
import com.jalrera.knsq.publish.Publisher
import com.jalrera.knsq.subscribe.DirectSubscriber
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.nekohasekai.sagernet.logic.model.SocketMessageBean
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr

class NsqClientManager private constructor() {

    companion object {

        /**
         * 单例对象
         */
        val instance: NsqClientManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NsqClientManager()
        }

    }

    /**
     * Replaced on each reconnection, so the exception handler has to be set again on every new
     * instance.
     */
    private lateinit var client: Publisher

    private lateinit var subscriber: DirectSubscriber


    /**
     * Built once per process; its first string, "phone_" plus the device UUID, equals the topic
     * receiveMessage subscribes to.
     */
    private val clientConfig: ClientConfig = ClientConfig(
        "phone_" + AppMgr.getUUID(),
        "9999",
        false,
        1,
        false,
        false,
        false,
        30 * 1000,
        null,
        1024 * 1024,
        1024 * 1024 * 10,
        null,
        1000 * 6,
        1000 * 6,
        null
    )

    /**
     *nsq断开重连
     */
    private fun clientReconnection() {
        try {
            client.stop()
            // Uses the same server rule as init, so a reconnect reaches the address init used
            // unless the init data has changed since.
            client = if (
                ObjectUtils.isNotEmpty(AppMgr.getInit().to_apps_server)
            ) {
                Publisher(AppMgr.getInit().to_apps_server, clientConfig)
            } else {
                Publisher("203.0.113.42:9220", clientConfig)
            }
            // The handler calls this method again, so a failure of the new publisher starts
            // another stop-rebuild-connect cycle.
            client.setOnException { exception ->
                LogUtils.e("NsqClientManager 错误$exception")
                clientReconnection()
            }
            client.connect()
            LogUtils.e("NsqClientManager 重连。。。")
        } catch (e: Exception) {
            // Failures in stop, construction or connect are only logged.
            LogUtils.e("NsqClientManager reconnection", e.message)
        }
    }


    fun init() {
        LogUtils.e("NsqClientManager init!!")
        client = if (
            ObjectUtils.isNotEmpty(AppMgr.getInit().to_apps_server)
        ) {
            Publisher(AppMgr.getInit().to_apps_server, clientConfig)
        } else {
            Publisher("203.0.113.42:9220", clientConfig)
        }
        // The subscriber gets a one-element address array chosen by the same rule as the
        // publisher.
        subscriber =
            if (
                ObjectUtils.isNotEmpty(AppMgr.getInit().to_apps_server)
            ) {
                DirectSubscriber(
                    arrayOf(AppMgr.getInit().to_apps_server),
                    clientConfig
                )
            } else {
                DirectSubscriber(
                    arrayOf("203.0.113.42:9220"),
                    clientConfig
                )
            }
        client.setOnException { exception -> // 连接断开时重新连接
            LogUtils.e("NsqClientManager 错误$exception")
            clientReconnection()
        }
        LogUtils.e("MMKvUtil.getNsqDomain()", AppMgr.getInit().to_apps_server)
        LogUtils.e("NsqClientManager 初始化成功")
        // connect has to come before sendMessage; an exception here skips both publishing and
        // subscribing and is only printed.
        try {
            // 连接NSQ服务器
            client.connect()
            // 发送消息到NSQ服务器
            sendMessage(StringUtil.upData())
            // 接收并打印NSQ服务器返回的消息
            receiveMessage()
        } catch (e: Exception) {
            println("NsqClientManager连接出错：${e.message}")
            e.printStackTrace()
        }
    }

    // 发送消息到NSQ服务器
    fun sendMessage(message: String) {
        try {
            // 发送消息
            println("发送信息：${System.currentTimeMillis() / 1000}")
            // Topic is "922pc_" plus the user's uid, e.g. uid 42 gives "922pc_42"; with no user it
            // is just "922pc_".
            client.publishBuffered(
                "922pc_" + (UserMgr.getUser()?.uid ?: ""),
                message.toByteArray()
            )
            // 在控制台打印发送的消息内容
            LogUtils.e(
                "NsqClientManager 发送了",
                message,
                "922pc_" + (UserMgr.getUser()?.uid ?: "") + "message:" + message
            )
        } catch (e: Exception) {
            LogUtils.e("NsqClientManager 发送消息失败", e.message)
        }
    }

    // 接收并打印NSQ服务器返回的消息
    private fun receiveMessage() {
        subscriber.subscribe(
            "phone_" + AppMgr.getUUID(),
            "channel",
            { message ->
                // 接收消息时的回调
                val msg = String(message.data)
                // Identical text arriving within 1000 ms of the last accepted copy is dropped
                // before parsing.
                if (!DebouncingUtils.isValid(msg,1000)){
                    return@subscribe
                }
                // A body that is not valid JSON throws here inside the callback, so nothing is
                // posted.
                val socketMessageBean = Gson().fromJson(msg, SocketMessageBean::class.java)
                LiveEventBus
                    .get<SocketMessageBean>("ui_socket_message")
                    .post(socketMessageBean)
                LogUtils.e("NsqClientManager", "收到pc消息：" + socketMessageBean.message)
                LogUtils.e("SocketMessageBean", GsonUtils.toJson(socketMessageBean))
            },
            { message ->
                // 处理因失败次数过多而无法处理的消息
                LogUtils.e("Message failed too many times: $message")
                LogUtils.e("NsqClientManager", "onFailedMessage")
            },
            { exception ->
                // 在接收消息时发生异常的回调
                subscriber.stop()
                LogUtils.e("NsqClientManager", "客户端发生异常")
                LogUtils.e(exception)
            },
            { error ->
                LogUtils.e("NsqClientManager", "回意外错误")
                // Both error callbacks stop the subscriber, and nothing in this class subscribes
                // again.
                subscriber.stop()
                LogUtils.e(error)
            }
        )
    }

    /**
     * Stops the publisher, then the subscriber; this throws if init never ran, because the
     * lateinit fields are unset.
     */
    fun stopNsq() {
        LogUtils.e("NsqClientManager stop client")
        client.stop()
        LogUtils.e("NsqClientManager stop subscriber")
        subscriber.stop()
    }
}

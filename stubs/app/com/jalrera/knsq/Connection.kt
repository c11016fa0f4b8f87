/*
 * Stand-in for the knsq NSQ client (served by no registry here): one TCP connection to nsqd with
 * the NSQ V2 framing (magic, IDENTIFY, commands; response, error and message frames), answering
 * heartbeats by itself.
 */
package com.jalrera.knsq

import com.google.gson.Gson
import com.jalrera.knsq.config.ClientConfig
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread

internal class Connection(
    host: String,
    private val config: ClientConfig,
    private val onFrame: (type: Int, data: ByteArray) -> Unit,
    private val onException: (Exception) -> Unit
) {
    private val socket = Socket()
    private val output: DataOutputStream
    private val input: DataInputStream

    @Volatile
    private var closed = false

    init {
        val colon = host.lastIndexOf(':')
        socket.connect(InetSocketAddress(host.substring(0, colon), host.substring(colon + 1).toInt()), config.connectTimeout)
        output = DataOutputStream(socket.getOutputStream().buffered())
        input = DataInputStream(socket.getInputStream().buffered())
        output.write("  V2".toByteArray())
        val identify = mapOf(
            "client_id" to config.clientId, "hostname" to config.hostname,
            "feature_negotiation" to config.featureNegotiation, "heartbeat_interval" to config.heartbeatInterval,
            "user_agent" to (config.userAgent ?: "knsq")
        )
        send("IDENTIFY", Gson().toJson(identify).toByteArray())
        thread(isDaemon = true, name = "nsq-reader") { readLoop() }
    }

    private fun readLoop() {
        try {
            while (!closed) {
                val size = input.readInt()
                val type = input.readInt()
                val data = ByteArray(size - 4).also { input.readFully(it) }
                if (type == 0 && String(data) == "_heartbeat_") send("NOP") else onFrame(type, data)
            }
        } catch (e: Exception) {
            if (!closed) onException(e)
        }
    }

    @Synchronized
    fun send(command: String, body: ByteArray? = null) {
        output.write("$command\n".toByteArray())
        if (body != null) {
            output.writeInt(body.size)
            output.write(body)
        }
        output.flush()
    }

    fun close() {
        closed = true
        try {
            send("CLS")
        } catch (_: Exception) {
        }
        socket.close()
    }
}

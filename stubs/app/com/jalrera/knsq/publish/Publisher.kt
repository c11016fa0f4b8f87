/*
 * Stand-in for the knsq NSQ client (served by no registry here): publishes to one nsqd.
 */
package com.jalrera.knsq.publish

import com.jalrera.knsq.Connection
import com.jalrera.knsq.NSQException
import com.jalrera.knsq.config.ClientConfig

class Publisher(private val nsqdHost: String, private val config: ClientConfig) {
    private var onException: ((Exception) -> Unit)? = null
    private var connection: Connection? = null

    fun setOnException(handler: (Exception) -> Unit) {
        onException = handler
    }

    @Synchronized
    fun connect() {
        connection?.close()
        connection = Connection(nsqdHost, config, { type, data ->
            if (type == 1) onException?.invoke(NSQException(String(data)))
        }, { e -> onException?.invoke(e) })
    }

    @Synchronized
    fun publishBuffered(topic: String, data: ByteArray) {
        (connection ?: throw IllegalStateException("not connected")).send("PUB $topic", data)
    }

    @Synchronized
    fun stop() {
        connection?.close()
        connection = null
    }
}

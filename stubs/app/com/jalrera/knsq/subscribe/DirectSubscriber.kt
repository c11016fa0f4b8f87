/*
 * Stand-in for the knsq NSQ client (served by no registry here): subscribes to a topic's channel
 * on the given nsqd hosts, finishes each message that onMessage takes, requeues one that it throws
 * on, and hands a message that failed too often to onFailedMessage.
 */
package com.jalrera.knsq.subscribe

import com.jalrera.knsq.Connection
import com.jalrera.knsq.Message
import com.jalrera.knsq.NSQException
import com.jalrera.knsq.config.ClientConfig
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

class DirectSubscriber(private val hosts: Array<String>, private val config: ClientConfig) {
    private val connections = CopyOnWriteArrayList<Connection>()

    fun subscribe(
        topic: String,
        channel: String,
        onMessage: (Message) -> Unit,
        onFailedMessage: (Message) -> Unit,
        onException: (Exception) -> Unit,
        onNSQError: (NSQException) -> Unit
    ) {
        for (host in hosts) {
            lateinit var connection: Connection
            connection = Connection(host, config, { type, data ->
                when (type) {
                    1 -> onNSQError(NSQException(String(data)))
                    2 -> handle(connection, parse(data), onMessage, onFailedMessage)
                }
            }, onException)
            connections.add(connection)
            connection.send("SUB $topic $channel")
            connection.send("RDY ${config.maxInFlight}")
        }
    }

    private fun parse(frame: ByteArray): Message {
        val buffer = ByteBuffer.wrap(frame)
        val timestamp = buffer.long
        val attempts = buffer.short.toInt() and 0xffff
        val id = ByteArray(16).also { buffer.get(it) }
        val body = ByteArray(buffer.remaining()).also { buffer.get(it) }
        return Message(String(id), timestamp, attempts, body)
    }

    private fun handle(connection: Connection, message: Message, onMessage: (Message) -> Unit, onFailedMessage: (Message) -> Unit) {
        if (message.attempts > MAX_ATTEMPTS) {
            onFailedMessage(message)
            connection.send("FIN ${message.id}")
            return
        }
        try {
            onMessage(message)
            connection.send("FIN ${message.id}")
        } catch (e: Exception) {
            connection.send("REQ ${message.id} 0")
        }
    }

    fun stop() {
        for (connection in connections) connection.close()
        connections.clear()
    }

    private companion object {
        const val MAX_ATTEMPTS = 5
    }
}

/*
 * Stand-in for the knsq NSQ client (served by no registry here): a message that a subscriber
 * receives.
 */
package com.jalrera.knsq

class Message(val id: String, val timestamp: Long, val attempts: Int, val data: ByteArray)

class NSQException(message: String) : Exception(message)

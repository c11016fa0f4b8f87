/*
 * Stand-in for the knsq NSQ client (served by no registry here): a client's settings, as
 * NsqClientManager passes them. The TLS, compression, output-buffer and auth settings are carried
 * but not used: the stand-in speaks plain NSQ.
 */
package com.jalrera.knsq.config

import javax.net.ssl.SSLSocketFactory

class ClientConfig(
    val clientId: String,
    val hostname: String,
    val featureNegotiation: Boolean,
    val maxInFlight: Int,
    val tlsV1: Boolean,
    val deflate: Boolean,
    val snappy: Boolean,
    val heartbeatInterval: Int,
    val userAgent: String?,
    val outputBufferSize: Int,
    val maxMessageSize: Int,
    val authSecret: String?,
    val readTimeout: Int,
    val connectTimeout: Int,
    val sslSocketFactory: SSLSocketFactory?
)

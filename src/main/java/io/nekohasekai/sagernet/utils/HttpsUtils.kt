/*
 * Returns the JVM's default SSL socket factory, the one HttpsURLConnection uses.
 */
package io.nekohasekai.sagernet.utils

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

object HttpsUtils {
    fun getSslSocketFactory(): SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
}

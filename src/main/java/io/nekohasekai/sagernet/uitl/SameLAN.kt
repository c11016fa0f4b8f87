/*
 * Reads the Wi-Fi DHCP gateway, address and netmask, converts IPv4 addresses between dotted
 * strings and ints, and tests whether two addresses share a network, either by masking them or by
 * pinging one host and scanning the reply for a ttl value.
 */
package io.nekohasekai.sagernet.uitl

import android.content.Context
import android.net.wifi.WifiManager
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.util.StringTokenizer

object SameLAN {
    fun getGateway(context: Context): String? {
        return toIP(getGatewayInt(context))
    }

    /**
     * DhcpInfo ints hold the first octet in the lowest byte, which is the order toIP reads.
     */
    fun getGatewayInt(context: Context): Int {
        return getWifiManager(context).dhcpInfo.gateway
    }

    fun getIpAddress(context: Context): String? {
        return toIP(getIpAddressInt(context))
    }

    fun getIpAddressInt(context: Context): Int {
        return getWifiManager(context).dhcpInfo.ipAddress
    }

    fun getNetmask(context: Context): String? {
        return toIP(getNetmaskInt(context))
    }

    fun getNetmaskInt(context: Context): Int {
        return getWifiManager(context).dhcpInfo.netmask
    }

    fun getWifiManager(context: Context): WifiManager {
        return context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    fun isInSameLAN(
        localAddress: Int,
        localMask: Int,
        otherAddress: Int,
        otherMask: Int,
    ): Boolean {
        return (localAddress and localMask) == (otherAddress and otherMask)
    }

    fun toIP(ip: Int): String? {
        // For example, 0x0101A8C0 prints as 192.168.1.1.
        return StringBuffer().append(ip and 0xff).append('.').append(ip shr 8 and 0xff).append('.')
            .append(ip shr 16 and 0xff).append('.').append(ip shr 24 and 0xff).toString()
    }

    fun toInt(ip: String?): Int {
        val st = StringTokenizer(ip, ".")
        // Puts the first octet in the highest byte, the opposite of toIP's order, so its results
        // compare only with other toInt results; fewer than four parts or a non-numeric part
        // throws.
        return (st.nextToken().toInt() shl 24) +
                (st.nextToken().toInt() shl 16) +
                (st.nextToken().toInt() shl 8) +
                (st.nextToken().toInt())
    }

    fun isInSameLAN(
        localAddress: String,
        localMask: String,
        otherAddress: String,
        otherMask: String,
    ): Boolean {
        return isInSameLAN(
            toInt(localAddress),
            toInt(localMask),
            toInt(otherAddress),
            toInt(otherMask)
        )
    }

    fun isInSameLAN(ipAddress: String?): Boolean {
        val process: Process
        val bufReader: LineNumberReader
        val s: String?
        try {
            // Sends one echo request with a one-second deadline; if the process cannot start, the
            // result is false.
            process = Runtime.getRuntime().exec("ping -c 1 -w 1 $ipAddress")
            bufReader = LineNumberReader(InputStreamReader(process.inputStream))
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }

        try {
            // Output lines are joined with no separator before being split on spaces.
            s = bufReader.readLines().joinToString("")
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            // closes the process's streams once its output is read
            process.destroy()
        }

        val values = s.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var isOnline = false
        for (s1 in values) {
            if (s1.contains("ttl")) {
                // A token such as "ttl=64" marks the host as reachable.
                if (s1.contains("32") || s1.contains("64") || s1.contains("128") || s1.contains("255")) {
                    //连通网络
                    isOnline = true
                }
            }
        }
        return isOnline
    }
}

/*
 * Stand-in for the tunnel device and the native tunnel (a device: the VPN interface and the native
 * core's packet forwarding, which can't be had here). It takes the SOCKS profile that the proxy
 * service runs, refuses one it could not reach, and holds it open until closed; no packets flow.
 */
package io.nekohasekai.sagernet.bg

import io.nekohasekai.sagernet.fmt.socks.SOCKSBean
import java.io.IOException

class TunnelStandIn(val profile: SOCKSBean) {
    var isOpen = false
        private set

    fun open() {
        if (profile.serverAddress.isBlank() || profile.serverPort !in 1..65535) {
            throw IOException("Cannot reach ${profile.serverAddress}:${profile.serverPort}")
        }
        isOpen = true
    }

    fun close() {
        isOpen = false
    }
}

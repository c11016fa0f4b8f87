package io.nekohasekai.sagernet.fmt.socks

/**
 * A SOCKS server profile.
 */
class SOCKSBean {
    var name: String = ""
    var serverAddress: String = "127.0.0.1"
    /**
     * 1080 is the usual SOCKS port.
     */
    var serverPort: Int = 1080
    var username: String = ""
    var password: String = ""

    /** 0 SOCKS4, 1 SOCKS4a, 2 SOCKS5. */
    var protocol: Int = 2

    /** UDP over TCP. */
    var sUoT: Boolean = false

    /**
     * The password is left out, so the string can be logged without it.
     */
    override fun toString(): String =
        "SOCKSBean(name=$name, server=$serverAddress:$serverPort, username=$username, protocol=$protocol, sUoT=$sUoT)"
}

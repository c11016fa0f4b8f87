/*
 * Proxy lifecycle states; only Connecting and Connected set canStop to true.
 */
package io.nekohasekai.sagernet.bg

object BaseService {
    enum class State(val canStop: Boolean = false) {
        Idle,
        Connecting(true),
        Connected(true),
        Stopping,
        Stopped
    }
}

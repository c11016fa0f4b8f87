package io.nekohasekai.sagernet.ui.main

import com.blankj.utilcode.util.LogUtils

import io.nekohasekai.sagernet.database.ProxyEntity
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.fmt.socks.SOCKSBean
import io.nekohasekai.sagernet.logic.model.SocketMessageBean

/**
 * Stores the socket message as a single SOCKS proxy entry, inserting it when the table has no row
 * with its id and updating that row otherwise.
 */
fun saveSocksBean(msg: SocketMessageBean) {
    val socks5 = SOCKSBean()
    socks5.name = "${msg.localIp}:${msg.port}"
    socks5.sUoT = false
    socks5.protocol = 2
    socks5.serverAddress = msg.localIp
    // Throws if the port text is not a valid integer.
    socks5.serverPort = msg.port.toInt()
    val newEnt = ProxyEntity(
        id = 0,
        groupId = 1,
    ).apply {
        id = 0
        putBean(socks5)
        userOrder = 1
    }
    // The fixed id 6 replaces the zero set above, so updates always target the same row.
    newEnt.id = 6
    val old = SagerDatabase.proxyDao.getAll()
    if (old.none { it.id == 6L }) {
        SagerDatabase.proxyDao.addProxy(newEnt)
    } else {
        SagerDatabase.proxyDao.updateProxy(newEnt)
    }
    LogUtils.e("SOCKSBean", socks5.toString())
}

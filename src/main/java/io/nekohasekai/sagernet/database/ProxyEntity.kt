/*
 * A mutable profile row; putBean sets socksBean and returns the same entity, so calls can be
 * chained.
 */
package io.nekohasekai.sagernet.database

import io.nekohasekai.sagernet.fmt.socks.SOCKSBean

/**
 * A stored proxy profile.
 */
data class ProxyEntity(
    var id: Long = 0L,
    var groupId: Long = 0L,
    var userOrder: Long = 0L,
    var tx: Long = 0L,
    var rx: Long = 0L,
    var socksBean: SOCKSBean? = null
) {
    fun putBean(bean: SOCKSBean): ProxyEntity {
        socksBean = bean
        return this
    }
}

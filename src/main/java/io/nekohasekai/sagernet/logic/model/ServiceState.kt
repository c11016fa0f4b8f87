/*
 * Bundles a service state, an integer type and an optional socket message, all reassignable.
 */
package io.nekohasekai.sagernet.logic.model

import io.nekohasekai.sagernet.bg.BaseService

data class ServiceState(
    var state: BaseService.State,
    var type: Int,
    var mSocketMsgBean: SocketMessageBean? = null
)

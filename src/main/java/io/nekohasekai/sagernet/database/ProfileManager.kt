/*
 * Writes a profile's tx and rx over the stored values on the IO dispatcher; an id with no row
 * changes nothing.
 */
package io.nekohasekai.sagernet.database

import io.nekohasekai.sagernet.aidl.TrafficData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ProfileManager {
    /** Stores a profile's traffic. */
    suspend fun postUpdate(data: TrafficData) = withContext(Dispatchers.IO) {
        val dao = SagerDatabase.proxyDao
        dao.getById(data.id)?.let {
            it.tx = data.tx
            it.rx = data.rx
            dao.updateProxy(it)
        }
    }
}

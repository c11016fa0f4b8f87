/*
 * Forwards each TrafficData to ProfileManager.postUpdate unchanged.
 */
package io.nekohasekai.sagernet.ui.main

import io.nekohasekai.sagernet.aidl.TrafficData
import io.nekohasekai.sagernet.database.ProfileManager

suspend fun postTrafficUpdate(data: TrafficData) {
    ProfileManager.postUpdate(data)
}

package io.nekohasekai.sagernet.database

import android.content.Context
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.database.preference.ConfigurationStore

object DataStore {
    /**
     * Preferences are fetched on each access, so this may be built before SagerNet.application is
     * set.
     */
    val configurationStore = ConfigurationStore {
        SagerNet.application.getSharedPreferences("configuration", Context.MODE_PRIVATE)
    }

    /** The proxy state as the screens last saw it. */
    var serviceState = BaseService.State.Idle

    /** Id of the profile that the proxy service runs. */
    var selectedProxy: Long
        get() = configurationStore.getLong("selectedProxy", 0L)
        set(value) = configurationStore.putLong("selectedProxy", value)
}
